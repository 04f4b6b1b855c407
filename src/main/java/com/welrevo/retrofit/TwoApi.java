package com.welrevo.retrofit;

/**
 * Declares no endpoints, so a Retrofit proxy of it offers no calls.
 */
public interface TwoApi {
}
