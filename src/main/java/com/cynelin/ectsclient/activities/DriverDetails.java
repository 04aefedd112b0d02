package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.DriversModel;

/**
 * Shows one driver from the extras of the starting intent. Edit opens the driver form filled from
 * the "model" extra; after a saved edit the driver list reloads and this screen closes.
 */
public class DriverDetails extends AppCompatActivity implements View.OnClickListener {

    ImageButton back;
    Button edit;

    TextView name;

    TextView dateCreated;
    TextView phone;
    TextView email;
    TextView licence;

    DriversModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_details);

        // The intent must carry the driver as JSON under "model"; edit sends its DRIVER_ID.
        model = new Gson().fromJson(getIntent().getStringExtra("model"), DriversModel.class);

        setUpViews();

    }

    private void setUpViews() {

        dateCreated = findViewById(R.id.date_created);

        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        licence = findViewById(R.id.license);

        name = findViewById(R.id.user_name);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        edit = findViewById(R.id.edit);
        edit.setOnClickListener(this);

        setUpViewsWithData(getIntent());

    }

    private void setUpViewsWithData(Intent intent) {

        dateCreated.setText(intent.getStringExtra("date_created"));

        phone.setText(intent.getStringExtra("phone"));
        email.setText(intent.getStringExtra("email"));
        licence.setText(intent.getStringExtra("licence"));

        name.setText(intent.getStringExtra("name"));

    }

    @Override
    public void onClick(View view) {

        if (view == back) {
            finish();
        } else if (view == edit) {
            Drivers.showDriverForm(this, model, new Runnable() {
                @Override
                public void run() {
                    // Drivers opens this screen, directly or through its search, so it normally lies
                    // beneath it.
                    if (Drivers.instance != null)
                        Drivers.instance.onRefresh();
                    finish();
                }
            });
        }

    }

}
