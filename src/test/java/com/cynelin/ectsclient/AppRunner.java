package com.cynelin.ectsclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.Session_Manager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Drives the app under Robolectric against the backend stand-in, as a user would. */
public final class AppRunner {
    public static final String ADMIN = "admin@fleet.test";
    public static final String LIMITED = "limited@fleet.test";
    public static final String PASSWORD = "secret123";

    private AppRunner() {
    }

    public static BackendServer startBackend() throws Exception {
        return BackendServer.start(8089, 8090);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's own API and stores the session as LogIn does. */
    public static void signIn(String user) throws Exception {
        API_Service api = new REST_Client().getClientLog(app()).create(API_Service.class);
        JSONObject reply = new JSONObject(api.log_in(user, PASSWORD, "", "").execute().body().string());
        new Session_Manager(app()).createLoginSession(reply.getJSONArray("data").getJSONObject(0).toString());
    }

    /** Starts the launcher activity the manifest declares and lets the splash delay pass. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity splash = start(main.setClassName(app(), launcher.activityInfo.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app().getResources().getInteger(R.integer.splash_delay)));
        return next();
    }

    /** Starts (creates, resumes and shows) the activity an intent names. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the app asked for last. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (network replies arrive on it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** A device reports its state: the backend stand-in stores it and sends it to every open socket. */
    public static void report(String unit, double latitude, double longitude, int speed, String location) throws Exception {
        JSONObject data = new JSONObject().put("unit", unit).put("latitude", String.valueOf(latitude))
                .put("longitude", String.valueOf(longitude)).put("velocity", String.valueOf(speed)).put("heading", "90")
                .put("ignition", "1").put("lock", "0").put("location", location).put("datetime_actual", "2025-03-11 15:30:00");
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/device/report").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("data", data).put("db", new JSONObject().put("unit", unit)).toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("report refused: " + connection.getResponseCode());
        }
    }

    /** Taps the item with this title in the popup menu that shows. */
    public static void clickPopupItem(String title) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = find(root, ListView.class);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (title.contentEquals(list.getAdapter().getItem(i).toString())) {
                    list.performItemClick(null, i, i);
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A screen's private field, such as its map or cluster manager. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of every shown TextView (buttons and fields included), one a line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Saves a PNG of the activity's window under target/screens (the test needs native graphics). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
