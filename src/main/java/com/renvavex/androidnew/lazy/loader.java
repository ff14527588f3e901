package com.renvavex.androidnew.lazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.renvavex.androidnew.R;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads video thumbnails from the media store off the main thread and sets them on image views.
 */
public class loader {
    private final Context context;
    private final int size;
    /**
     * This maps each view to the id it was last asked to show. Weak keys let views that are no
     * longer referenced drop out.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public loader(Context context, int size, boolean b) {
        this.context = context;
        this.size = size;
    }

    /**
     * Shows the placeholder, then the thumbnail of the video whose media-store _id is id, once loaded;
     * nothing is loaded again for a view that already shows or loads that id.
     */
    public void DisplayImage(final String id, final ImageView imageView) {
        // put returns the previous id, so a repeat request for the same view and id is dropped. A
        // load that found no thumbnail is therefore not retried.
        if (id.equals(imageViews.put(imageView, id))) {
            return;
        }
        imageView.setImageResource(R.drawable.placeholder);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(id), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                if (bitmap == null) {
                    return;
                }
                final Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, size, size);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main thread. If the view was given another id
                        // meanwhile, this older result is dropped.
                        if (id.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(thumbnail);
                        }
                    }
                });
            }
        });
    }
}
