/*
 * Shows either a signed-in shop profile or a sign-in and shop-creation form, plus a separate
 * household name and address form, all backed by the app's default SharedPreferences. onCreateView
 * binds the views, starts two phone-number fetches, fills the forms from stored values, wires the
 * buttons and chooses which zones are visible from the connection flag held by SharedPref.
 * Sign-in, creation and edit each queue a Volley request. On a non-empty JSON array reply, each
 * one sets the flag to "YES" and copies the first Boutique's fields into preferences. onResume
 * later reads those keys to fill the header text. The response handlers only write preferences and
 * show toasts, so the visible zones are chosen again only on a later onCreateView.
 */
package com.app.mboppiexpresss.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.mboppiexpresss.R;
import com.app.mboppiexpresss.activities.MainActivity;
import com.app.mboppiexpresss.activities.MyApplication;
import com.app.mboppiexpresss.models.Boutique;
import com.app.mboppiexpresss.utilities.SharedPref;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FragmentProfile extends Fragment {

    TextView txt_user_name, txt_user_email, txt_user_phone;
    TextView txt_user_phone2, txt_user_address, btn_bar;

    /**
     * The e_ fields feed the sign-in request, the m_boutique_ fields and m_login/m_pass feed shop
     * creation and editing, and m_nom, m_tel, m_ville and m_quartier hold the household details
     * saved by btn_save.
     */
    EditText m_nom, m_tel,m_ville, m_quartier, e_login, e_pass, m_login, m_pass, m_boutique_name,m_boutique_city ,m_boutique_district,m_boutique_location,m_boutique_seller_name,m_boutique_tel1,m_boutique_tel2,m_boutique_email;

    /**
     * The four zones are switched between VISIBLE and GONE: zone_info for a signed-in shop,
     * zone_connect for sign-in, zone_edit for create or edit, and zone_menage for the household
     * form.
     */
    MaterialRippleLayout btn_order_history, btn_share, btn_rate, btn_privacy, btn_edit_user,btn_edit_gps_user;LinearLayout zone_connect, zone_info ,zone_edit,zone_menage;
    Button btn_connect,btn_save, btn_deconnect, btn_creer;
    TextView titre_menage,link_share,link_tel1,link_tel2, t_ville, t_quartier;
    LinearLayout lyt_root;
    /**
     * sharedPref holds only the connection flag, while preferences holds every shop, household and
     * phone value. boutiqueList is reused by all three shop requests, so it only ever holds the
     * latest reply.
     */
    private SharedPref sharedPref;SharedPreferences preferences;private List<Boutique> boutiqueList;
    Boutique b = new Boutique();
    ImageView logo_menage;
    private Location mLocation;



    /**
     * Compares case-insensitively, so "yes" also counts, and any other stored value counts as
     * signed out. sharedPref must already be set, which onCreateView does before any caller here
     * runs.
     */
    public boolean userConnect() {
        return sharedPref.getEtatConnection().equalsIgnoreCase("YES");
    }

    @Override
    public void onResume() {
        String b_name, b_email, b_phone1, b_phone2, b_adress;

        // The fragment lifecycle calls onCreateView before onResume, so the text views are bound
        // here. The header is refreshed on every resume, which is how a sign-in completed while
        // the fragment was visible reaches the screen.
        if (userConnect()) {
            // Missing keys fall back to "", so a shop whose reply lacked a field shows a blank
            // line rather than older text.
            b_name = preferences.getString("boutique_name", "");
            b_email = preferences.getString("boutique_email", "");
            b_phone1 = preferences.getString("boutique_tel1", "");
            b_phone2 = preferences.getString("boutique_tel2", "");
            b_adress = preferences.getString("boutique_district", "");
            txt_user_name.setText(b_name);
            txt_user_email.setText(b_email);
            txt_user_phone.setText(b_phone1);
            txt_user_phone2.setText(b_phone2);
            txt_user_address.setText(b_adress);
        } else {
            txt_user_name.setText("Grossiste Direct");
            txt_user_email.setText("Connectez vous pour approvisionner votre Boutique au marché Mboppi sans vous deplacer.");
            txt_user_phone.setText("Vous ne paierez aucun frai de transport");
            txt_user_phone2.setText("Les prix de Mboppi sont les meilleurs prix de gros car c'est le plus grand marché d'Affrique central");
            txt_user_address.setText("Commandez et nous vennons vous livrer en quelques heures!");
        }
        super.onResume();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Both stores must be assigned before anything below reads them, including the phone-fetch
        // callbacks and the button handlers.
        sharedPref = new SharedPref(getActivity());
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        lyt_root = view.findViewById(R.id.lyt_root);

        // The replies arrive later on the main thread, after this method returns. The dial links
        // further down therefore read me_tel1 and me_tel2 as an earlier fetch stored them, which
        // is "" on the very first run.
        getTel1();
        getTel2();

        // This list must exist before any shop request can be sent, because every response handler
        // clears and refills it.
        boutiqueList = new ArrayList<>();
        txt_user_name = view.findViewById(R.id.txt_user_name);
        txt_user_email = view.findViewById(R.id.txt_user_email);
        txt_user_phone = view.findViewById(R.id.txt_user_phone);
        txt_user_phone2 = view.findViewById(R.id.txt_user_phone2);
        txt_user_address = view.findViewById(R.id.txt_user_address);
        e_login = view.findViewById(R.id.e_login);
        e_pass = view.findViewById(R.id.e_pass);
        m_login = view.findViewById(R.id.m_login);
        m_pass = view.findViewById(R.id.m_pass);

        m_boutique_name = view.findViewById(R.id.m_boutique_name);
        m_boutique_seller_name = view.findViewById(R.id.m_boutique_seller_name);
        m_boutique_tel1 = view.findViewById(R.id.m_boutique_tel1);
        m_boutique_tel2 = view.findViewById(R.id.m_boutique_tel2);
        m_boutique_email = view.findViewById(R.id.m_boutique_email);
        m_boutique_city = view.findViewById(R.id.m_boutique_city);
        m_boutique_district = view.findViewById(R.id.m_boutique_district);
        m_boutique_location = view.findViewById(R.id.m_boutique_location);

        m_nom = view.findViewById(R.id.m_nom);
        m_tel = view.findViewById(R.id.m_tel);
        m_ville = view.findViewById(R.id.m_ville);
        m_quartier = view.findViewById(R.id.m_quartier);
        // The household form starts pre-filled from the same four keys that btn_save writes back.
        String myNom = preferences.getString("menage_name", "");
        m_nom.setText(myNom);
        String myTel = preferences.getString("menage_tel", "");
        m_tel.setText(myTel);
        String myVille = preferences.getString("ville", "");
        m_ville.setText(myVille);
        String myquartier = preferences.getString("menage_localisation", "");
        m_quartier.setText(myquartier);
        zone_info = view.findViewById(R.id.zone_info);
        zone_connect = view.findViewById(R.id.zone_connect);
        zone_edit = view.findViewById(R.id.zone_edit);
        zone_menage = view.findViewById(R.id.zone_menage);


        userConnect();
        btn_connect = view.findViewById(R.id.btn_connect);
        btn_connect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Prefixing "" turns each Editable into a plain String. The login goes in the
                // query string and the password goes in the POST body.
                fetchBoutique("" + e_login.getText(), "" + e_pass.getText());
            }
        });

        btn_creer = view.findViewById(R.id.btn_creer);
        btn_creer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap from the signed-out state first reveals the edit zone. The fields read
                // just below are then still empty, so the first tap sends nothing and only shows
                // the form.
                zone_info.setVisibility(View.GONE);
                zone_connect.setVisibility(View.GONE);
                zone_edit.setVisibility(View.VISIBLE);

                btn_connect.setVisibility(View.GONE);
                btn_creer.setVisibility(View.VISIBLE);
                btn_edit_user.setVisibility(View.GONE);btn_edit_gps_user.setVisibility(View.GONE);
                btn_deconnect.setVisibility(View.GONE);

                String login = "" + m_login.getText();
                String pass = "" + m_pass.getText();
                String name = "" + m_boutique_name.getText();

                // boutique_id is written by every successful shop reply and removed on sign-out,
                // so it decides between creating and editing.
                String boutiqueId = preferences.getString("boutique_id", "");

                // create a boutique when none is stored yet, otherwise edit the stored one
                if (login.equalsIgnoreCase("") || pass.equalsIgnoreCase("") || name.equalsIgnoreCase("") || !boutiqueId.equalsIgnoreCase("")) {

                    // Example: login "a", pass "", name "n" with no stored id makes the outer test
                    // true and this one false, so nothing is sent. With a stored id, the edit is
                    // sent whatever the password field holds.
                    if (!login.equalsIgnoreCase("") && !boutiqueId.equalsIgnoreCase("") && !name.equalsIgnoreCase("") ) {
                        editBoutique(boutiqueId, "" + m_login.getText(), "" + m_boutique_name.getText(), "" + m_boutique_seller_name.getText(), "" + m_boutique_tel1.getText(), "" + m_boutique_tel2.getText(), "" + m_boutique_email.getText(), "" + m_boutique_city.getText(), "" + m_boutique_district.getText(), "" + m_boutique_location.getText());
                        Toast.makeText(getActivity(), "AAAAAA-2 ", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // This branch is reached only when login, password and name are all non-empty
                    // and no shop id is stored.
                    createBoutique("" + m_login.getText(), "" + m_pass.getText(), "" + m_boutique_name.getText(), "" + m_boutique_seller_name.getText(), "" + m_boutique_tel1.getText(), "" + m_boutique_tel2.getText(), "" + m_boutique_email.getText(), "" + m_boutique_city.getText(), "" + m_boutique_district.getText(), "" + m_boutique_location.getText());
                    Toast.makeText(getActivity(), "AAAAAA-1 ", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btn_deconnect = view.findViewById(R.id.btn_deconnect);
        btn_deconnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the flag and the id are cleared; the other boutique_ keys stay stored. The
                // visible zones are not switched here.
                sharedPref.setEtatConnection("NO");
                // a shop created after this is a new one, not an edit of the last one
                preferences.edit().remove("boutique_id").apply();
                Toast.makeText(getActivity(), "Deconnection", Toast.LENGTH_SHORT).show();
            }
        });


        btn_edit_user = view.findViewById(R.id.btn_edit_user);
        btn_edit_user.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Opens the same edit zone as the create button and pre-fills it from the stored
                // shop. With boutique_id still stored, the next tap on btn_creer takes the edit
                // branch.
                zone_info.setVisibility(View.GONE);
                zone_connect.setVisibility(View.GONE);
                zone_edit.setVisibility(View.VISIBLE);

                btn_connect.setVisibility(View.GONE);
                btn_creer.setVisibility(View.VISIBLE);
                btn_edit_user.setVisibility(View.GONE);btn_edit_gps_user.setVisibility(View.GONE);
                btn_deconnect.setVisibility(View.GONE);
                btn_creer.setText("MODIFIER");

                // The password field is left as it is; the edit branch neither needs it nor sends
                // it.
                m_login.setText(preferences.getString("boutique_login", ""));
                m_boutique_name.setText(preferences.getString("boutique_name", ""));
                m_boutique_seller_name.setText(preferences.getString("boutique_seller_name", ""));
                m_boutique_tel1.setText(preferences.getString("boutique_tel1", ""));
                m_boutique_tel2.setText(preferences.getString("boutique_tel2", ""));
                m_boutique_email.setText(preferences.getString("boutique_email", ""));
                m_boutique_city.setText(preferences.getString("boutique_city", ""));
                m_boutique_district.setText(preferences.getString("boutique_district", ""));
                m_boutique_location.setText(preferences.getString("boutique_location", ""));



            }
        });

        btn_edit_gps_user = view.findViewById(R.id.btn_edit_gps_user);
        btn_edit_gps_user.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This only shows a toast; no location is read, and mLocation is never assigned.
                Toast.makeText(getActivity(), "get GPS", Toast.LENGTH_SHORT).show();
            }
        });




        //adress enregistement
        btn_save = view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String vmenage_name = "" + m_nom.getText();
                String vmenage_tel = "" + m_tel.getText();
                String vmenage_ville = "" + m_ville.getText();
                String vmenage_quartier = "" + m_quartier.getText();


                // Each putString has its own edit() and apply(). apply updates the in-memory
                // preferences at once and writes to disk in the background, so the values are
                // stored locally whatever the server answers.
                preferences.edit().putString("menage_name", vmenage_name).apply();
                preferences.edit().putString("menage_tel", vmenage_tel).apply();
                preferences.edit().putString("ville", vmenage_ville).apply();
                preferences.edit().putString("menage_localisation", vmenage_quartier).apply();

                // saveInfo only queues the request. MainActivity is started straight after,
                // without waiting for the reply.
                saveInfo(vmenage_name, vmenage_tel, vmenage_ville, vmenage_quartier);

                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);

            }
        });




        // Signed in shows the profile zone with edit, location and sign-out buttons. Signed out
        // shows the sign-in zone with the connect and create buttons.
        if (userConnect()) {

            zone_info.setVisibility(View.VISIBLE);
            zone_connect.setVisibility(View.GONE);
            zone_edit.setVisibility(View.GONE);
            btn_connect.setVisibility(View.GONE);
            btn_creer.setVisibility(View.GONE);

            btn_edit_user.setVisibility(View.VISIBLE);btn_edit_gps_user.setVisibility(View.VISIBLE);
            btn_deconnect.setVisibility(View.VISIBLE);

        } else {

            zone_info.setVisibility(View.GONE);
            zone_connect.setVisibility(View.VISIBLE);
            zone_edit.setVisibility(View.GONE);
            btn_connect.setVisibility(View.VISIBLE);
            btn_creer.setVisibility(View.VISIBLE);

            btn_edit_user.setVisibility(View.GONE);btn_edit_gps_user.setVisibility(View.GONE);
            btn_deconnect.setVisibility(View.GONE);

        }

        // The view found by this id must be a TextView or a subclass, since it is assigned to a
        // TextView field. Tapping it opens the policy page through an ACTION_VIEW intent.
        link_share = view.findViewById(R.id.btn_share);
        link_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example/policy/index.php"));
                startActivity(browserIntent);

            }
        });

        // Read once here and captured by both dial listeners, so a number fetched later is picked
        // up only when the view is created again.
        String tel1 = preferences.getString("me_tel1", "");
        String tel2 = preferences.getString("me_tel2", "");
        link_tel1 = view.findViewById(R.id.btn_tel1);
        link_tel1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer with "tel:" plus the raw stored text; it
                // does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel1)));
            }
        });

        link_tel2 = view.findViewById(R.id.btn_tel2);
        link_tel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel2)));
            }
        });
        // The prefix is added to the displayed label only; the dial URI uses the stored value as
        // is.
        link_tel1.setText("(+237) "+tel1);
        link_tel2.setText("(+237) "+tel2);
        titre_menage = view.findViewById(R.id.titre_menage);
        btn_bar = view.findViewById(R.id.btn_bar);
        t_ville = view.findViewById(R.id.t_ville);
        t_quartier = view.findViewById(R.id.t_quartier);

        // Hidden by default and shown only in the branch below.
        logo_menage = view.findViewById(R.id.logo_menage);        logo_menage.setVisibility(View.GONE);

        // Example: name "x" with phone "" still takes this branch. The city and district inputs
        // and labels, the phone links and the bar are hidden, and a welcome title with the logo is
        // shown.
        if (myNom.equalsIgnoreCase("")||myTel.equalsIgnoreCase("")) {

            t_ville.setVisibility(View.GONE);
            t_quartier.setVisibility(View.GONE);

            logo_menage.setVisibility(View.VISIBLE);
            titre_menage.setText("Bienvenu à Grossiste Direct! \nIdentifiez vous avant de commencer");
            m_ville.setVisibility(View.GONE);
            m_quartier.setVisibility(View.GONE);
            link_tel1.setVisibility(View.GONE);btn_bar.setVisibility(View.GONE);
            link_tel2.setVisibility(View.GONE);

        }


        return view;
    }



    /** Posts its password as a form, so that it stays out of the URL and the logs that record it. */
    private static class FormRequest extends JsonArrayRequest {
        /**
         * Holds name=value pairs that the caller has already URL-encoded, such as "pass=" followed
         * by Uri.encode(pass). Volley sends it unchanged as the POST body.
         */
        private final String form;

        FormRequest(String url, String form, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
            // The JSON body passed to the superclass is null. getBody is overridden, so this form
            // string becomes the body Volley sends.
            super(Request.Method.POST, url, null, listener, errorListener);
            this.form = form;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public byte[] getBody() {
            // On Android the default charset is UTF-8, which matches the declared content type.
            return form.getBytes();
        }
    }

    /**
     * Sends the sign-in request and treats any non-empty array reply as success, storing the first
     * shop and marking the user signed in.
     */
    private void fetchBoutique(String login, String pass) {

        JsonArrayRequest req = new FormRequest("https://shop.example/api/api.php" + "?login=" + Uri.encode(login), "pass=" + Uri.encode(pass),

                new Response.Listener<JSONArray>() {

                    @Override

                    public void onResponse(JSONArray response) {

                        // The isAdded guard matters because getResources and getActivity need an
                        // attached fragment, and the reply can arrive after it is detached.
                        if (response == null) {

                            if (isAdded()) Toast.makeText(getActivity(), "yyyy" + getResources().getString(R.string.failed_fetch_data), Toast.LENGTH_LONG).show();

                            return;

                        }



                        // The anonymous TypeToken subclass keeps the List<Boutique> type for Gson.
                        // The JSONArray is turned back into text so that Gson can parse it.
                        List<Boutique> items = new Gson()

                                .fromJson(response.toString(), new TypeToken<List<Boutique>>() {

                                }.getType());



                        // Clearing first means that only this reply's shops remain; only index 0
                        // is ever read.
                        boutiqueList.clear();

                        boutiqueList.addAll(items);


                        // An empty array leaves the flag and the stored keys unchanged and shows a
                        // failure toast.
                        if (boutiqueList.size() > 0) {
                            // If the server returns several shops, only the first is stored. Each
                            // key is written by its own apply, and onResume reads them back.
                            sharedPref.setEtatConnection("YES");

                            preferences.edit().putString("boutique_id", boutiqueList.get(0).getBoutique_id()).apply();
                            preferences.edit().putString("entrepot_id", boutiqueList.get(0).getEntrepot_id()).apply();
                            preferences.edit().putString("boutique_login", boutiqueList.get(0).getBoutique_login()).apply();
                            preferences.edit().putString("boutique_name", boutiqueList.get(0).getBoutique_name()).apply();
                            preferences.edit().putString("boutique_seller_name", boutiqueList.get(0).getBoutique_seller_name()).apply();
                            preferences.edit().putString("boutique_tel1", boutiqueList.get(0).getBoutique_tel1()).apply();
                            preferences.edit().putString("boutique_tel2", boutiqueList.get(0).getBoutique_tel2()).apply();
                            preferences.edit().putString("boutique_email", boutiqueList.get(0).getBoutique_email()).apply();
                            preferences.edit().putString("boutique_city", boutiqueList.get(0).getBoutique_city()).apply();
                            preferences.edit().putString("boutique_district", boutiqueList.get(0).getBoutique_district()).apply();
                            preferences.edit().putString("boutique_location", boutiqueList.get(0).getBoutique_location()).apply();
                            preferences.edit().putString("boutique_image", boutiqueList.get(0).getBoutique_image()).apply();
                            preferences.edit().putString("boutique_longitude", boutiqueList.get(0).getBoutique_longitude()).apply();
                            preferences.edit().putString("boutique_latitude", boutiqueList.get(0).getBoutique_latitude()).apply();
                            preferences.edit().putString("boutique_date", boutiqueList.get(0).getBoutique_date()).apply();
                            preferences.edit().putString("boutique_state", boutiqueList.get(0).getBoutique_state()).apply();
                            preferences.edit().putString("boutique_manager_me", boutiqueList.get(0).getBoutique_manager_me()).apply();


                            // The preferences above are written even when the fragment is no
                            // longer attached; only the toast depends on isAdded.
                            if (isAdded()) Toast.makeText(getActivity(), "Connection REUSSI - ", Toast.LENGTH_SHORT).show();

                        } else {

                            if (isAdded()) Toast.makeText(getActivity(), "Echec de connexion", Toast.LENGTH_SHORT).show();

                        }

                    }

                }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                // Network, timeout and parse errors from Volley all end here, and are logged and
                // then shown as a toast when attached.
                Log.e("INFO1", "Error2: " + error.getMessage());

                if (isAdded()) Toast.makeText(getActivity(), "Error3: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }

        });



        // The request goes onto the application-wide queue, so it keeps running after this
        // fragment is gone.
        MyApplication.getInstance().addToRequestQueue(req);

    }


    /**
     * Sends every shop field except the password in the query string, and the password as
     * boutique_pass in the POST body. A non-empty reply is handled like a sign-in, so the new shop
     * becomes the signed-in one.
     */
    private void createBoutique(String login,String pass,String boutique_name,String boutique_seller_name,String boutique_tel1,String boutique_tel2,String boutique_email,String boutique_city,String boutique_district,String boutique_location) {

        JsonArrayRequest req = new FormRequest("https://shop.example/api/api.php" + "?new_boutique=1&boutique_login=" + Uri.encode(login) + "&boutique_name=" + Uri.encode(boutique_name) + "&boutique_seller_name=" + Uri.encode(boutique_seller_name) + "&boutique_tel1=" + Uri.encode(boutique_tel1) + "&boutique_tel2=" + Uri.encode(boutique_tel2) + "&boutique_email=" + Uri.encode(boutique_email) + "&boutique_city=" + Uri.encode(boutique_city) + "&boutique_district=" + Uri.encode(boutique_district) + "&boutique_location=" + Uri.encode(boutique_location), "boutique_pass=" + Uri.encode(pass),

                new Response.Listener<JSONArray>() {

                    @Override

                    public void onResponse(JSONArray response) {

                        if (response == null) {

                            if (isAdded()) Toast.makeText(getActivity(), "yyyy" + getResources().getString(R.string.failed_fetch_data), Toast.LENGTH_LONG).show();

                            return;

                        }



                        List<Boutique> items = new Gson()

                                .fromJson(response.toString(), new TypeToken<List<Boutique>>() {

                                }.getType());



                        boutiqueList.clear();

                        boutiqueList.addAll(items);


                        // Storing the created shop's id here makes later taps on the create button
                        // take the edit branch until sign-out.
                        if (boutiqueList.size() > 0) {
                            sharedPref.setEtatConnection("YES");

                            preferences.edit().putString("boutique_id", boutiqueList.get(0).getBoutique_id()).apply();
                            preferences.edit().putString("entrepot_id", boutiqueList.get(0).getEntrepot_id()).apply();
                            preferences.edit().putString("boutique_login", boutiqueList.get(0).getBoutique_login()).apply();
                            preferences.edit().putString("boutique_name", boutiqueList.get(0).getBoutique_name()).apply();
                            preferences.edit().putString("boutique_seller_name", boutiqueList.get(0).getBoutique_seller_name()).apply();
                            preferences.edit().putString("boutique_tel1", boutiqueList.get(0).getBoutique_tel1()).apply();
                            preferences.edit().putString("boutique_tel2", boutiqueList.get(0).getBoutique_tel2()).apply();
                            preferences.edit().putString("boutique_email", boutiqueList.get(0).getBoutique_email()).apply();
                            preferences.edit().putString("boutique_city", boutiqueList.get(0).getBoutique_city()).apply();
                            preferences.edit().putString("boutique_district", boutiqueList.get(0).getBoutique_district()).apply();
                            preferences.edit().putString("boutique_location", boutiqueList.get(0).getBoutique_location()).apply();
                            preferences.edit().putString("boutique_image", boutiqueList.get(0).getBoutique_image()).apply();
                            preferences.edit().putString("boutique_longitude", boutiqueList.get(0).getBoutique_longitude()).apply();
                            preferences.edit().putString("boutique_latitude", boutiqueList.get(0).getBoutique_latitude()).apply();
                            preferences.edit().putString("boutique_date", boutiqueList.get(0).getBoutique_date()).apply();
                            preferences.edit().putString("boutique_state", boutiqueList.get(0).getBoutique_state()).apply();
                            preferences.edit().putString("boutique_manager_me", boutiqueList.get(0).getBoutique_manager_me()).apply();


                            if (isAdded()) Toast.makeText(getActivity(), "Création REUSSI - ", Toast.LENGTH_SHORT).show();

                        } else {

                            if (isAdded()) Toast.makeText(getActivity(), "Echec de connexion", Toast.LENGTH_SHORT).show();

                        }

                    }

                }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                Log.e("INFO1", "Error2: " + error.getMessage());

                if (isAdded()) Toast.makeText(getActivity(), "Error3: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }

        });



        MyApplication.getInstance().addToRequestQueue(req);

    }

    /**
     * Uses the plain JsonArrayRequest constructor, which sends a GET with all fields in the URL.
     * The shop is identified by its id and login, and no password is sent.
     */
    private void editBoutique(String id, String login,String boutique_name,String boutique_seller_name,String boutique_tel1,String boutique_tel2,String boutique_email,String boutique_city,String boutique_district,String boutique_location) {

        JsonArrayRequest req = new JsonArrayRequest("https://shop.example/api/api.php" + "?edit_boutique=1&boutique_login="+Uri.encode(login)+"&boutique_id="+Uri.encode(id)+"&boutique_name="+Uri.encode(boutique_name)+"&boutique_seller_name="+Uri.encode(boutique_seller_name)+"&boutique_tel1="+Uri.encode(boutique_tel1)+"&boutique_tel2="+Uri.encode(boutique_tel2)+"&boutique_email="+Uri.encode(boutique_email)+"&boutique_city="+Uri.encode(boutique_city)+"&boutique_district="+Uri.encode(boutique_district)+"&boutique_location="+Uri.encode(boutique_location),

                new Response.Listener<JSONArray>() {

                    @Override

                    public void onResponse(JSONArray response) {

                        if (response == null) {

                            if (isAdded()) Toast.makeText(getActivity(), "yyyy" + getResources().getString(R.string.failed_fetch_data), Toast.LENGTH_LONG).show();

                            return;

                        }



                        List<Boutique> items = new Gson()

                                .fromJson(response.toString(), new TypeToken<List<Boutique>>() {

                                }.getType());



                        boutiqueList.clear();

                        boutiqueList.addAll(items);


                        // The server's copy overwrites every stored shop key, including
                        // boutique_id, so the stored values always match the latest reply.
                        if (boutiqueList.size() > 0) {
                            sharedPref.setEtatConnection("YES");

                            preferences.edit().putString("boutique_id", boutiqueList.get(0).getBoutique_id()).apply();
                            preferences.edit().putString("entrepot_id", boutiqueList.get(0).getEntrepot_id()).apply();
                            preferences.edit().putString("boutique_login", boutiqueList.get(0).getBoutique_login()).apply();
                            preferences.edit().putString("boutique_name", boutiqueList.get(0).getBoutique_name()).apply();
                            preferences.edit().putString("boutique_seller_name", boutiqueList.get(0).getBoutique_seller_name()).apply();
                            preferences.edit().putString("boutique_tel1", boutiqueList.get(0).getBoutique_tel1()).apply();
                            preferences.edit().putString("boutique_tel2", boutiqueList.get(0).getBoutique_tel2()).apply();
                            preferences.edit().putString("boutique_email", boutiqueList.get(0).getBoutique_email()).apply();
                            preferences.edit().putString("boutique_city", boutiqueList.get(0).getBoutique_city()).apply();
                            preferences.edit().putString("boutique_district", boutiqueList.get(0).getBoutique_district()).apply();
                            preferences.edit().putString("boutique_location", boutiqueList.get(0).getBoutique_location()).apply();
                            preferences.edit().putString("boutique_image", boutiqueList.get(0).getBoutique_image()).apply();
                            preferences.edit().putString("boutique_longitude", boutiqueList.get(0).getBoutique_longitude()).apply();
                            preferences.edit().putString("boutique_latitude", boutiqueList.get(0).getBoutique_latitude()).apply();
                            preferences.edit().putString("boutique_date", boutiqueList.get(0).getBoutique_date()).apply();
                            preferences.edit().putString("boutique_state", boutiqueList.get(0).getBoutique_state()).apply();
                            preferences.edit().putString("boutique_manager_me", boutiqueList.get(0).getBoutique_manager_me()).apply();


                            if (isAdded()) Toast.makeText(getActivity(), "Modification REUSSI ! ", Toast.LENGTH_SHORT).show();

                        } else {

                            if (isAdded()) Toast.makeText(getActivity(), "Echec de connexion", Toast.LENGTH_SHORT).show();

                        }

                    }

                }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                Log.e("INFO1", "Error2: " + error.getMessage());

                if (isAdded()) Toast.makeText(getActivity(), "Error3: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }

        });



        MyApplication.getInstance().addToRequestQueue(req);

    }

    /**
     * Sends the household details as a GET query. A reply of any shape is ignored and errors are
     * only logged, so the local values written by btn_save stand either way.
     */
    private void saveInfo(String nom, String tel, String ville, String quartier) {

        JsonArrayRequest req = new JsonArrayRequest("https://shop.example/api/api.php" + "?new_info=1" + "&menage_name=" + Uri.encode(nom) + "&menage_tel=" + Uri.encode(tel) + "&ville=" + Uri.encode(ville) + "&menage_localisation=" + Uri.encode(quartier),

                new Response.Listener<JSONArray>() {

                    // Neither handler touches fragment state, so a reply arriving after
                    // MainActivity has replaced this screen has nothing to update.
                    @Override

                    public void onResponse(JSONArray response) {

                    }

                }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                Log.e("INFO", "Error: " + error.getMessage());

            }

        });

        MyApplication.getInstance().addToRequestQueue(req);

    }

    /**
     * The whole response body, untrimmed, becomes the first contact number stored under me_tel1. A
     * failed fetch leaves any earlier stored number in place.
     */
    private void getTel1() {

        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        String url = "https://shop.example/api/tel1.txt";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The fetched text is also shown as a long toast whenever the fragment is
                        // still attached.
                        if (isAdded()) Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                        preferences.edit().putString("me_tel1", response).apply();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Works like getTel1 for the second number, stored under me_tel2, but shows no toast.
     */
    private void getTel2() {

        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        String url = "https://shop.example/api/tel2.txt";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        preferences.edit().putString("me_tel2", response).apply();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }
}
