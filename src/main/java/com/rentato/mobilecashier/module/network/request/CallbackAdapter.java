/*
 * Adapts a RequestListener to the byte-based ResponseCallback: each call is forwarded to the
 * listener, and on success the response bytes are first decoded as UTF-8 text. A listener that is
 * an Activity is held only weakly, so a pending request does not keep that screen reachable. Once
 * it has been collected, calls are silently dropped.
 */
package com.rentato.mobilecashier.module.network.request;

import android.app.Activity;

import com.rentato.mobilecashier.module.network.request.RequestManager.RequestListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class CallbackAdapter implements ResponseCallback {

	private WeakReference<RequestListener> activityRef;
	private RequestListener callback;

	/**
	 * Exactly one of the two fields is set, chosen by whether the listener is an Activity; a null
	 * listener leaves both null and makes every call a no-op.
	 */
	public CallbackAdapter(final RequestListener callback) {
		if (callback instanceof Activity) {
			this.activityRef = new WeakReference<RequestListener>(callback);
		} else {
			this.callback = callback;
		}
	}

	@Override
	public void onStart() {
		if (this.activityRef != null) {
			RequestListener actCb = activityRef.get();
			if (actCb != null) {
				actCb.onStart();
				return;
			}
		}
		if (this.callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onFailure(String msg, String url, int tag) {
		if (this.activityRef != null) {
			RequestListener actCb = activityRef.get();
			if (actCb != null) {
				actCb.onFailure(msg, url, tag);
				return;
			}
		}
		if (this.callback != null) {
			callback.onFailure(msg, url, tag);
		}
	}

	@Override
	public void onSuccess(byte[] response, Map<String, String> headers, String url, int tag) {
		String json = null;
		try {
			json = new String(response, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (this.activityRef != null) {
			RequestListener actCb = activityRef.get();
			if (actCb != null) {
				actCb.onSuccess(json, headers, url, tag);
				return;
			}
		}
		if (this.callback != null) {
			callback.onSuccess(json, headers, url, tag);
		}
	}

}
