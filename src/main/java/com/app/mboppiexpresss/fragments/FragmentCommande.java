/*
 * Lists orders fetched over HTTP as a JSON array, and lets the user filter them from a toolbar
 * search box or reload them by pulling down. onCreateView builds the list and starts the first
 * fetch. It then registers the pull handler. fetchCommandes queues a Volley request whose success
 * callback empties commandeList, refills it in place and notifies mAdapter. The search box passes
 * each query to the adapter's filter. Preferences supply both the promo text and the phone number
 * sent as the query parameter.
 */
package com.app.mboppiexpresss.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.app.mboppiexpresss.R;
import com.app.mboppiexpresss.activities.ActivityCart;
import com.app.mboppiexpresss.activities.MyApplication;
import com.app.mboppiexpresss.adapters.RecyclerAdapterCommande;
import com.app.mboppiexpresss.models.Commande;
import com.app.mboppiexpresss.utilities.MyDividerItemDecoration;
import com.app.mboppiexpresss.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Shows the orders of the household whose phone is stored under "menage_tel" and opens a tapped
 * order in the cart screen. It acts as the adapter's selection listener, so taps on a row arrive
 * in onCommandeSelected.
 */
public class FragmentCommande extends Fragment implements RecyclerAdapterCommande.CommandeAdapterListener {

    private RecyclerView recyclerView;
    /**
     * Created in onCreateView just before the adapter that receives it, and afterwards only
     * cleared and refilled, never reassigned.
     */
    private List<Commande> commandeList;
    private RecyclerAdapterCommande mAdapter;
    /**
     * Null until onCreateView finds the view, and onRefresh dereferences it, so onRefresh must run
     * after that lookup.
     */
    SwipeRefreshLayout swipeRefreshLayout = null;
    private SearchView searchView;
    SharedPreferences preferences;
    LinearLayout lyt_root;
    TextView t_info_promo;
    /**
     * Defaults to an empty string, so the promo view shows no text when the key was never stored.
     */
    String info_promo="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       View rootView = inflater.inflate(R.layout.fragment_recent, container, false);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the search box
        // never appears.
        setHasOptionsMenu(true);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Must be assigned before fetchCommandes runs below, since that method reads the phone
        // number from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        lyt_root = rootView.findViewById(R.id.lyt_root);
        t_info_promo  = rootView.findViewById(R.id.info_promo);

        info_promo = preferences.getString("info_promo","");
        t_info_promo.setText(info_promo);

        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Must exist before the adapter is built and before the first fetch writes into it.
        commandeList = new ArrayList<>();
        mAdapter = new RecyclerAdapterCommande(getActivity(), commandeList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 74));
        recyclerView.setAdapter(mAdapter);
        // First load of the list; the pull handler registered next only covers later reloads.
        fetchCommandes();
        // Despite its name, this only installs the pull-to-refresh listener and fetches nothing
        // now.
        onRefresh();
        return rootView;
    }
    /**
     * Handles the pull-to-refersh action
     */
    private void onRefresh() {

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The no-argument Handler binds to the current thread's looper, the main
                        // thread here because the refresh listener runs there, so run executes on
                        // the UI thread after 1500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // the user may have left the screen during the delay
                                if(!isAdded()){
                                    return;
                                }
                                if(Utils.isNetworkAvailable(getActivity())){
                                    // The spinner is stopped in both branches, so a pull never
                                    // leaves it running.
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Offline the rows stay; online they are emptied, and the
                                    // adapter told, before the reload.
                                    commandeList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    fetchCommandes();
                                }else{
                                    swipeRefreshLayout.setRefreshing(false);
                                    Toast.makeText(getActivity(),getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 1500);

                    }
                }
        );
    }
    /**
     * fetch the list of orders from json url to show on the list
     */
    private void fetchCommandes() {
        // A missing key yields an empty string, and the request is then sent with an empty
        // parameter value.
        String menage_tel = preferences.getString("menage_tel", "");
        // Uri.encode percent-escapes reserved characters; for example "+1 2" becomes "%2B1%202",
        // so the plus sign is not decoded as a space on the server.
        String url = "https://orders.example/api/api.php?get_commande_menage="+Uri.encode(menage_tel);
        // Volley delivers both callbacks on the main thread, so the list and adapter are touched
        // from the UI thread.
        JsonArrayRequest req = new JsonArrayRequest(url,new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Returning here leaves the rows already shown unchanged.
                        if(response==null){
                            if(isAdded()) Toast.makeText(getActivity(),getResources().getString(R.string.failed_fetch_data),Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Gson maps each object's keys onto Commande fields by name. A response of
                        // "[]" gives an empty list, so the rows are cleared.
                        List<Commande> items = new Gson().fromJson(response.toString(), new TypeToken<List<Commande>>() {}.getType());
                        // adding the orders to the order list
                        commandeList.clear();
                        // The list is refilled in place rather than replaced, so the instance
                        // handed to the adapter is the one updated.
                        commandeList.addAll(items);
                        // refreshing recycler view
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the message is logged and shown, but the current rows are
                        // kept.
                        Log.e("INFO", "Error: " + error.getMessage());
                        // getActivity returns null once the fragment is detached, so the toast is
                        // skipped then.
                        if(isAdded()) Toast.makeText(getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(req);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Search configuration is looked up for the hosting activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lifts the default width cap so the expanded search box can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mAdapter.getFilter().filter(query);
                // Returning false lets SearchView run its default submit handling. The filter has
                // already been applied on each keystroke, so submitting re-runs the same query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when query text changes
                mAdapter.getFilter().filter(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCommandeSelected(Commande commande) {
        // Shows the order's begin date; if that field is null, the text reads "Selected: null".
        Toast.makeText(getActivity(), "Selected: " + commande.getCommande_date_begin(), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getActivity(), ActivityCart.class);
        // These extras are keyed by string, so the keys must match what ActivityCart reads. tax
        // and currency_code are fixed literals, sent unchanged for every order.
        intent.putExtra("tax", "4444");
        intent.putExtra("currency_code", "XAF");
        intent.putExtra("id_commande", commande.getCommande_id());
        // A leading space is prepended to the date, so a null date arrives as " null".
        intent.putExtra("date_commande", " "+commande.getCommande_date_begin());
        startActivity(intent);
    }
}
