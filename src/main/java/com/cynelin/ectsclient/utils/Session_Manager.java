/*
 * Keeps all state in one private preferences file, so every instance reads and writes the same
 * values. Writes go through apply(), which updates the in-memory values at once and saves to disk
 * in the background, so a read right after a write sees it. createLoginSession stores the user as
 * raw JSON, and getUserData parses it with Gson on each call.
 */
package com.cynelin.ectsclient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cynelin.ectsclient.activities.LogIn;
import com.cynelin.ectsclient.models.UserData;
import com.google.gson.Gson;

/**
 * The signed-in user and the app's flags, kept in SharedPreferences. logOut clears the session but
 * keeps the FCM token, which belongs to the device.
 */
public class Session_Manager {
    private static final String PREFS = "ects_session";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_TOKEN_UPDATED = "token_updated";
    private static final String KEY_NOTIFICATIONS = "notifications";
    private static final String KEY_REAL_TIME = "real_time_updates";
    private static final String KEY_NEW_FLEET_ALERT = "new_fleet_alert";
    private static final String KEY_NEW_TRIP_ALERT = "new_trip_alert";

    private final Context context;
    private final SharedPreferences preferences;

    public Session_Manager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The JSON is stored without any check; a malformed string only fails later, when getUserData
     * parses it.
     */
    public void createLoginSession(String userJson) {
        preferences.edit().putString(KEY_USER, userJson).putBoolean(KEY_LOGGED_IN, true).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public boolean isSessionSaved() {
        return preferences.getString(KEY_USER, null) != null;
    }

    /**
     * With no user stored, parsing "{}" gives a UserData with unset fields rather than null.
     */
    public UserData getUserData() {
        return new Gson().fromJson(preferences.getString(KEY_USER, "{}"), UserData.class);
    }

    public String getPermissions() {
        // Null permissions become "" so callers can search the string without a null check.
        String permissions = getUserData().getPermissions();
        return permissions == null ? "" : permissions;
    }

    public String getFCMToken() {
        return preferences.getString(KEY_FCM_TOKEN, "");
    }

    public void userTokenIsUpdated(boolean updated) {
        preferences.edit().putBoolean(KEY_TOKEN_UPDATED, updated).apply();
    }

    public void updateUserNotificationStatus(boolean receive) {
        preferences.edit().putBoolean(KEY_NOTIFICATIONS, receive).apply();
    }

    public boolean isNotificationsReceive() {
        return preferences.getBoolean(KEY_NOTIFICATIONS, false);
    }

    /**
     * Defaults to true while the other flags default to false, so real-time updates are on again
     * after logOut clears everything.
     */
    public boolean getRealTimeUpdates() {
        return preferences.getBoolean(KEY_REAL_TIME, true);
    }

    public void setRealTimeUpdates(boolean on) {
        preferences.edit().putBoolean(KEY_REAL_TIME, on).apply();
    }

    public void saveNewFleetAlert(boolean isNew) {
        preferences.edit().putBoolean(KEY_NEW_FLEET_ALERT, isNew).apply();
    }

    public boolean isNewFleetAlert() {
        return preferences.getBoolean(KEY_NEW_FLEET_ALERT, false);
    }

    public void saveNewTripAlert(boolean isNew) {
        preferences.edit().putBoolean(KEY_NEW_TRIP_ALERT, isNew).apply();
    }

    public boolean isNewTripAlert() {
        return preferences.getBoolean(KEY_NEW_TRIP_ALERT, false);
    }

    public void logOut() {
        // The token is read before clearing. The editor applies clear() before the put, whatever
        // the call order, so the token survives.
        String token = getFCMToken();
        preferences.edit().clear().putString(KEY_FCM_TOKEN, token).apply();
        Intent intent = new Intent(context, LogIn.class);
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK drops the back stack,
        // so Back can't return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
