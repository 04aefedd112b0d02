/*
 * Displays one device's details, all read from the starting intent's extras. onCreate sets the
 * layout, binds the text views and the back button, then fills the views from the intent; the back
 * button only closes the screen.
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelin.ectsclient.R;

/**
 * Shows details of one device, taken entirely from the extras of the starting intent.
 */
public class DeviceMoreInfo extends AppCompatActivity implements View.OnClickListener{

    ImageButton back;

    TextView name;

    TextView dateCreated;
    TextView type;
    TextView sim;
    TextView org;
    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_more_info);

        setUpViews();

    }

    private void setUpViews() {

        dateCreated = findViewById(R.id.date_created);

        type = findViewById(R.id.type);
        sim = findViewById(R.id.sim);
        org = findViewById(R.id.org);
        status = findViewById(R.id.status);

        name = findViewById(R.id.user_name);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        setUpViewsWithData(getIntent());

    }

    private void setUpViewsWithData(Intent intent) {

        dateCreated.setText(intent.getStringExtra("date_created"));

        type.setText(intent.getStringExtra("type"));
        sim.setText(intent.getStringExtra("sim"));
        org.setText(intent.getStringExtra("org"));

        // The "serial" extra fills the view bound as name, from the user_name id.
        name.setText(intent.getStringExtra("serial"));

        // A missing "status" extra gives -1. Only an explicit 1 shows Active; 0, -1 or any other
        // value shows In-Active.
        int statusValue = intent.getIntExtra("status", -1);

        if(statusValue == 1){
            status.setText("Active");
        }else {
            status.setText("In-Active");
        }

    }

    @Override
    public void onClick(View view) {

        // Only the back button registers this listener, so the identity check is its single case.
        if(view == back)
            finish();

    }

}
