/*
 * Displays the details of one SIM, all taken from the extras of the launching Intent; nothing is
 * fetched. setUpViews binds the views and then fills them from getIntent().
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelin.ectsclient.R;

public class SimMoreInfo extends AppCompatActivity implements View.OnClickListener{

    ImageButton back;

    TextView name;

    TextView dateCreated;
    TextView pin;
    TextView puk;
    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sim_more_info);

        setUpViews();

    }

    private void setUpViews() {

        dateCreated = findViewById(R.id.date_created);

        pin = findViewById(R.id.pin);
        puk = findViewById(R.id.puk);
        status = findViewById(R.id.status);

        name = findViewById(R.id.user_name);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        setUpViewsWithData(getIntent());

    }

    private void setUpViewsWithData(Intent intent) {

        dateCreated.setText(intent.getStringExtra("date_created"));

        pin.setText(intent.getStringExtra("pin"));
        puk.setText(intent.getStringExtra("puk"));

        // The user_name view shows the "serial" extra.
        name.setText(intent.getStringExtra("serial"));

        // A missing "status" extra defaults to -1. Any value other than exactly 1, including no
        // value, shows "In-Active".
        int status_int = intent.getIntExtra("status", -1);

        if(status_int == 1){
            status.setText("Active");
        }else {
            status.setText("In-Active");
        }

    }

    @Override
    public void onClick(View view) {

        // Clicks are compared by reference with back, and only that button closes the screen.
        if(view == back)
            finish();

    }

}
