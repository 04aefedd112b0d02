/*
 * Checks that MyDateUtil.getTimeLapsed turns a local timestamp into a relative phrase, and that it
 * returns unparseable text unchanged and null as null.
 */
package com.cynelin.ectsclient.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyDateUtilTest {

    @Test
    public void timeLapsedIsRelativeAndFallsBackToTheInput() {
        // The extra five seconds keeps the age between five and six minutes, so "5 minutes ago"
        // still holds if the call comes a little later.
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 5 * 60_000L - 5_000L));
        assertEquals("5 minutes ago", new MyDateUtil().getTimeLapsed(fiveMinutesAgo));
        assertEquals("not a time", new MyDateUtil().getTimeLapsed("not a time"));
        assertNull(new MyDateUtil().getTimeLapsed(null));
    }
}
