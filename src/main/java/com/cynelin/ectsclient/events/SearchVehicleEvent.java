/*
 * Holds a search query string that can be replaced later; each construction writes an error-level
 * log entry tagged "event".
 */
package com.cynelin.ectsclient.events;

import android.util.Log;

public class SearchVehicleEvent {
    private String query;
    public SearchVehicleEvent(String query){
        this.query = query;
        Log.e("event", "called");
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
