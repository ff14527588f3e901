/*
 * Stand-in for the device's media store (the "media" content provider), which Robolectric does not have.
 * It keeps the videos of the external and the internal volume of MediaStore.Video.Media in SQLite, takes
 * them through insert as the device's media scanner does (with a "thumb" column: the path of the video's
 * thumbnail image), answers query for a volume and opens a video's thumbnail for the thumbnail loader.
 * Robolectric registers it: Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT, _display_name TEXT,"
                + " _data TEXT, title TEXT, mini_thumb_magic INTEGER, duration INTEGER, thumb TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", uri.getPathSegments().get(0));
        return ContentUris.withAppendedId(uri, db.insert("video", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and its arguments are ignored and only the volume filters rows, unlike the
        // device's media store, which applies them.
        return db.query("video", projection, "volume = ?", new String[]{uri.getPathSegments().get(0)}, null, null, sortOrder);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        try (Cursor cursor = db.query("video", new String[]{"thumb"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                throw new FileNotFoundException("No thumbnail for " + uri);
            }
            File thumb = new File(cursor.getString(0));
            return new AssetFileDescriptor(ParcelFileDescriptor.open(thumb, ParcelFileDescriptor.MODE_READ_ONLY), 0, thumb.length());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing, unlike the media store.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
