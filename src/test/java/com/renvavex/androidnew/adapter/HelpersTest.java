/*
 * Robolectric unit tests for the adapter package's helpers: time text, progress conversion,
 * parent-path helpers, dp-to-pixel conversion and theme attribute lookup. They also cover the
 * folder adapter's row updates and its filter. Each assertion is a worked example, so a helper
 * change that alters these numbers fails here.
 */
package com.renvavex.androidnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.TextView;

import com.renvavex.androidnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final utilities utils = new utilities();

    @Test
    public void timeTextPadsMinutesOnlyWithHours() {
        // 3725000 ms is 1 h 2 min 5 s, shown with padded minutes. 65000 ms is 1 min 5 s, shown
        // without hours or padding.
        assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
    }

    @Test
    public void progressAndTimerAreInverseInWholeSeconds() {
        // 30500 ms of 120000 is 25.4%, expected as 25. Turning 25% back gives 30000 ms, not 30500,
        // so the half second is lost on the way.
        assertEquals(25, utils.getProgressPercentage(30500, 120000));
        assertEquals(30000, utils.progressToTimer(25, 120000));
    }

    @Test
    public void parentHelpersIgnoreOneTrailingSeparator() {
        assertEquals("/a/b", videofinder.getParentDirPath("/a/b/c.mp4"));
        // The single trailing slash is dropped first, so "/a/b/" is treated as "/a/b" and its
        // parent is "/a".
        assertEquals("/a", videofinder.getParentDirPath("/a/b/"));
        assertEquals("b", videofinder.getParentDir("/a/b/c.mp4"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void folderListHelpersRebindTheRows() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20, folders.dipToPixels(context, 10));
        assertNotEquals(0, utilities.getResourceFromAttribute(context, android.R.attr.selectableItemBackground));

        folders adapter = new folders(context, new ArrayList<>(Arrays.asList(new folderitem("A", "/a"))));
        // Under this RecyclerView class every adapter position gets a child view, so child counts
        // here equal item counts.
        RecyclerView rows = new RecyclerView(context, null);
        rows.setAdapter(adapter);
        adapter.addItem(new folderitem("B", "/b"));
        adapter.addItems(new ArrayList<>(Arrays.asList(new folderitem("C", "/c"))));
        assertEquals(3, rows.getChildCount());
        adapter.setItems(new ArrayList<>(Arrays.asList(new folderitem("D", "/d"))));
        // setFavorite on the only row must still leave one bound row, showing D from setItems.
        adapter.setFavorite(0, true);
        assertEquals(1, rows.getChildCount());
        assertEquals("D", ((TextView) rows.getChildAt(0).findViewById(R.id.tvVideoTitle)).getText().toString());
    }

    @Test
    public void folderFilterKeepsItsOwnListUntilItsResultIsPublished() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        folders adapter = new folders(context, new ArrayList<>(Arrays.asList(new folderitem("A", "/a"))));
        new folders(context, new ArrayList<folderitem>());
        // the filter's worker-thread half, run alone: the shown list must not change yet
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        // performFiltering is protected, so it is made accessible and run on the test thread.
        // publishResults never runs here.
        performFiltering.setAccessible(true);
        performFiltering.invoke(adapter.getFilter(), "zzz");
        // "zzz" matches neither "A" nor "/a", so a filter that wrote its result straight into the
        // shown list would leave 0 here.
        assertEquals(1, adapter.getItemCount());
    }
}
