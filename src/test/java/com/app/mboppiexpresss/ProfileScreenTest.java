package com.app.mboppiexpresss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mboppiexpresss.activities.MainActivity;
import com.app.mboppiexpresss.activities.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The profile screen of a shop and of the household. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    MainActivity activity;

    /** Opens the profile screen as a user does: at the start, or through its button once a household is stored. */
    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (preferences.contains("menage_tel")) {
            click(R.id.btn_profil);
        }
    }

    /** Stores boutiques.csv's second shop as the connected one. */
    void connect() {
        preferences.edit().putString("etat_connection", "YES").putString("boutique_id", "2").putString("boutique_login", "mama_rose")
                .putString("boutique_name", "Alimentation Mama Rose").putString("boutique_email", "rose@boutique.example")
                .putString("boutique_tel1", "691445566").putString("boutique_district", "Bonamoussadi").apply();
    }

    void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        Server.idle();
    }

    /** A MaterialRippleLayout hands its click listener to its child, which a tap ends by clicking. */
    void tap(int rippleId) {
        ((ViewGroup) activity.findViewById(rippleId)).getChildAt(0).performClick();
        Server.idle();
    }

    /** The URLs of the requests sent from now on. */
    StringBuffer sentUrls() {
        StringBuffer urls = new StringBuffer();
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> urls.append(request.getUrl()).append('\n'));
        return urls;
    }

    void waitForToast(String text) {
        Server.until(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void cardShowsTheConnectedShopElseTheWelcome() {
        open();
        assertEquals("Grossiste Direct", text(R.id.txt_user_name));
        connect();
        open();
        assertEquals("Alimentation Mama Rose", text(R.id.txt_user_name));
        assertEquals("rose@boutique.example", text(R.id.txt_user_email));
        assertEquals("Bonamoussadi", text(R.id.txt_user_address));
    }

    @Test
    public void logsInAKnownShopOnly() {
        open();
        StringBuffer urls = sentUrls();
        type(R.id.e_login, "chez_paul");
        type(R.id.e_pass, "wrong");
        click(R.id.btn_connect);
        waitForToast("Echec de connexion");
        assertFalse(preferences.contains("boutique_id"));

        type(R.id.e_pass, "paul2026");
        click(R.id.btn_connect);
        waitForToast("Connection REUSSI - ");
        assertEquals("YES", preferences.getString("etat_connection", ""));
        assertEquals("Boutique Chez Paul", preferences.getString("boutique_name", ""));
        assertFalse(urls.toString(), urls.toString().contains("paul2026"));

        // a reply that comes once the user has left the screen is still stored
        preferences.edit().putString("etat_connection", "NO").apply();
        activity.findViewById(R.id.btn_connect).performClick();
        click(R.id.btn_commandes);
        Server.until(() -> preferences.getString("etat_connection", "").equals("YES"));
    }

    @Test
    public void createsAShop() {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_creer).getVisibility());
        click(R.id.btn_creer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zone_edit).getVisibility());
        StringBuffer urls = sentUrls();
        String login = "test" + System.nanoTime();
        type(R.id.m_login, login);
        type(R.id.m_pass, "secret");
        type(R.id.m_boutique_name, "Boutique Test");
        click(R.id.btn_creer);
        waitForToast("Création REUSSI - ");
        assertEquals(login, preferences.getString("boutique_login", ""));
        assertEquals("YES", preferences.getString("etat_connection", ""));
        assertFalse(urls.toString(), urls.toString().contains("secret"));
    }

    @Test
    public void editsTheConnectedShop() throws Exception {
        connect();
        open();
        tap(R.id.btn_edit_user);
        assertEquals("MODIFIER", text(R.id.btn_creer));
        assertEquals("Alimentation Mama Rose", text(R.id.m_boutique_name));
        type(R.id.m_boutique_name, "Chez Rose");
        click(R.id.btn_creer);
        waitForToast("Modification REUSSI ! ");
        assertEquals("Chez Rose", preferences.getString("boutique_name", ""));
        String server = new String(new URL("https://shop.example/api/api.php?login=mama_rose&pass=rose2026").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(server, server.contains("\"boutique_name\":\"Chez Rose\""));
    }

    @Test
    public void logsOut() {
        connect();
        open();
        click(R.id.btn_deconnect);
        assertTrue(ShadowToast.showedToast("Deconnection"));
        assertEquals("NO", preferences.getString("etat_connection", ""));
    }

    @Test
    public void savesTheHouseholdThenListsItsOrders() {
        open();
        type(R.id.m_nom, "Famille Ngo");
        type(R.id.m_tel, "655000002");
        type(R.id.m_ville, "Douala");
        type(R.id.m_quartier, "Makepe");
        click(R.id.btn_save);
        assertEquals("Famille Ngo", preferences.getString("menage_name", ""));
        assertEquals("655000002", preferences.getString("menage_tel", ""));
        assertEquals("Douala", preferences.getString("ville", ""));
        assertEquals("Makepe", preferences.getString("menage_localisation", ""));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView recycler = main.findViewById(R.id.recycler_view);
        Server.until(() -> recycler.getAdapter().getItemCount() == 1);
    }

    @Test
    public void showsAndDialsTheServiceNumbers() {
        preferences.edit().putString("menage_name", "Famille Ngo").putString("menage_tel", "655000002").apply();
        open();
        Server.until(() -> preferences.contains("me_tel1") && preferences.contains("me_tel2"));
        assertEquals("699 11 22 33", preferences.getString("me_tel1", ""));
        open();
        assertEquals("(+237) 699 11 22 33", text(R.id.btn_tel1));
        assertEquals("(+237) 677 44 55 66", text(R.id.btn_tel2));
        click(R.id.btn_tel2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:677 44 55 66", intent.getData().toString());
    }

    @Test
    public void policyOpensInTheBrowser() {
        open();
        click(R.id.btn_share);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://shop.example/policy/index.php", intent.getData().toString());
    }

    @Test
    public void gpsButtonAnswersWithItsToast() {
        connect();
        open();
        tap(R.id.btn_edit_gps_user);
        assertTrue(ShadowToast.showedToast("get GPS"));
    }
}
