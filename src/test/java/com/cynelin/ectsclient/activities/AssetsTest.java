/*
 * Robolectric tests for the Assets screen's three tabs, run against the local backend that the
 * rule supplies. The helpers select a tab, find its fragment by class, and read the fragment's
 * private lists through AppRunner.field. They then wait on those lists' sizes and tap rows to open
 * the details screens. The tests cover paging from 10 to 12 vehicles, the details text for each
 * tab, and a pull that races a next-page reply. They also cover offline and permission-gated
 * refreshes, a reply without data, rebinding a recycled row, and per-tab search. Each test signs
 * in as either ADMIN or LIMITED, and what the tabs load depends on that user's rights.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.page;
import static com.cynelin.ectsclient.AppRunner.visibleText;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.frags.AssetVehicleFrag;
import com.cynelin.ectsclient.frags.DevicesFrag;
import com.cynelin.ectsclient.frags.SimsFrag;
import com.cynelin.ectsclient.models.AssetVehicleModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;

/** Assets from the map's bottom bar: the Vehicles, Devices and SIMs tabs, their details and search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsTest {
    /**
     * Gives each test the app's backend. One test stops this rule's server so that a bare server
     * can stand in its place.
     */
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    /**
     * The cast fails if the bottom-bar item opens any screen other than Assets.
     */
    static Assets openAssets(String user) throws Exception {
        return (Assets) AppRunner.openFromMap(user, R.id.assets);
    }

    /**
     * The fragment is found by its class among all fragments the manager holds, so the position
     * and class passed in must belong to the same tab. If no fragment of that class is attached
     * after the selection, the test fails with an AssertionError naming the class.
     */
    static <T extends Fragment> T tab(Assets assets, int position, Class<T> type) {
        ((TabLayout) assets.findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling lets the tab selection's fragment transaction run before the manager's fragment
        // list is read.
        AppRunner.idle();
        for (Fragment fragment : assets.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for a page of 10, taps the first row and returns the screen it opens. */
    static Activity openFirstRow(Fragment tab, String rowsField) throws Exception {
        // The wait checks this one list object, so it only sees rows that the fragment adds to it
        // in place.
        List<?> rows = field(tab, rowsField);
        // A first page holds 10 rows here, so a size of 10 means the first page has arrived.
        waitUntil(() -> rows.size() == 10);
        // The click goes on the row's container view. AppRunner.next then returns the activity
        // that the click started.
        AppRunner.row(field(tab, "recyclerView"), 0).findViewById(R.id.container).performClick();
        return AppRunner.next();
    }

    /** Pulls the tab's list down as the gesture does (its spinner starts, then the tab refreshes); the spinner. */
    static SwipeRefreshLayout pull(Fragment tab) {
        // The tab's SwipeRefreshLayout has the id scrollView.
        SwipeRefreshLayout spinner = tab.getView().findViewById(R.id.scrollView);
        AppRunner.pull(spinner);
        // Idling runs the refresh work posted to the main looper, so a caller's isRefreshing check
        // sees the state after the refresh has been handled.
        AppRunner.idle();
        return spinner;
    }

    /** Scrolls a tab of 10 rows to its end and pulls it down as the next page's reply comes in: the first page shows, once. */
    static void pullAsTheNextPageComes(Fragment tab, String rowsField) throws Exception {
        List<?> rows = field(tab, rowsField);
        waitUntil(() -> rows.size() == 10);
        // The first row is kept as JSON so the check after the refresh compares content, not
        // object identity.
        String first = new Gson().toJson(rows.get(0));
        ((RecyclerView.OnScrollListener) field(tab, "scrollListener")).onScrolled(AppRunner.laidOut(field(tab, "recyclerView")), 0, 100);
        // the reply reaches the main thread, not yet handled, before the pull asks again
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // Polls for up to 500 × 10 ms, about 5 s, while the main looper stays idle. The loop
            // ends once the next page's reply has been posted but not yet run, and the refresh
            // below is then asked for ahead of it.
            Thread.sleep(10);
        }
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        // The wait accepts 10 or more rows, so a late page appended after the refresh still lets
        // the checks below run and catch it.
        waitUntil(() -> rows.size() >= 10);
        // The top row must still be the first page's first row.
        assertEquals(first, new Gson().toJson(rows.get(0)));
        // Comparing the size with the count of distinct rows fails the test if any row appears
        // twice, for example a page added on top of the refreshed one.
        assertEquals(rows.size(), rows.stream().map(new Gson()::toJson).distinct().count());
    }

    /**
     * Runs the search on the Assets screen. The search targets whichever tab is selected, and the
     * cast fails if that search opens a screen other than SearchAssetResult.
     */
    static SearchAssetResult search(Assets assets, String query) throws Exception {
        AppRunner.search(assets, query);
        return (SearchAssetResult) AppRunner.next();
    }

    /**
     * Walks the tabs in order: vehicles first, including their second page, then devices and SIMs,
     * then back to vehicles.
     */
    @Test
    public void eachTabPagesAndOpensItsDetails() throws Exception {
        Assets assets = openAssets(AppRunner.ADMIN);
        AssetVehicleFrag vehicles = tab(assets, 0, AssetVehicleFrag.class);
        AppRunner.screenshot(assets, "assets_vehicles");
        Activity details = openFirstRow(vehicles, "vehicleModelList");
        // Waits for one value from the loaded details before reading the whole text once, so the
        // checks below don't run against an empty screen.
        waitUntil(() -> visibleText(details.getWindow().getDecorView()).contains("JALFVZ34S07000011"));
        String text = visibleText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("KCQ 214M") && text.contains("Isuzu") && text.contains("Savanna Haulage Ltd") && text.contains("Joseph Kamau") && text.contains("EL2101445"));
        AppRunner.screenshot(details, "vehicle_details");
        // This list is read after the details have closed; scrolling by 100 px asks for the next
        // page.
        List<AssetVehicleModel> rows = field(vehicles, "vehicleModelList");
        ((RecyclerView.OnScrollListener) field(vehicles, "scrollListener")).onScrolled(field(vehicles, "recyclerView"), 0, 100);
        // 12 rows means the second page added 2 rows after the first 10.
        waitUntil(() -> rows.size() == 12);
        // Index 11 is the last row, which comes from the second page.
        assertEquals("KDE 318G", rows.get(11).getrEGNO());

        DevicesFrag devices = tab(assets, 1, DevicesFrag.class);
        Activity device = openFirstRow(devices, "deviceModelList");
        assertTrue(device instanceof DeviceMoreInfo);
        text = visibleText(device.getWindow().getDecorView());
        assertTrue(text, text.contains("358480081523001") && text.contains("254711000101") && text.contains("Active"));

        SimsFrag sims = tab(assets, 2, SimsFrag.class);
        Activity sim = openFirstRow(sims, "simsModelList");
        assertTrue(sim instanceof SimMoreInfo);
        text = visibleText(sim.getWindow().getDecorView());
        assertTrue(text, text.contains("254711000101") && text.contains("1101") && text.contains("71150101"));

        // Back on Vehicles, its detached fragment makes its view again and reloads the first page.
        List<AssetVehicleModel> again = field(tab(assets, 0, AssetVehicleFrag.class), "vehicleModelList");
        // Waiting for at least 10 and then asserting exactly 10 fails if the reload kept the
        // second page or added the first page twice.
        waitUntil(() -> again.size() >= 10);
        assertEquals(10, again.size());
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        // Signs in and starts Assets directly rather than through the map. The same race then runs
        // on each tab in turn.
        AppRunner.signIn(AppRunner.ADMIN);
        Assets assets = (Assets) AppRunner.start(new Intent(AppRunner.app(), Assets.class));
        pullAsTheNextPageComes(tab(assets, 0, AssetVehicleFrag.class), "vehicleModelList");
        pullAsTheNextPageComes(tab(assets, 1, DevicesFrag.class), "deviceModelList");
        pullAsTheNextPageComes(tab(assets, 2, SimsFrag.class), "simsModelList");
    }

    @Test
    public void offlineOrWithoutTheRightsAPullOnEachTabStopsItsSpinner() throws Exception {
        // LIMITED is given the vehicle and device view rights only, so the SIMs tab lacks its view
        // right.
        AppRunner.signIn(AppRunner.LIMITED);
        AppRunner.setPermissions("AS_VH_VIEW AS_DV_VIEW");
        Assets assets = (Assets) AppRunner.start(new Intent(AppRunner.app(), Assets.class));
        AssetVehicleFrag vehicles = tab(assets, 0, AssetVehicleFrag.class);
        DevicesFrag devices = tab(assets, 1, DevicesFrag.class);
        // Both lists are loaded before going offline, so each pull below starts from a filled tab.
        waitUntil(() -> ((List<?>) field(vehicles, "vehicleModelList")).size() == 10 && ((List<?>) field(devices, "deviceModelList")).size() == 10);
        AppRunner.offline();
        // The spinner must stop both offline and, on SIMs, without the view right. A spinner that
        // keeps turning fails these checks.
        assertFalse(pull(vehicles).isRefreshing());
        assertFalse(pull(devices).isRefreshing());
        assertFalse(pull(tab(assets, 2, SimsFrag.class)).isRefreshing());
    }

    @Test
    public void aListReplyWithoutDataShowsNoRowsInsteadOfClosingTheApp() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
        // The rule's server is stopped so that its port is free for the bare one.
        backend.server.stop();
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        // Every path answers with an empty JSON object, a reply with no data field at all.
        bare.createContext("/", exchange -> AppRunner.answer(exchange, "{}"));
        bare.start();
        try {
            Assets assets = (Assets) AppRunner.start(new Intent(AppRunner.app(), Assets.class));
            // The SIMs tab's no-data view must become visible instead of the app closing.
            View sims = tab(assets, 2, SimsFrag.class).getView().findViewById(R.id.no_data);
            waitUntil(() -> sims.getVisibility() == View.VISIBLE);
            // TripAlerts' first page is checked the same way, against the same bare server.
            TripAlerts alerts = (TripAlerts) AppRunner.start(new Intent(AppRunner.app(), TripAlerts.class));
            View fresh = page(alerts.viewPager, 0).getView().findViewById(R.id.no_data);
            waitUntil(() -> fresh.getVisibility() == View.VISIBLE);
        } finally {
            // The bare server is stopped in finally so that a failed wait doesn't leave the port
            // bound for later tests.
            bare.stop(0);
        }
    }

    @Test
    public void aReusedRowOfASuspendedVehicleShowsAnActiveOneAsActive() throws Exception {
        AssetVehicleFrag vehicles = tab(openAssets(AppRunner.ADMIN), 0, AssetVehicleFrag.class);
        List<AssetVehicleModel> rows = field(vehicles, "vehicleModelList");
        waitUntil(() -> rows.size() == 10);
        RecyclerView list = field(vehicles, "recyclerView");
        // Row 9 is a suspended vehicle, so its holder starts with the suspended badge shown.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(AppRunner.row(list, 9));
        assertEquals("KDD 601H", rows.get(9).getrEGNO());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.suspended).getVisibility());
        // Binding row 0's active vehicle into that same holder mimics the recycler reusing it. The
        // active badge must show and the suspended badge must be hidden, not left over from row 9.
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.active).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.suspended).getVisibility());
    }

    @Test
    public void searchOnEachTabFindsItsOwnKind() throws Exception {
        Assets assets = openAssets(AppRunner.ADMIN);
        // Each search runs on the tab just selected and must return exactly one match of that
        // tab's kind.
        tab(assets, 0, AssetVehicleFrag.class);
        SearchAssetResult found = search(assets, "KDB");
        waitUntil(() -> found.vehicleModelList.size() == 1);
        assertEquals("KDB 119T", found.vehicleModelList.get(0).getrEGNO());

        tab(assets, 1, DevicesFrag.class);
        SearchAssetResult devices = search(assets, "523007");
        waitUntil(() -> devices.deviceModelList.size() == 1);
        assertEquals("358480081523007", devices.deviceModelList.get(0).getSERIALNUMBER());

        tab(assets, 2, SimsFrag.class);
        SearchAssetResult sims = search(assets, "254711000103");
        waitUntil(() -> sims.simsModelList.size() == 1);
        // The SIM is found by its number, and the PIN is its own field.
        assertEquals(1103, (int) sims.simsModelList.get(0).getPIN());
        // Offline, a pull on the search results must still stop the spinner.
        AppRunner.offline();
        AppRunner.pull(sims.swipeRefreshLayout);
        assertFalse(sims.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void devicesAndSimsNeedTheirPermissions() throws Exception {
        // LIMITED without setPermissions can see vehicles but not devices or SIMs.
        Assets assets = openAssets(AppRunner.LIMITED);
        AssetVehicleFrag vehicles = tab(assets, 0, AssetVehicleFrag.class);
        waitUntil(() -> ((List<?>) field(vehicles, "vehicleModelList")).size() == 10);
        // A null adapter means the tab never set up its list.
        assertNull(field(tab(assets, 1, DevicesFrag.class), "adapter"));
        assertNull(field(tab(assets, 2, SimsFrag.class), "adapter"));
        // The denial is shown as a dialog.
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ACCESS DENIED!!!"));
        // The search runs from the SIMs tab, the last one selected; it has no adapter and the
        // denial dialog stays up.
        SearchAssetResult denied = search(assets, "2547");
        assertNull(denied.simsAdapter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A pull on the denied results must still stop the spinner.
        AppRunner.pull(denied.swipeRefreshLayout);
        assertFalse(denied.swipeRefreshLayout.isRefreshing());
    }
}
