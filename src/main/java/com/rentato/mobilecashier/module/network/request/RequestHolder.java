/*
 * Keeps the Volley request a handler belongs to, so the handler can report that request's original
 * URL; setRequest must run before getUrl.
 */
package com.rentato.mobilecashier.module.network.request;

import com.rentato.volley.Request;

public class RequestHolder implements RequestMarker {

	protected Request<?> request;

	protected String getUrl() {
		return this.request.getOriginUrl();
	}

	public void setRequest(Request<?> request) {
		this.request = request;
	}
}
