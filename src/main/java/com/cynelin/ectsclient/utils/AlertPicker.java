package com.cynelin.ectsclient.utils;

import java.util.Locale;

/**
 * Picks an alert's icon URL from its type and name, for Picasso. The URL is never empty (Picasso
 * throws on an empty path); the rows show the alert drawable while it loads or when it can't.
 */
public class AlertPicker {

    private static final String ICON_BASE = "https://tracking.fleet-icons.example/icons/alerts/";

    /** Each kind, then the words that mark it in an alert's type or name. The first match wins. */
    private static final String[][] KINDS = {
            {"lock", "seal", "tamper"},
            {"overspeed", "speed"},
            {"idling", "idl"},
            {"stoppage", "stop"},
            {"geofence", "geofence"},
            {"battery", "battery"},
    };

    private final String kind;

    public AlertPicker(String alertType, String alertName) {
        kind = kindOf(alertType, alertName);
    }

    /** For example, an "Overspeed" alert gives …/icons/alerts/overspeed.png. */
    public String getMarker() {
        return ICON_BASE + kind + ".png";
    }

    /** One of the KINDS, or "general" when no word matches (null type or name included). */
    static String kindOf(String alertType, String alertName) {
        String text = ((alertType == null ? "" : alertType) + " " + (alertName == null ? "" : alertName))
                .toLowerCase(Locale.ROOT);
        for (String[] kind : KINDS) {
            for (int i = 1; i < kind.length; i++) {
                if (text.contains(kind[i])) {
                    return kind[0];
                }
            }
        }
        return "general";
    }
}
