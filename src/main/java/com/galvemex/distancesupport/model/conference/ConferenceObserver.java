/*
 * Takes ConferenceDelegate callbacks for observers added through Conference.registerObserver.
 */
package com.galvemex.distancesupport.model.conference;

public interface ConferenceObserver extends ConferenceDelegate
{
}
