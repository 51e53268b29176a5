/*
 * Receives conference lifecycle states: an initial state that the return value accepts or refuses,
 * then each later change with its error or null.
 */
package com.galvemex.distancesupport.model.conference;

import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface ConferenceDelegate
{
	public boolean initializeConferenceState(GeneralState conferenceState);
	public void conferenceStateDidChange(GeneralState generalState, IxsaRiaError error);
}
