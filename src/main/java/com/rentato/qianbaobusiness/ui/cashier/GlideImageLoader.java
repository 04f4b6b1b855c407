/*
 * Loads banner images for the youth banner library. It pads the ImageView 15dp on each side, loads
 * the path as a bitmap with automatic disk caching and a placeholder, center-crops it, and rounds
 * the corners by 5dp using GlideRoundTransform.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Context;
import android.widget.ImageView;

import com.welrevo.dagger.help.GlideApp;
import com.welrevo.utils.DisplayUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentato.qianbaobusiness.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setPadding(DisplayUtils.dp2px(15), 0, DisplayUtils.dp2px(15), 0);
        // path must be a String; any other object type throws ClassCastException at this cast.
        GlideApp.with(context).asBitmap().load((String) path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.img_place_adverts)
                .transform(new GlideRoundTransform(5)).into(imageView);
    }
}
