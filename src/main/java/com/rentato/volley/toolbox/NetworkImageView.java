package com.rentato.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示网络图片的ImageView：加载完成前显示默认图，地址为空时只显示默认图
 */
public class NetworkImageView extends ImageView {
    private String url;
    private int defaultImageId;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        if (defaultImageId != 0) {
            setImageResource(defaultImageId);
        } else {
            setImageBitmap(null);
        }
        if (!TextUtils.isEmpty(url) && imageLoader != null) {
            imageLoader.load(url, this);
        }
    }

    void onImageLoaded(String url, Bitmap bitmap) {
        // 列表复用时只显示当前地址的图片
        if (url.equals(this.url)) {
            setImageBitmap(bitmap);
        }
    }
}
