/*
 * Holds the one-second delay, in milliseconds, before re-subscribing to health values.
 */
package app.ixsaria.data

const val DELAY_RE_SUBSCRIBE_TO_HEALTH_VALUES_MILLIS = 1000L
