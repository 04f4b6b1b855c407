/*
 * Sets up shared, process-level services. init must be called with the Application before
 * getImageLoader is used, and getImageLoader returns null until then. init prepares
 * RequestManager, builds the shared ImageLoader on its request queue with an in-memory bitmap
 * cache, and initialises CashierSession.
 */
package com.rentato.mobilecashier;

import android.annotation.TargetApi;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.rentato.mobilecashier.module.network.request.RequestManager;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.volley.toolbox.ImageLoader;

public class QBCashier {
    private static ImageLoader sImageLoader;

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static void init(Application context){
        RequestManager.getInstance().init(context);

        //初始化图片加载
        sImageLoader = new ImageLoader(RequestManager.getInstance().getQueue(), new BitmapLruCache());

        //初始化本地存储
        CashierSession.getInstance();
        CashierSession.init(context);
    }

    /***
     * 圖片緩存
     */
    @TargetApi(12)
    public static class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        public BitmapLruCache() {
            // The default capacity is one eighth of the maximum heap in KB; for example, a 256 MB
            // heap gives 262144 KB, so the cache holds 32768 KB.
            this(getDefaultLruCacheSize());
        }

        public BitmapLruCache(int sizeInKiloBytes) {
            super(sizeInKiloBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Measures each entry in KB to match the capacity unit. A 100×100 bitmap with 400 row
            // bytes counts as 40000 / 1024 = 39. Integer division makes bitmaps under 1 KB count
            // as 0.
            return value.getRowBytes() * value.getHeight() / 1024;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }

        // Returns one eighth of the maximum heap size, in kilobytes.
        public static int getDefaultLruCacheSize() {
            // Dividing by 1024 before the cast keeps large heap sizes within int range.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            return maxMemory / 8;
        }
    }
}
