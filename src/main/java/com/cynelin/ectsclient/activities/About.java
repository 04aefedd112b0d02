/*
 * Shows the build's version name and handles two buttons: back closes this screen, and help desk
 * opens HelpDesk on top of it, which leaves this screen on the back stack.
 */
package com.cynelin.ectsclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelin.ectsclient.BuildConfig;
import com.cynelin.ectsclient.R;

/**
 * Shows the app's name and version, with a way to the help desk.
 */
public class About extends AppCompatActivity implements View.OnClickListener {

    ImageButton back;
    Button helpDesk;
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setUpViews();
    }

    private void setUpViews() {
        // The name comes from app_name in the layout itself.
        version = findViewById(R.id.version);
        // VERSION_NAME is fixed when the app is built, so a build named 1.2 shows "Version 1.2".
        version.setText("Version " + BuildConfig.VERSION_NAME);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        helpDesk = findViewById(R.id.help_desk);
        helpDesk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, so only the two buttons wired in setUpViews do
        // anything, and any other view is ignored.
        if (view == back) {
            finish();
        } else if (view == helpDesk) {
            startActivity(new Intent(this, HelpDesk.class));
        }
    }
}
