package com.welrevo.dagger.help;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The requests GlideApp.with(..) offers. Strings (urls, file paths) load as BitmapDrawable.
 */
public final class GlideRequests {
  private final RequestManager requestManager;

  GlideRequests(RequestManager requestManager) {
    this.requestManager = requestManager;
  }

  @NonNull
  public RequestBuilder<Bitmap> asBitmap() {
    return requestManager.asBitmap();
  }

  @NonNull
  public RequestBuilder<BitmapDrawable> load(@Nullable String string) {
    return requestManager.as(BitmapDrawable.class).load(string);
  }

  @NonNull
  public RequestBuilder<Drawable> load(@Nullable Uri uri) {
    return requestManager.load(uri);
  }
}
