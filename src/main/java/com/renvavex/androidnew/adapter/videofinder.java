/*
 * Queries MediaStore for videos on the external and then the internal volume and turns each row
 * into a videoitem. Each item gets a title, file path, id, duration, and a parent directory path
 * and folder name. getTrackList passes each row's _data path to getParentDirPath and getParentDir,
 * so every row needs a non-null path that contains a separator. A volume that yields a null cursor
 * adds nothing.
 */
package com.renvavex.androidnew.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class videofinder {
    /**
     * Builds one list of every video MediaStore reports, external volume first, then internal.
     * Either volume returning a null cursor is skipped.
     */
    public static ArrayList<videoitem> getTrackList(Context context) {
        ArrayList<videoitem> videos = new ArrayList<>();
        String[] projection = {"_id", "_display_name", "_data", "title", "mini_thumb_magic", "duration"};
        // null + " ASC" concatenates to the text "null ASC", which sorts by a constant, so no
        // column decides row order.
        Cursor external = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null + " ASC");
        if (external != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            external.moveToFirst();
            while (!external.isAfterLast()) {
                videoitem track = new videoitem();
                int titleColumn = external.getColumnIndexOrThrow("title");
                // Title is set only when non-null, so a row without a title keeps whatever default
                // videoitem has. The internal-volume loop below sets it unconditionally.
                if (external.getString(titleColumn) != null) {
                    track.setTitle(external.getString(titleColumn));
                }
                track.setPath(external.getString(external.getColumnIndexOrThrow("_data")));
                // A null _data value makes getParentDirPath throw, which aborts the whole scan.
                track.setParentPath(getParentDirPath(track.getPath()));
                track.setParentFolder(getParentDir(track.getPath()));
                track.setId(external.getString(external.getColumnIndexOrThrow("_id")));
                // Duration is stored as the raw cursor string, which the video adapters parse as
                // milliseconds; null is kept as null.
                track.setDuration(external.getString(external.getColumnIndexOrThrow("duration")));
                videos.add(track);
                external.moveToNext();
            }
            external.close();
        }
        Cursor internal = context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null, null, null + " ASC");
        if (internal != null) {
            internal.moveToFirst();
            while (!internal.isAfterLast()) {
                videoitem track = new videoitem();
                track.setTitle(internal.getString(internal.getColumnIndexOrThrow("title")));
                track.setPath(internal.getString(internal.getColumnIndexOrThrow("_data")));
                track.setParentPath(getParentDirPath(track.getPath()));
                track.setParentFolder(getParentDir(track.getPath()));
                track.setId(internal.getString(internal.getColumnIndexOrThrow("_id")));
                track.setDuration(internal.getString(internal.getColumnIndexOrThrow("duration")));
                videos.add(track);
                internal.moveToNext();
            }
            internal.close();
        }
        return videos;
    }

    /**
     * The search for the last separator starts before the final character, so a trailing separator
     * is skipped. "/storage/Movies/a.mp4" gives "/storage/Movies", and "/storage/Movies/" gives
     * "/storage". A path with no separator makes substring throw on index -1.
     */
    public static String getParentDirPath(String path) {
        int end;
        if (path.endsWith(File.separator)) {
            end = path.length() - 2;
        } else {
            end = path.length() - 1;
        }
        return path.substring(0, path.lastIndexOf(File.separatorChar, end));
    }

    public static String getParentDir(String path) {
        // "/storage/Movies/a.mp4" gives "Movies". A path with no parent makes getParentFile return
        // null, and the call then throws.
        return new File(path).getParentFile().getName();
    }
}
