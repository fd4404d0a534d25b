/*
 * Holds one order as nine String fields with plain getters and setters. FragmentCommande fills a
 * list of these with Gson directly from the JSON array, matching each JSON key to the field of the
 * same name.
 */
package com.app.mboppiexpresss.models;

/**
 * With no constructor declared, Java supplies the no-argument one, which Gson uses before writing
 * fields. Keys with no matching field are skipped, and fields whose key is absent stay null.
 */
public class Commande {
    /**
     * Under default Gson naming these field names are also the JSON keys. Renaming
     * commande_date_begin, for example, would leave it null after parsing, and the cart screen
     * would receive the date " null".
     */
    private String commande_id;
    private String shop_id;
    private String commande_state;
    private String commande_type;
    private String commande_reduction;
    private String commande_date_begin;
    private String commande_date_end;
    private String personnel_id;
    private String commande_note;

    /**
     * Gets the value of id
     *
     * @return the value of id
     */
    public String getCommande_id() {
        return commande_id;
    }

    /**
     * Sets the value of id
     *
     * @param commande_id the new value of id
     */
    public void setCommande_id(String commande_id) {
        this.commande_id = commande_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCommande_state() {
        return commande_state;
    }

    public void setCommande_state(String commande_state) {
        this.commande_state = commande_state;
    }

    public String getCommande_type() {
        return commande_type;
    }

    public void setCommande_type(String commande_type) {
        this.commande_type = commande_type;
    }

    public String getCommande_reduction() {
        return commande_reduction;
    }

    public void setCommande_reduction(String commande_reduction) {
        this.commande_reduction = commande_reduction;
    }

    /**
     * FragmentCommande reads this both for the selection toast and for the date extra it passes to
     * the cart screen.
     */
    public String getCommande_date_begin() {
        return commande_date_begin;
    }

    public void setCommande_date_begin(String commande_date_begin) {
        this.commande_date_begin = commande_date_begin;
    }

    public String getCommande_date_end() {
        return commande_date_end;
    }

    public void setCommande_date_end(String commande_date_end) {
        this.commande_date_end = commande_date_end;
    }

    public String getPersonnel_id() {
        return personnel_id;
    }

    public void setPersonnel_id(String personnel_id) {
        this.personnel_id = personnel_id;
    }

    public String getCommande_note() {
        return commande_note;
    }

    public void setCommande_note(String commande_note) {
        this.commande_note = commande_note;
    }
}
