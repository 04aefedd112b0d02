/*
 * Tests the Missions screen, which the admin opens from the map's bottom bar. The two tab
 * fragments are found by their is_viewed argument, and their rows are read from each fragment's
 * private missionsModels list. The tests check the loaded data, open a row, rebind a reused row,
 * reload both tabs from the bottom bar and go through the more menu.
 */
package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.clickPopupItem;
import static com.cynelin.ectsclient.AppRunner.field;
import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.MissionsModel;
import com.cynelin.ectsclient.utils.Session_Manager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Missions from the map's bottom bar: the two tabs, a row's details, the bottom bar and the more menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionsTest {
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    Missions missions;

    @Before
    public void openMissions() throws Exception {
        missions = (Missions) AppRunner.openFromMap(AppRunner.ADMIN, R.id.missions);
    }

    /** The rows of the tab whose fragment was told this "is_viewed" value. */
    List<MissionsModel> tab(String isViewed) {
        // Each fragment must have arguments; a fragment with none would make getArguments return
        // null and throw here.
        for (Fragment fragment : missions.getSupportFragmentManager().getFragments()) {
            if (isViewed.equals(fragment.getArguments().getString("is_viewed"))) {
                return field(fragment, "missionsModels");
            }
        }
        // Fails the test when no tab carries the value, instead of returning null.
        throw new AssertionError("no tab " + isViewed);
    }

    @Test
    public void ongoingAndEndedTabsListTheirMissionsAndARowOpensItsDetails() throws Exception {
        // The backend serves two missions to each tab, so both lists must reach two.
        waitUntil(() -> tab("1").size() == 2 && tab("0").size() == 2);
        assertEquals("KDB 119T", tab("1").get(0).getREGNO());
        assertEquals("KCP 774F", tab("1").get(1).getREGNO());
        assertEquals("KCU 455D", tab("0").get(0).getREGNO());
        assertEquals("Machakos Town", tab("0").get(1).getCURRENTLOCATION());
        AppRunner.screenshot(missions, "missions");

        // The row list is read from fragment 0's private recyclerView field.
        RecyclerView list = field(missions.getSupportFragmentManager().getFragments().get(0), "recyclerView");
        // The click goes to the row's container view, which opens MissionDetails.
        AppRunner.row(list, 0).findViewById(R.id.container).performClick();
        assertTrue(AppRunner.next() instanceof MissionDetails);
    }

    @Test
    public void aReusedRowShowsAMissionWithNoSpeedAsStopped() throws Exception {
        waitUntil(() -> tab("1").size() == 2);
        RecyclerView list = field(missions.getSupportFragmentManager().getFragments().get(0), "recyclerView");
        RecyclerView.ViewHolder holder = list.getChildViewHolder(AppRunner.row(list, 0));
        assertTrue(AppRunner.visibleText(holder.itemView).contains("KDB 119T\n18 Km/h"));
        // With the second mission's speed cleared and bound into row 0's holder, the speed line
        // left from row 0 must disappear and the stopped marker must show.
        tab("1").get(1).setSPEED(null);
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("KCP 774F\nThika Road, Ruiru\nMar 11, 2025\n", AppRunner.visibleText(holder.itemView));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.stopped).getVisibility());
    }

    @Test
    public void theBottomBarOpensEachSectionAndMissionsReloadsItsTabs() throws Exception {
        // Missions itself is left out here, because it is pressed below to reload.
        AppRunner.assertButtonsOpen(missions, new int[] {R.id.fleet, R.id.trips, R.id.drivers, R.id.assets},
                new Class<?>[] {Fleet.class, Trips.class, Drivers.class, Assets.class});
        waitUntil(() -> tab("1").size() == 2 && tab("0").size() == 2);
        // Pressing Missions while already on Missions reloads the tabs in place.
        missions.findViewById(R.id.missions).performClick();
        AppRunner.settle();
        waitUntil(() -> missions.getSupportFragmentManager().getFragments().stream()
                .noneMatch(tab -> ((SwipeRefreshLayout) field(tab, "swipeRefreshLayout")).isRefreshing()));
        // Each tab still holds two missions after the reload, not four.
        assertEquals(2, tab("1").size());
        assertEquals(2, tab("0").size());
    }

    @Test
    public void theMoreMenuOpensTheOtherScreensSharesAndLogsOut() throws Exception {
        AppRunner.assertMoreItemsOpen(missions, new String[] {"Account", "Settings", "Profile", "About"},
                new Class<?>[] {Account.class, Settings.class, Profile.class, About.class});
        missions.findViewById(R.id.more).performClick();
        clickPopupItem("Share");
        assertEquals(Intent.ACTION_SEND, shadowOf(missions).getNextStartedActivity().getAction());

        missions.findViewById(R.id.more).performClick();
        // Log out is confirmed through its dialog. The session then reports logged out, and LogIn
        // is started.
        clickPopupItem("Log out");
        AppRunner.confirm();
        assertFalse(new Session_Manager(missions).isLoggedIn());
        assertEquals(LogIn.class.getName(), shadowOf(AppRunner.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
