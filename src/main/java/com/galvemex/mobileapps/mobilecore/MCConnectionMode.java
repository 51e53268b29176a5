/*
 * Connection mode chosen for each connect call through MCOpenOptions.
 */
package com.galvemex.mobileapps.mobilecore;

public enum MCConnectionMode {
    STANDARD,
    HIGH_THROUGHPUT,
    BACKGROUND
}
