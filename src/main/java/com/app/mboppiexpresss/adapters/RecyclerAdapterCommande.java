package com.app.mboppiexpresss.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mboppiexpresss.R;
import com.app.mboppiexpresss.models.Commande;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the household's orders. It shows the list it was handed, which its owner clears and
 * refills; the filter narrows it to the orders that contain the query.
 */
public class RecyclerAdapterCommande extends RecyclerView.Adapter<RecyclerAdapterCommande.MyViewHolder> implements Filterable {

    private Context context;
    private List<Commande> commandeList;
    private List<Commande> commandeListFiltered;
    private CommandeAdapterListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView commande_id, commande_date, commande_state;

        MyViewHolder(View view) {
            super(view);
            commande_id = view.findViewById(R.id.commande_id);
            commande_date = view.findViewById(R.id.commande_date);
            commande_state = view.findViewById(R.id.commande_state);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // send the selected order to the listener
                    listener.onCommandeSelected(commandeListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    public RecyclerAdapterCommande(Context context, List<Commande> commandeList, CommandeAdapterListener listener) {
        this.context = context;
        this.commandeList = commandeList;
        this.commandeListFiltered = commandeList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_commande, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Commande commande = commandeListFiltered.get(position);
        holder.commande_id.setText("Commande N° " + commande.getCommande_id());
        holder.commande_date.setText(commande.getCommande_date_begin());
        holder.commande_state.setText(commande.getCommande_state());
    }

    @Override
    public int getItemCount() {
        return commandeListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString().toLowerCase();
                List<Commande> filteredList = new ArrayList<>();
                for (Commande row : commandeList) {
                    for (String field : new String[]{row.getCommande_id(), row.getCommande_date_begin(), row.getCommande_date_end(), row.getCommande_state(), row.getCommande_type(), row.getCommande_note()}) {
                        if (field != null && field.toLowerCase().contains(query)) {
                            filteredList.add(row);
                            break;
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                // an empty query shows the whole list again
                filterResults.values = query.isEmpty() ? commandeList : filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                commandeListFiltered = (List<Commande>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface CommandeAdapterListener {
        void onCommandeSelected(Commande commande);
    }
}
