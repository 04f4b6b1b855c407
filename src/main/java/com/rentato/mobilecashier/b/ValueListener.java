/*
 * Single callback delivering a paired name and mac string together.
 */
package com.rentato.mobilecashier.b;

public interface ValueListener {
	void onPairResult(String name, String mac);
}
