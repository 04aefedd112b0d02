/*
 * Drives EndlessRecyclerViewScrollListener through a LinearLayoutManager whose item count and last
 * visible position come from the test's fields. scroll sets both fields and then fires onScrolled
 * with a downward dy. onLoadMore records the total item count it receives, so the offsets list
 * shows when each page was asked for.
 */
package com.cynelin.ectsclient.utils;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {
    int itemCount, lastVisible;
    final List<Integer> offsets = new ArrayList<>();

    @Test
    public void firesOncePerPageAndStartsOverAfterARefresh() {
        LinearLayoutManager manager = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override public int getItemCount() { return itemCount; }
            @Override public int findLastVisibleItemPosition() { return lastVisible; }
        };
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(manager) {
            @Override public void onLoadMore(int page, int totalItemsCount, RecyclerView view) { offsets.add(totalItemsCount); }
        };
        // Last visible 3 of 10 is not near the end, so nothing loads. Reaching 9 of 10 asks once,
        // with 10.
        scroll(listener, 10, 3);
        scroll(listener, 10, 9);
        scroll(listener, 10, 9);            // page pending: no second request
        // Growing to 20 counts as the page having arrived, so reaching 19 asks again, with 20.
        scroll(listener, 20, 19);
        assertEquals(List.of(10, 20), offsets);

        scroll(listener, 0, -1);            // pull-to-refresh cleared the list
        // After the count drops to 0 the listener starts over, so 9 of 10 asks with 10 again.
        scroll(listener, 10, 9);
        assertEquals(List.of(10, 20, 10), offsets);
    }

    private void scroll(EndlessRecyclerViewScrollListener listener, int count, int last) {
        itemCount = count;
        lastVisible = last;
        // A null RecyclerView is passed, and this test's onLoadMore never reads it.
        listener.onScrolled(null, 0, 1);
    }
}
