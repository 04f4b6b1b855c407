/*
 * Low-level callback receiving the raw response bytes and headers, plus the request URL and the
 * caller's tag.
 */
package com.rentato.mobilecashier.module.network.request;

import java.util.Map;

public interface ResponseCallback {
	void onStart();

	void onFailure(String msg, String url, int tag);

	void onSuccess(byte[] response, Map<String, String> headers, String url, int tag);

}
