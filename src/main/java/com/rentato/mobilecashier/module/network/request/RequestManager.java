/*
 * Process-wide entry point for HTTP calls: init must run once with a Context to create the Volley
 * queue. After that, submit builds an EntityRequest, wraps the callback in a
 * VolleyResponseHandler, applies headers, timeout and retries, and enqueues it. GET parameters
 * move into the query string, while POST parameters travel in the body. The returned RequestMarker
 * is that handler, which also holds the request. The post helpers add fixed default headers and
 * wrap a RequestListener in a CallbackAdapter.
 */
package com.rentato.mobilecashier.module.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.rentato.volley.AuthFailureError;
import com.rentato.volley.DefaultRetryPolicy;
import com.rentato.volley.NetworkResponse;
import com.rentato.volley.Request;
import com.rentato.volley.RequestQueue;
import com.rentato.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestManager {

	public static interface RequestListener {
		void onStart();

		void onFailure(String msg, String url, int tag);

		void onSuccess(String response, Map<String, String> headers, String url, int tag);
	}

	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private volatile static RequestManager instance;

	/**
	 * Stays null until init runs; submit throws NullPointerException while it is null.
	 */
	private RequestQueue queue = null;

	private RequestManager() {
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	/**
	 * toQueryString(true) already begins with '?', so fullUrl is taken to have no query yet; with
	 * no text fields the URL is returned unchanged.
	 */
	private String buildUrl(String fullUrl, RequestParams params) {
		StringBuilder finalUrl = new StringBuilder(fullUrl);
		String queryStr = params.toQueryString(true);
		if (!TextUtils.isEmpty(queryStr)) {
			finalUrl.append(queryStr);
		}
		return finalUrl.toString();
	}

	private String appendQuery(String url, String query) {
		if (TextUtils.isEmpty(query))
			return url;
		// Example: appendQuery("/a?x=1", "y=2") gives "/a?x=1&y=2", while "/a" gives "/a?y=2".
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	/**
	 * Keys and values are turned into text with String.valueOf, so a null value becomes the text
	 * null, and both are URL-encoded as UTF-8 in the map's iteration order.
	 */
	private String mapToQuery(Map<?, ?> map) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<?, ?> e : map.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		return sb.toString();
	}

	private Map defaultHeaders() {
		Map headers = new HashMap<String, String>();
		headers.put("Accept-Resthub-Spec", "application/vnd.resthub.v2+json");
		headers.put("Uni-Source", "mobilecashier/Android (com.rentato.mobilecashier)");
		return headers;
	}

	/**
	 * @param method
	 *            Request.Method.GET or Request.Method.POST
	 * @param url
	 *            request url
	 * @param params
	 *            RequestParams, String or Map
	 * @param headers
	 *            http request headers
	 * @param callback
	 *            request callback
	 * @param shouldCache
	 *            whether the response may be cached (POST is never cached)
	 * @param timeout
	 *            http timeout
	 * @param maxRetries
	 *            retry times
	 * @param tag
	 *            request tag
	 * @return handle of the submitted request
	 */
	public RequestMarker submit(int method, String url, Object params, Map<String, String> headers,
			ResponseCallback callback, boolean shouldCache, int timeout, int maxRetries, int tag) {
		// The callback is required; it is wrapped so that both Volley listeners report to it with
		// the given tag.
		if (callback == null)
			throw new NullPointerException();

		VolleyResponseHandler listener = new VolleyResponseHandler(callback, tag);
		Request<NetworkResponse> request = null;

		if (params == null) {
			request = new EntityRequest(method, url, null, listener, listener);
			request.setShouldCache(shouldCache);

		} else {
			// HTTP POST Request
			if (Request.Method.POST == method) {
				request = new EntityRequest(method, url, params, listener, listener);
				request.setShouldCache(false);

				// HTTP Get Request
			} else if (Request.Method.GET == method) {
				String requestUrl = url;
				if (params instanceof RequestParams) {
					requestUrl = buildUrl(url, (RequestParams) params);
				} else if (params instanceof Map) {
					requestUrl = appendQuery(url, mapToQuery((Map<?, ?>) params));
				} else if (params instanceof String) {
					requestUrl = appendQuery(url, (String) params);
				}
				// The parameters now live in the URL, so the request itself carries no body.
				request = new EntityRequest(method, requestUrl, null, listener, listener);
				request.setShouldCache(shouldCache);

			} else {
				// unsupported method: no request is built
				request = null;
			}
		}

		// add default gzip encoding header
		Map newHeaders = new HashMap();
		if (headers != null && !headers.isEmpty())
			newHeaders.putAll(headers);
		// Caller headers win; gzip is requested only when the caller has not set Accept-Encoding.
		if (newHeaders.get("Accept-Encoding") == null) {
			newHeaders.put("Accept-Encoding", "gzip");
		}
		try {
			request.getHeaders().putAll(newHeaders);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}

		// The timeout is in milliseconds (post passes 15 * 1000), and maxRetries counts retries
		// after the first attempt.
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, 1f));

		// The handler needs the request to report its URL in callbacks, so this link is made
		// before the request is queued.
		listener.setRequest(request);

		if (queue == null) {
			// request queue not initialized
			throw new NullPointerException();
		}
		// onStart runs on the caller's thread before the request is queued, so it comes before
		// onSuccess or onFailure.
		callback.onStart();
		queue.add(request);
		return listener;
	}

	public RequestMarker submit(int method, String url, Object params, Map<String, String> headers,
			RequestListener callback, boolean shouldCache, int timeout, int maxRetries, int tag) {
		return submit(method, url, params, headers, new CallbackAdapter(callback), shouldCache, timeout, maxRetries,
				tag);
	}

	public RequestMarker post(String url, Object params, RequestListener callback, int tag) {
		// Fixed defaults: no caching, a 15000 ms timeout and no retries.
		return postWithOptions(url, params, callback, false, 15 * 1000, 0, tag);
	}

	public RequestMarker postWithOptions(String url, Object params, RequestListener callback, boolean shouldCache,
			int timeout, int maxRetries, int tag) {
		return submit(Request.Method.POST, url, params, defaultHeaders(), callback, shouldCache, timeout, maxRetries,
				tag);
	}

	public void init(Context context) {
		queue = Volley.newRequestQueue(context);
	}

	public RequestQueue getQueue() {
		return queue;
	}

}
