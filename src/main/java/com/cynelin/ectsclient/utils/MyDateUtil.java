package com.cynelin.ectsclient.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns the server's times into text for the lists. */
public class MyDateUtil {

    /** "yyyy-MM-dd HH:mm:ss" as relative text ("5 minutes ago"); anything else comes back as it is. */
    public String getTimeLapsed(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
            return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }

    /** A unix time in seconds as a readable date. */
    public static String TimestampToDateTime(String timestamp) {
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(timestamp) * 1000));
    }
}
