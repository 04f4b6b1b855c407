/*
 * Opaque handle returned by submit; it declares no methods.
 */
package com.rentato.mobilecashier.module.network.request;

public interface RequestMarker {
}
