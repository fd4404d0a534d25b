package com.app.mboppiexpresss.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The shop's connection state, "YES" once a shop has logged in and "NO" until then.
 */
public class SharedPref {

    private SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getEtatConnection() {
        return preferences.getString("etat_connection", "NO");
    }

    public void setEtatConnection(String etat) {
        preferences.edit().putString("etat_connection", etat).apply();
    }
}
