/*
 * Robolectric tests that start MainActivity over the sample media file and read each list back as
 * "title TAB time" strings. Search and tap results can arrive on a later turn of the main looper.
 * So each check after a search, tap or thumbnail load goes through await, which runs pending
 * main-looper tasks between tries. The expected lists fix the order of videos and folders, and
 * later tests rely on it when they tap by row index.
 */
package com.renvavex.androidnew;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvavex.androidnew.adapter.video;
import com.renvavex.androidnew.adapter.videoitem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewGroup folders;
    private ListView videos;

    @Before
    public void setUp() throws Exception {
        // The media store must be registered and filled before the activity is built, because
        // onCreate reads the videos only once.
        Start.insertMedia(new File("stubs/sample-media.tsv"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        folders = activity.findViewById(R.id.rvFolders);
        videos = activity.findViewById(R.id.lvVideos);
    }

    @Test
    public void listsExternalThenInternalVideosWithTheirTimes() {
        assertEquals(Arrays.asList("Holiday\t1:05", "Birthday\t1:02:05", "VID_0001\t0:0", "Intro\t0:05"), rows(videos));
    }

    @Test
    public void showsEachFolderWithItsVideoCount() {
        assertEquals(Arrays.asList("Movies\tVideos: 2", "Camera\tVideos: 1", "video\tVideos: 1"), rows(folders));
    }

    @Test
    public void thumbnailReachesItsRowAndOthersKeepThePlaceholder() {
        await(() -> !isPlaceholder(image(0)));
        assertEquals(50, image(0).getDrawable().getIntrinsicWidth());
        assertTrue(isPlaceholder(image(1)));
    }

    @Test
    public void searchBoxFiltersVideosByTitleInAnyCase() {
        search("hOLI", () -> rows(videos).equals(Arrays.asList("Holiday\t1:05")));
        // This builds a second, unused adapter over an empty list. The clearing search that
        // follows must still show all four videos, so the shown list must not depend on adapters
        // created later.
        new video(activity, new ArrayList<videoitem>());
        search("", () -> rows(videos).size() == 4);
    }

    @Test
    public void tappingAFolderShowsOnlyItsVideos() {
        // Row 1 is Camera in the folder order checked above, and Camera holds only VID_0001.
        folders.getChildAt(1).performClick();
        await(() -> rows(videos).equals(Arrays.asList("VID_0001\t0:0")));
    }

    @Test
    public void upperCaseQueryFindsFolderByNameOrPathAndVideoInOpenFolder() {
        search("Movies", () -> rows(folders).equals(Arrays.asList("Movies\tVideos: 2")));
        search("/SYSTEM", () -> rows(folders).equals(Arrays.asList("video\tVideos: 1")));
        // The search is cleared first; otherwise only the "video" folder would remain and row 0
        // would not be Movies.
        search("", () -> rows(folders).size() == 3);
        folders.getChildAt(0).performClick();
        search("Birthday", () -> rows(videos).equals(Arrays.asList("Birthday\t1:02:05")));
        // Checks the id that the filtered adapter reports for its first row, not just the row's
        // position.
        assertEquals(1, videos.getAdapter().getItemId(0));
    }

    private void search(String text, BooleanSupplier shown) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        await(shown);
    }

    private static void await(BooleanSupplier condition) {
        // Polls up to 200 times, 50 ms apart (about 10 s), and runs queued main-looper tasks
        // between tries. The last assert then fails with the condition's final value.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // await declares no checked exception, so an interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private ImageView image(int row) {
        return videos.getChildAt(row).findViewById(R.id.lvVideoImage);
    }

    private static boolean isPlaceholder(ImageView image) {
        // Uses the Robolectric shadow to learn which resource the drawable came from, which the
        // drawable itself doesn't expose.
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.placeholder;
    }

    private static List<String> rows(ViewGroup list) {
        // Runs pending main-looper work first. It reads only the child views that exist, so for a
        // ListView it sees the rows laid out, not every adapter item.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Start.texts(list.getChildAt(i)));
        }
        return rows;
    }
}
