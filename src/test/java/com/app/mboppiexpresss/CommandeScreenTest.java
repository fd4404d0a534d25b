package com.app.mboppiexpresss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mboppiexpresss.activities.ActivityCart;
import com.app.mboppiexpresss.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The household's orders, refreshed, searched and opened. */
@RunWith(RobolectricTestRunner.class)
public class CommandeScreenTest {

    MainActivity activity;
    RecyclerView recycler;

    @Before
    public void start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("menage_tel", "677000001").apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recycler = activity.findViewById(R.id.recycler_view);
        Server.until(() -> recycler.getAdapter().getItemCount() > 0);
    }

    String row(int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.commande_id)).getText().toString();
    }

    @Test
    public void listsTheHouseholdsOrders() {
        // commandes.csv: 101, 102 and 103 for 677000001; 201 belongs to another household
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("Commande N° 101", row(0));
    }

    @Test
    public void refreshWarnsOfflineThenReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // a pull runs the listener that FragmentCommande registered
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout));
        refresh.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(3, recycler.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        refresh.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Server.until(() -> recycler.getAdapter().getItemCount() == 3);

        // leaving the screen while the spinner turns crashes nothing
        refresh.onRefresh();
        activity.findViewById(R.id.btn_profil).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void searchKeepsMatchingRows() {
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        searchView.setQuery("savon", false);
        Server.until(() -> recycler.getAdapter().getItemCount() == 1);
        Server.idle();
        assertEquals("Commande N° 102", row(0));
    }

    @Test
    public void tappedOrderOpensTheCart() {
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Selected: 2026-11-28 09:15", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCart.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("id_commande"));

        ActivityCart cart = Robolectric.buildActivity(ActivityCart.class, intent).setup().get();
        assertEquals("Commande N° 101", ((TextView) cart.findViewById(R.id.t_id_commande)).getText().toString());
        assertEquals("Date : 2026-11-28 09:15", ((TextView) cart.findViewById(R.id.t_date_commande)).getText().toString());
        assertEquals("Devise : XAF", ((TextView) cart.findViewById(R.id.t_currency_code)).getText().toString());
    }
}
