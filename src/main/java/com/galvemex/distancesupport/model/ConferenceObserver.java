/*
 * Interface with ConferenceDelegate's callbacks, for observers registered on Conference.
 */
package com.galvemex.distancesupport.model;

public interface ConferenceObserver extends ConferenceDelegate {
}
