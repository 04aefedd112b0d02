/*
 * Robolectric tests for the Drivers list, run against the rule's backend. They read Drivers'
 * fields directly: driversList, recyclerView, scrollListener and adapter. The tests cover paging
 * from 10 rows to the full list through the scroll listener and refreshing back to one page of 10.
 * They also open DriverDetails from a row, delete from the list and from search results, add
 * through the form with its vehicle autocomplete, edit from the details, and check the delete and
 * view permissions. The deletes, adds and edits go to the backend, and each test checks its result
 * after a refresh or a reload of the list.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.confirm;
import static com.cynelin.ectsclient.AppRunner.visibleText;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.DriversModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Drivers from the map's bottom bar: paging, details, search, delete, add and edit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriversTest {
    /**
     * Gives each test the app's backend to serve the driver requests.
     */
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    /**
     * Returns once at least the first page of 10 has arrived, so callers can tap rows straight
     * away.
     */
    static Drivers openDrivers(String user) throws Exception {
        Drivers drivers = (Drivers) AppRunner.openFromMap(user, R.id.drivers);
        waitUntil(() -> drivers.driversList.size() >= 10);
        return drivers;
    }

    /**
     * Matches on the exact full name.
     */
    static boolean has(List<DriversModel> drivers, String name) {
        return drivers.stream().anyMatch(d -> d.getFULLNAME().equals(name));
    }

    /**
     * A 100 px scroll on the laid-out list asks for more rows. The wait needs the exact total, so
     * passing the wrong count makes the test hang until it times out.
     */
    static void loadAll(Drivers drivers, int count) throws Exception {
        drivers.scrollListener.onScrolled(AppRunner.laidOut(drivers.recyclerView), 0, 100);
        waitUntil(() -> drivers.driversList.size() == count);
    }

    @Test
    public void theListPagesRefreshesOpensADriverAndDeletesOne() throws Exception {
        Drivers drivers = openDrivers(AppRunner.ADMIN);
        // 13 drivers in all: the first page of 10 plus 3 more.
        loadAll(drivers, 13);
        assertEquals("Lucy Wambui", drivers.driversList.get(12).getFULLNAME());
        AppRunner.screenshot(drivers, "drivers");
        // A refresh cuts the list back to its first page.
        drivers.onRefresh();
        waitUntil(() -> drivers.driversList.size() == 10);

        // The row's container opens the details, while the delete_driver button on the same row
        // deletes.
        AppRunner.row(drivers.recyclerView, 0).findViewById(R.id.container).performClick();
        DriverDetails details = (DriverDetails) AppRunner.next();
        String text = visibleText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("Joseph Kamau") && text.contains("DL-2201451") && text.contains("254712300101"));

        AppRunner.row(drivers.recyclerView, 0).findViewById(R.id.delete_driver).performClick();
        // confirm answers the delete dialog; nothing is deleted before that.
        confirm();
        waitUntil(() -> !has(drivers.driversList, "Joseph Kamau"));
        assertEquals("Driver Joseph Kamau deleted", ShadowToast.getTextOfLatestToast());
        // Refreshing and loading everything again gives 12. That shows the backend removed the
        // driver too, not only the local list.
        drivers.onRefresh();
        waitUntil(() -> drivers.driversList.size() == 10);
        loadAll(drivers, 12);
        assertFalse(has(drivers.driversList, "Joseph Kamau"));
    }

    @Test
    public void aReusedRowShowsNoLicenceForADriverWithoutOne() throws Exception {
        Drivers drivers = openDrivers(AppRunner.ADMIN);
        RecyclerView.ViewHolder holder = drivers.recyclerView.getChildViewHolder(AppRunner.row(drivers.recyclerView, 0));
        // Row 1's licence is cleared before it is bound into row 0's holder, which still shows row
        // 0's licence.
        drivers.driversList.get(1).setLICENSENUMBER(null);
        drivers.recyclerView.getAdapter().onBindViewHolder(holder, 1);
        // The expected text holds only the initial, the name and the phone, so a licence line left
        // over from row 0 fails the check.
        assertEquals("P\nPeter Otieno\n254712300102\n", visibleText(holder.itemView));
    }

    @Test
    public void aDriverDeletedFromTheSearchResultsLeavesBothLists() throws Exception {
        Drivers drivers = openDrivers(AppRunner.ADMIN);
        // The search is case-insensitive as far as this lowercase query matches a capitalised
        // name.
        AppRunner.search(drivers, "wanjiru");
        SearchDriversResult results = (SearchDriversResult) AppRunner.next();
        waitUntil(() -> results.driversList.size() == 1);
        assertEquals("Grace Wanjiru", results.driversList.get(0).getFULLNAME());

        AppRunner.row(results.recyclerView, 0).findViewById(R.id.delete_driver).performClick();
        confirm();
        // Both lists must change: the results empty, and the Drivers list reloaded to 10 without
        // the deleted name.
        waitUntil(() -> results.driversList.isEmpty() && drivers.driversList.size() == 10 && !has(drivers.driversList, "Grace Wanjiru"));
    }

    @Test
    public void addingPicksAVehicleByPartOfItsRegistrationAndARefusalShowsTheMessage() throws Exception {
        Drivers drivers = openDrivers(AppRunner.ADMIN);
        fillForm(drivers, "Neema Atieno", "DL-5500001", "254712300199");
        AutoCompleteTextView vehicle = ShadowDialog.getLatestDialog().findViewById(R.id.vehicle_search);
        // Typing part of the registration, 342, must bring up the suggestion popup.
        vehicle.setText("342");
        waitUntil(vehicle::isPopupShowing);
        ListView choices = null;
        // The popup's ListView sits in its own window. Every window root is searched for the list
        // whose adapter is the field's own.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = AppRunner.find(root, ListView.class);
            // If several roots match, the last match is kept. If none matches, choices stays null
            // and the next line fails.
            choices = list != null && list.getAdapter() == vehicle.getAdapter() ? list : choices;
        }
        assertEquals(1, choices.getAdapter().getCount());
        // Clicking the one choice fills the field with the full registration.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertEquals("KCZ 342P", vehicle.getText().toString());
        confirm();
        waitUntil(() -> "Driver Neema Atieno created".equals(ShadowToast.getTextOfLatestToast()));
        // After the create, the list reloads to its first page before the full load.
        waitUntil(() -> drivers.driversList.size() == 10);
        // The new driver is last of 14, one more than the 13 that the first test loads.
        loadAll(drivers, 14);
        assertEquals("Neema Atieno", drivers.driversList.get(13).getFULLNAME());
        assertEquals(4, (int) drivers.driversList.get(13).getTRUCKID());

        // The second form reuses the same licence number, and the backend refuses it.
        fillForm(drivers, "Neema Twin", "DL-5500001", "254712300198");
        confirm();
        // The backend's refusal message is shown as a toast, and the list keeps its 14 rows.
        waitUntil(() -> "The license number DL-5500001 is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, drivers.driversList.size());
    }

    /**
     * Leaves the form open so the caller can pick a vehicle before confirming.
     */
    static void fillForm(Drivers drivers, String name, String licence, String phone) {
        shadowOf(drivers).clickMenuItem(R.id.action_add);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.driver_name)).setText(name);
        ((EditText) form.findViewById(R.id.license)).setText(licence);
        ((EditText) form.findViewById(R.id.phone_number)).setText(phone);
    }

    @Test
    public void anEditFromTheDetailsShowsInTheList() throws Exception {
        Drivers drivers = openDrivers(AppRunner.ADMIN);
        // Row 1 is edited, so the check below also shows that the row keeps its position after the
        // reload.
        AppRunner.row(drivers.recyclerView, 1).findViewById(R.id.container).performClick();
        DriverDetails details = (DriverDetails) AppRunner.next();
        details.findViewById(R.id.edit).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.driver_name);
        assertEquals("Peter Otieno", name.getText().toString());
        name.setText("Peter O. Otieno");
        confirm();
        // The details screen closes once the edit is saved.
        waitUntil(details::isFinishing);
        waitUntil(() -> drivers.driversList.size() == 10 && drivers.driversList.get(1).getFULLNAME().equals("Peter O. Otieno"));
        // Only the name changed, so the phone must still match the original.
        assertEquals("254712300102", drivers.driversList.get(1).getTELEPHONE());
    }

    @Test
    public void deleteNeedsDrvDeleteAndTheListNeedsDrvView() throws Exception {
        Drivers drivers = openDrivers(AppRunner.LIMITED);
        // LIMITED lacks the delete right, so each row's delete button is gone.
        assertEquals(View.GONE, AppRunner.row(drivers.recyclerView, 0).findViewById(R.id.delete_driver).getVisibility());

        // Only FT_LOCKS is granted, which takes away the driver view right.
        AppRunner.setPermissions("FT_LOCKS");
        Drivers denied = (Drivers) AppRunner.start(new Intent(drivers, Drivers.class));
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ACCESS DENIED!!!"));
        // The denied screen shows the dialog and never sets up its adapter.
        assertNull(denied.adapter);
        AppRunner.search(denied, "Kamau");
        SearchDriversResult none = (SearchDriversResult) AppRunner.next();
        // Search still opens its results screen, and a pull there must stop the spinner.
        AppRunner.pull(none.swipeRefreshLayout);
        assertFalse(none.swipeRefreshLayout.isRefreshing());
    }
}
