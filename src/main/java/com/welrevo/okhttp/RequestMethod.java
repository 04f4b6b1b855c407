package com.welrevo.okhttp;

/**
 * HTTP method names.
 */
public class RequestMethod {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    public static final String HEAD = "HEAD";

    /**
     * Whether a request of this method may carry a body: all but GET and HEAD.
     */
    public static boolean supportBody(String method) {
        return !GET.equals(method) && !HEAD.equals(method);
    }
}
