/*
 * Lazily builds one process-wide Volley ImageLoader on the first call and returns that same
 * instance afterwards. getImageLoader is synchronized, so two threads cannot both see null and
 * each create a loader with its own request queue. The queue is built from the application
 * context, so the static field does not keep an activity alive.
 */
package com.melvonix.android.framework.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley ImageLoader that the network image views share, with an in-memory cache.
 */
class Images {

    private static ImageLoader sImageLoader;

    @NonNull
    static synchronized ImageLoader getImageLoader(@NonNull Context context) {
        if (sImageLoader == null) {
            // Without a sizeOf override the LruCache counts entries, not bytes, so a twenty-first
            // URL evicts the least recently used bitmap.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            sImageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()),
                    new ImageLoader.ImageCache() {
                        @Override
                        public Bitmap getBitmap(String url) {
                            return cache.get(url);
                        }

                        @Override
                        public void putBitmap(String url, Bitmap bitmap) {
                            cache.put(url, bitmap);
                        }
                    });
        }
        return sImageLoader;
    }
}
