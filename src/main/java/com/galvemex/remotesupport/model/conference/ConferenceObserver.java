package com.galvemex.remotesupport.model.conference;

/**
 * Follows the conference state without being the conference's delegate (registered, not bound).
 */
public interface ConferenceObserver extends ConferenceDelegate {
}
