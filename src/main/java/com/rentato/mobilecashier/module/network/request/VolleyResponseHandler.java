/*
 * Serves as both Volley listeners for one request and forwards the outcome to a ResponseCallback,
 * adding the request's original URL and the caller's tag.
 */
package com.rentato.mobilecashier.module.network.request;

import com.rentato.volley.NetworkResponse;
import com.rentato.volley.Response;
import com.rentato.volley.VolleyError;

public class VolleyResponseHandler extends RequestHolder implements
		Response.ErrorListener, Response.Listener {

	private ResponseCallback callback;
	private int tag = 0;

	public VolleyResponseHandler(ResponseCallback callback, int tag) {
		this.callback = callback;
		this.tag = tag;
	}

	public void deliverSuccess(NetworkResponse response) {
		callback.onSuccess(response.data, response.headers, getUrl(), tag);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		String msg;
		if (error.getMessage() != null) {
			msg = error.getMessage();
		} else {
			msg = "Server Response Error";
			// With no network response, reading statusCode throws and the generic text stays.
			// Example: a 500 reply gives "Server Response Error (500)".
			try {
				msg = "Server Response Error ("
						+ error.networkResponse.statusCode + ")";
			} catch (Exception e) {
			}
		}
		callback.onFailure(msg, getUrl(), tag);
	}

	@Override
	public void onResponse(Object response) {
		deliverSuccess((NetworkResponse) response);
	}

}
