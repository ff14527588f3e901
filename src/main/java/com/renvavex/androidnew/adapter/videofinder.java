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
        ArrayList<videoitem> arrayList = new ArrayList<>();
        String[] strArr = {"_id", "_display_name", "_data", "title", "mini_thumb_magic", "duration"};
        String str = null;
        // The sort order string evaluates to "null ASC", because null concatenated with a string
        // yields the text "null".
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, null, null, null + " ASC");
        if (query != null) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                videoitem musicTrackModel = new videoitem();
                int columnIndexOrThrow = query.getColumnIndexOrThrow("title");
                // Title is set only when non-null, so a row without a title keeps whatever default
                // videoitem has. The internal-volume loop below sets it unconditionally.
                if (query.getString(columnIndexOrThrow) != null) {
                    musicTrackModel.setTitle(query.getString(columnIndexOrThrow));
                }
                musicTrackModel.setPath(query.getString(query.getColumnIndexOrThrow("_data")));
                // A null _data value makes both path helpers throw, which aborts the whole
                // listing.
                musicTrackModel.setParentPath(getParentDirPath(musicTrackModel.getPath()));
                musicTrackModel.setParentFolder(getParentDir(musicTrackModel.getPath()));
                musicTrackModel.setId(query.getString(query.getColumnIndexOrThrow("_id")));
                musicTrackModel.setDuration(query.getString(query.getColumnIndexOrThrow("duration")));
                arrayList.add(musicTrackModel);
                query.moveToNext();
            }
            query.close();
        }
        Cursor query2 = context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, strArr, str, null, str + " ASC");
        if (query2 != null) {
            query2.moveToFirst();
            while (!query2.isAfterLast()) {
                videoitem musicTrackModel2 = new videoitem();
                musicTrackModel2.setTitle(query2.getString(query2.getColumnIndexOrThrow("title")));
                musicTrackModel2.setPath(query2.getString(query2.getColumnIndexOrThrow("_data")));
                musicTrackModel2.setParentPath(getParentDirPath(musicTrackModel2.getPath()));
                musicTrackModel2.setParentFolder(getParentDir(musicTrackModel2.getPath()));
                musicTrackModel2.setId(query2.getString(query2.getColumnIndexOrThrow("_id")));
                musicTrackModel2.setDuration(query2.getString(query2.getColumnIndexOrThrow("duration")));
                arrayList.add(musicTrackModel2);
                query2.moveToNext();
            }
            query2.close();
        }
        return arrayList;
    }

    /**
     * Returns everything before the last separator, ignoring one trailing separator. For example,
     * "/a/b/c.mp4" gives "/a/b" and "/a/b/" gives "/a". This throws if the path has no separator,
     * because lastIndexOf returns -1.
     */
    public static String getParentDirPath(String str) {
        int i;
        if (str.endsWith(File.separator)) {
            i = str.length() - 2;
        } else {
            i = str.length() - 1;
        }
        return str.substring(0, str.lastIndexOf(File.separatorChar, i));
    }

    public static String getParentDir(String str) {
        // This throws NullPointerException when the path has no parent component.
        return new File(str).getParentFile().getName();
    }
}
