package com.app.mboppiexpresss.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mboppiexpresss.R;

/**
 * The order opened from the orders list, with the extras FragmentCommande hands on.
 */
public class ActivityCart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ((TextView) findViewById(R.id.t_id_commande)).setText("Commande N° " + getIntent().getStringExtra("id_commande"));
        ((TextView) findViewById(R.id.t_date_commande)).setText("Date :" + getIntent().getStringExtra("date_commande"));
        ((TextView) findViewById(R.id.t_tax)).setText("Taxe : " + getIntent().getStringExtra("tax"));
        ((TextView) findViewById(R.id.t_currency_code)).setText("Devise : " + getIntent().getStringExtra("currency_code"));
    }
}
