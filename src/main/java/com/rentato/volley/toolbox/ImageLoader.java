package com.rentato.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentato.volley.NetworkResponse;
import com.rentato.volley.Request;
import com.rentato.volley.RequestQueue;
import com.rentato.volley.Response;

/**
 * 图片加载：先查内存缓存，否则经请求队列下载、解码并放入缓存
 */
public class ImageLoader {

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    private final RequestQueue queue;
    private final ImageCache cache;

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.queue = queue;
        this.cache = cache;
    }

    void load(final String url, final NetworkImageView view) {
        Bitmap cached = cache.getBitmap(url);
        if (cached != null) {
            view.onImageLoaded(url, cached);
            return;
        }
        queue.add(new Request<Bitmap>(Request.Method.GET, url, null) {
            @Override
            protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
                return Response.success(BitmapFactory.decodeByteArray(response.data, 0, response.data.length),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(Bitmap bitmap) {
                if (bitmap != null) {
                    cache.putBitmap(url, bitmap);
                    view.onImageLoaded(url, bitmap);
                }
            }
        });
    }
}
