/*
 * Volley request whose body can be a String, a RequestParams or a Map, and which hands the raw
 * NetworkResponse to a success listener unparsed. The constructor turns a RequestParams into an
 * HttpEntity once. getBody, getBodyContentType and getParams then choose the body source from the
 * body and entity fields.
 */
package com.rentato.mobilecashier.module.network.request;

import com.rentato.volley.NetworkResponse;
import com.rentato.volley.Request;
import com.rentato.volley.Response;
import com.rentato.volley.http.HttpEntity;
import com.rentato.volley.http.StringHttpEntity;
import com.rentato.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

class EntityRequest extends Request<NetworkResponse> {

	private Object body = null;
	private HttpEntity entity = null;
	private final Response.Listener<NetworkResponse> listener;

	/**
	 * 
	 * @param method
	 *            HTTP Method
	 * @param url
	 *            HTTP URL to fetch
	 * @param body
	 *            String, RequestParams or Map
	 * @param listener
	 *            success listener
	 * @param errorListener
	 *            error listener
	 */
	public EntityRequest(int method, String url, Object body,
			Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.body = body;
		this.listener = listener;

		// Only a RequestParams yields an entity; a String or Map body leaves entity null and is
		// handled later in getBody or getParams.
		if (this.body != null) {
			if (this.body instanceof RequestParams) {
				this.entity = ((RequestParams) this.body).buildEntity();
			}
		}
	}

	protected void dispatchResponse(NetworkResponse response) {
		listener.onResponse(response);
	}

	@Override
	protected void deliverResponse(NetworkResponse response) {
		dispatchResponse(response);
	}

	@Override
	public byte[] getBody() {
		// Order of precedence: a non-empty String body is sent as UTF-8, and an empty String gives
		// null, meaning no body. Otherwise a built entity is serialized, and failing that the base
		// class decides.
		if (body != null) {
			if (body instanceof String) {
				String data = (String) body;
				if (data.length() == 0)
					return null;
				try {
					return data.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					// should never happen
					e.printStackTrace();
				}
			}
		}
		if (entity != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				entity.writeTo(bos);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			return bos.toByteArray();
		}
		return super.getBody();
	}

	@Override
	public String getBodyContentType() {
		// Without an entity, the content type of an empty StringHttpEntity is reported, including
		// for String and Map bodies.
		if (entity != null)
			return entity.getContentType();
		else {
			return new StringHttpEntity().getContentType();
		}
	}

	@Override
	protected Map<String, String> getParams() {
		if (entity == null) {
			if (body != null) {
				if (body instanceof Map) {
					return (Map) body;
				}
			}
		}
		return null;
	}

	@Override
	protected Response<NetworkResponse> parseNetworkResponse(
			NetworkResponse response) {
		// The response passes through unchanged, with cache metadata taken from its headers, so
		// text decoding happens later in the callback chain.
		return Response.success(response, HttpHeaderParser
				.parseCacheHeaders(response));
	}

}
