package com.cynelin.ectsclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

    /**
     * The backend stand-in for each test, as {@code @Rule public final AppRunner.Backend backend}: started
     * before the test's {@code @Before}, stopped after its {@code @After}. A test may stop it (a second
     * stop does nothing) or put a new one in {@code server}, which is then the one stopped.
     */
    public static class Backend extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() throws Exception {
            server = startBackend();
        }

        @Override
        protected void after() {
            server.stop();
        }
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

    /** Replaces the signed-in user's permission codes in the stored session. */
    public static void setPermissions(String permissions) {
        Session_Manager session = new Session_Manager(app());
        UserData user = session.getUserData();
        user.setPermissions(permissions);
        session.createLoginSession(new Gson().toJson(user));
    }

    /** Starts the launcher activity the manifest declares and lets the splash delay pass. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        return throughSplash(main.setClassName(app(), launcher.activityInfo.name));
    }

    /** Starts the splash screen with this intent, lets its delay pass and starts the screen it asks for. */
    public static Activity throughSplash(Intent splash) throws Exception {
        start(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app().getResources().getInteger(R.integer.splash_delay)));
        return next();
    }

    /** Signs in, launches to the map and taps this button of its bottom bar; the screen that starts. */
    public static Activity openFromMap(String user, int buttonId) throws Exception {
        signIn(user);
        launch().findViewById(buttonId).performClick();
        return next();
    }

    /** Picks this item in the screen's more menu; the screen that starts. */
    public static Activity openFromMore(Activity screen, String item) throws Exception {
        screen.findViewById(R.id.more).performClick();
        clickPopupItem(item);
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

    /** Pulls a list down as a finger does: the spinner starts, then the layout's listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
    }

    /** Answers a request that a test's own handler took, with status 200 and this body. */
    public static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Takes the device off the network. */
    public static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 100 ms of the main looper pass, so queued frames run and lists lay out their new rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** As waitUntil, letting 100 ms of frames pass before each check (so reports reach markers and rows). */
    public static void waitSettling(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            settle();
            return condition.getAsBoolean();
        });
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

    /** The options menu in the screen's action bar, once it is built. */
    public static Menu menu(Activity screen) {
        settle();
        return find(screen.getWindow().getDecorView(), Toolbar.class).getMenu();
    }

    /** Submits a query in the search field of the screen's action bar. */
    public static void search(Activity screen, String query) {
        ((SearchView) menu(screen).findItem(R.id.action_search).getActionView()).setQuery(query, true);
    }

    /** A pager's fragment at this position, as its adapter holds it. */
    public static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The list's row count, once queued frames have run. */
    public static int count(RecyclerView list) {
        settle();
        return list.getAdapter().getItemCount();
    }

    /** Lays the list out 480 x 8000 px, tall enough to hold every row, as a long scroll would. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The row at this position: scrolled to, its frames run, then the list laid out to hold every row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown text of each row of the screen's list, once count rows have arrived. */
    public static String rows(View screen, int listId, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return shown(list);
    }

    /** The shown text of each row of the list, rows ended by "|". */
    public static String shown(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(visibleText(row(list, i))).append("|");
        }
        return text.toString();
    }

    /** The drawable resource a drawable was made from. */
    public static int iconOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The message of an alert dialog. */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the positive button of the latest dialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps each of the screen's buttons in turn and checks that it asks for the screen of the same index. */
    public static void assertButtonsOpen(Activity screen, int[] buttons, Class<?>[] screens) {
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Picks each item of the screen's more menu in turn and checks that it asks for the screen of the same index. */
    public static void assertMoreItemsOpen(Activity screen, String[] items, Class<?>[] screens) {
        for (int i = 0; i < items.length; i++) {
            screen.findViewById(R.id.more).performClick();
            clickPopupItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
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
