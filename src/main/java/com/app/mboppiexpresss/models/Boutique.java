/*
 * Holds one shop record as eighteen String fields, with a getter and a setter for each and no
 * other logic. Every value is kept as text, including the ones named for coordinates, dates and
 * state, so code that needs a number or a date must parse it and handle null. Nothing is
 * validated: setters and constructors store whatever they receive, null and empty strings
 * included.
 */
package com.app.mboppiexpresss.models;

public class Boutique {
    /**
     * No field is final and none has an initializer, so each stays null until a constructor or
     * setter assigns it, and a record can change after creation.
     */
    private String boutique_id;
    private String entrepot_id;
    private String boutique_login;
    private String boutique_pass;
    private String boutique_name;
    private String boutique_seller_name;
    private String boutique_tel1;
    private String boutique_tel2;
    private String boutique_email;
    private String boutique_city;
    private String boutique_district;
    private String boutique_location;
    private String boutique_image;
    /**
     * Longitude is declared before latitude, and the full constructor takes them in that same
     * order.
     */
    private String boutique_longitude;
    private String boutique_latitude;
    private String boutique_date;
    private String boutique_state;
    private String boutique_manager_me;

    /**
     * Leaves every field null, so the caller builds the record up through the setters. A
     * reflection-based mapper such as Gson also uses a no-argument constructor when one exists.
     */
    public Boutique() {
    }

    /**
     * Produces a record that carries only its id; the other seventeen getters return null on it.
     */
    public Boutique(String boutique_id) {
        this.boutique_id = boutique_id;
    }

    /**
     * Takes all eighteen values in field declaration order. Because every parameter is a String,
     * the compiler cannot catch swapped arguments such as tel1 and tel2, or longitude and
     * latitude, so callers must follow this order exactly.
     */
    public Boutique(String boutique_id, String entrepot_id, String boutique_login, String boutique_pass, String boutique_name, String boutique_seller_name, String boutique_tel1, String boutique_tel2, String boutique_email, String boutique_city, String boutique_district, String boutique_location, String boutique_image, String boutique_longitude, String boutique_latitude, String boutique_date, String boutique_state, String boutique_manager_me) {
        this.boutique_id = boutique_id;
        this.entrepot_id = entrepot_id;
        this.boutique_login = boutique_login;
        this.boutique_pass = boutique_pass;
        this.boutique_name = boutique_name;
        this.boutique_seller_name = boutique_seller_name;
        this.boutique_tel1 = boutique_tel1;
        this.boutique_tel2 = boutique_tel2;
        this.boutique_email = boutique_email;
        this.boutique_city = boutique_city;
        this.boutique_district = boutique_district;
        this.boutique_location = boutique_location;
        this.boutique_image = boutique_image;
        this.boutique_longitude = boutique_longitude;
        this.boutique_latitude = boutique_latitude;
        this.boutique_date = boutique_date;
        this.boutique_state = boutique_state;
        this.boutique_manager_me = boutique_manager_me;
    }

    /**
     * Returns the stored reference as is, or null if it was never assigned; the other getters
     * behave the same way.
     */
    public String getBoutique_id() {
        return boutique_id;
    }

    /**
     * Overwrites without any check, so passing null clears the id; every setter here works this
     * way.
     */
    public void setBoutique_id(String boutique_id) {
        this.boutique_id = boutique_id;
    }

    public String getEntrepot_id() {
        return entrepot_id;
    }

    public void setEntrepot_id(String entrepot_id) {
        this.entrepot_id = entrepot_id;
    }

    public String getBoutique_login() {
        return boutique_login;
    }

    public void setBoutique_login(String boutique_login) {
        this.boutique_login = boutique_login;
    }

    public String getBoutique_pass() {
        return boutique_pass;
    }

    public void setBoutique_pass(String boutique_pass) {
        this.boutique_pass = boutique_pass;
    }

    public String getBoutique_name() {
        return boutique_name;
    }

    public void setBoutique_name(String boutique_name) {
        this.boutique_name = boutique_name;
    }

    public String getBoutique_seller_name() {
        return boutique_seller_name;
    }

    public void setBoutique_seller_name(String boutique_seller_name) {
        this.boutique_seller_name = boutique_seller_name;
    }

    public String getBoutique_tel1() {
        return boutique_tel1;
    }

    public void setBoutique_tel1(String boutique_tel1) {
        this.boutique_tel1 = boutique_tel1;
    }

    public String getBoutique_tel2() {
        return boutique_tel2;
    }

    public void setBoutique_tel2(String boutique_tel2) {
        this.boutique_tel2 = boutique_tel2;
    }

    public String getBoutique_email() {
        return boutique_email;
    }

    public void setBoutique_email(String boutique_email) {
        this.boutique_email = boutique_email;
    }

    public String getBoutique_city() {
        return boutique_city;
    }

    public void setBoutique_city(String boutique_city) {
        this.boutique_city = boutique_city;
    }

    public String getBoutique_district() {
        return boutique_district;
    }

    public void setBoutique_district(String boutique_district) {
        this.boutique_district = boutique_district;
    }

    public String getBoutique_location() {
        return boutique_location;
    }

    public void setBoutique_location(String boutique_location) {
        this.boutique_location = boutique_location;
    }

    public String getBoutique_image() {
        return boutique_image;
    }

    public void setBoutique_image(String boutique_image) {
        this.boutique_image = boutique_image;
    }

    public String getBoutique_longitude() {
        return boutique_longitude;
    }

    public void setBoutique_longitude(String boutique_longitude) {
        this.boutique_longitude = boutique_longitude;
    }

    public String getBoutique_latitude() {
        return boutique_latitude;
    }

    public void setBoutique_latitude(String boutique_latitude) {
        this.boutique_latitude = boutique_latitude;
    }

    public String getBoutique_date() {
        return boutique_date;
    }

    public void setBoutique_date(String boutique_date) {
        this.boutique_date = boutique_date;
    }

    public String getBoutique_state() {
        return boutique_state;
    }

    public void setBoutique_state(String boutique_state) {
        this.boutique_state = boutique_state;
    }

    public String getBoutique_manager_me() {
        return boutique_manager_me;
    }

    public void setBoutique_manager_me(String boutique_manager_me) {
        this.boutique_manager_me = boutique_manager_me;
    }
}
