/*
 * Mutable holder for two strings, with public fields and no checks.
 */
package com.rentato.mobilecashier.utils;

public class StringPair {
    /**
     * First element in pair.
     */
    public String first;

    /**
     * Second element in pair.
     */
    public String second;
}
