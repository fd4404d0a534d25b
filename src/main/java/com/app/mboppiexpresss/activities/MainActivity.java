package com.app.mboppiexpresss.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.mboppiexpresss.R;
import com.app.mboppiexpresss.fragments.FragmentCommande;
import com.app.mboppiexpresss.fragments.FragmentProfile;

/**
 * The start: the household's orders once its phone is stored under "menage_tel", else the profile
 * screen where the household identifies itself. Two buttons switch between the two.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_commandes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show(new FragmentCommande());
            }
        });
        findViewById(R.id.btn_profil).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show(new FragmentProfile());
            }
        });
        if (savedInstanceState == null) {
            String menage_tel = PreferenceManager.getDefaultSharedPreferences(this).getString("menage_tel", "");
            show(menage_tel.equalsIgnoreCase("") ? new FragmentProfile() : new FragmentCommande());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
