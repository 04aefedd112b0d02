/*
 * Shows the mission details layout and nothing else; the activity has no fields, listeners or data
 * loading of its own.
 */
package com.cynelin.ectsclient.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelin.ectsclient.R;

public class MissionDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_details);
    }
}
