/*
 * Glide transformation that first center-crops the bitmap to the target size and then redraws it
 * with rounded corners. The corner radius is given in dp and converted to pixels with the system
 * display density. For example, 5dp on a density of 2.0 gives 10px.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    private static float radius = 0f;

    /**
     * Default corner radius is 4dp.
     */
    public GlideRoundTransform() {
        this(4);
    }

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(int dp) {
        super();
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-cropping first makes the rounded rectangle match the final outWidth by outHeight
        // output rather than the source size.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the same size when one is available, otherwise
        // allocates one; ARGB_8888 keeps an alpha channel for the corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source pixels inside the drawn shape; the parts of the
        // canvas outside the rounded rectangle are not drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
