/*
 * Keeps app-wide networking state: onCreate stores the running application in a static field so
 * getInstance can reach it, and the getters build one Volley request queue and one ImageLoader on
 * first use, then return the same objects. The ImageLoader sends its requests through that shared
 * queue and checks an in-memory cache first.
 */
package com.zallario.obcips.Commons;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds one Volley queue and an ImageLoader with an in-memory bitmap cache.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run, so it only works after the system has
        // created the application.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context, so the queue is not tied to the life of any
            // single screen.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // LruCache counts each entry as size 1 by default, so 64 means at most 64 bitmaps;
            // adding a 65th evicts the least recently used one.
            final LruCache<String, Bitmap> cache = new LruCache<>(64);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    // A null here is a cache miss, which makes the ImageLoader fetch the image
                    // through the request queue.
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
