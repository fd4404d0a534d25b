package com.app.mboppiexpresss;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.app.mboppiexpresss.activities.MainActivity;
import com.app.mboppiexpresss.fragments.FragmentCommande;
import com.app.mboppiexpresss.fragments.FragmentProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen, and the switch between the two screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void withoutHouseholdStartsOnProfileAndSwitches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof FragmentProfile);
        activity.findViewById(R.id.btn_commandes).performClick();
        Server.idle();
        assertTrue(shown(activity) instanceof FragmentCommande);
        activity.findViewById(R.id.btn_profil).performClick();
        Server.idle();
        assertTrue(shown(activity) instanceof FragmentProfile);
    }

    @Test
    public void withHouseholdStartsOnOrders() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("menage_tel", "677000001").apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof FragmentCommande);
    }
}
