/*
 * Runs the app under Robolectric from the command line, prints what its screen shows, and holds
 * helpers shared by the other tests. start loads the file named by -Dmedia and builds
 * MainActivity. It may type -Dsearch and tap the folder titled -Dfolder, waits, then prints one
 * line per folder row and per video row. Each video line says whether the row shows the
 * placeholder or a loaded image with that image's size.
 */
package com.renvavex.androidnew;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import media.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, and prints what its screen shows:
 * mvn -q test -Dtest=Start -Dmedia=FILE [-Dsearch=TEXT] [-Dfolder=NAME]
 * FILE lists the device's videos, a line each, tab-separated: external or internal, path, title,
 * duration in ms, thumbnail image file (beside FILE) or nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Registers the media-store stand-in and fills it with the videos that file lists. */
    static void insertMedia(File file) throws IOException {
        // The authority "media" is the one MediaStore URIs use, so the app's queries reach this
        // provider; it must be registered before the activity is created.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String line : Files.readAllLines(file.toPath())) {
            // A limit of -1 keeps trailing empty fields, so a line with an empty thumbnail column
            // still has five fields. A line with fewer fields throws here.
            String[] fields = line.split("\t", -1);
            ContentValues values = new ContentValues();
            values.put("_data", fields[1]);
            values.put("title", fields[2]);
            values.put("duration", fields[3].isEmpty() ? null : fields[3]);
            // Thumbnail names are resolved against FILE's folder, so "a.png" beside /m/list.tsv
            // becomes /m/a.png. A bare FILE name has no parent, and the name is then taken
            // relative to the working directory.
            values.put("thumb", fields[4].isEmpty() ? null : new File(file.getParentFile(), fields[4]).getPath());
            // fields[0] names the volume, external or internal, and getContentUri builds that
            // volume's video URI.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.getContentUri(fields[0]), values);
        }
    }

    /**
     * Unlike await, this waits a fixed 40 turns of 50 ms (about 2 s) whatever the screen shows.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws Exception {
        insertMedia(new File(System.getProperty("media")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup folders = activity.findViewById(R.id.rvFolders);
        ViewGroup videos = activity.findViewById(R.id.lvVideos);
        if (System.getProperty("search") != null) {
            ((EditText) activity.findViewById(R.id.etSearch)).setText(System.getProperty("search"));
            settle();
        }
        // Taps every folder whose title equals -Dfolder. Without -Dfolder the property is null,
        // equals never matches, and nothing is tapped. After a search, only the filtered rows are
        // checked.
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (((TextView) folders.getChildAt(i).findViewById(R.id.tvVideoTitle)).getText().toString().equals(System.getProperty("folder"))) {
                folders.getChildAt(i).performClick();
            }
        }
        settle();
        for (int i = 0; i < folders.getChildCount(); i++) {
            System.out.println("folder\t" + texts(folders.getChildAt(i)));
        }
        for (int i = 0; i < videos.getChildCount(); i++) {
            Drawable image = ((ImageView) videos.getChildAt(i).findViewById(R.id.lvVideoImage)).getDrawable();
            System.out.println("video\t" + texts(videos.getChildAt(i)) + "\t" + (shadowOf(image).getCreatedFromResId() != R.drawable.placeholder
                    ? "thumbnail " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() : "placeholder"));
        }
    }

    static String texts(View row) {
        // Both lists' rows use the same two view ids; folder rows put their count text in the time
        // view, e.g. "Videos: 2".
        return ((TextView) row.findViewById(R.id.tvVideoTitle)).getText() + "\t" + ((TextView) row.findViewById(R.id.tvVideoTime)).getText();
    }
}
