/*
 * Pairs a boolean flag with a SubscriptionInfo for one row in InvitesAdapter. When the flag is
 * set, the row shows fixed text and no chevron; otherwise it shows the clinic name.
 */
package com.galvemex.phonak.dsapp.views.invite;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;

public class Invite {
	private boolean isRID;
	private SubscriptionInfo subscriptionInfo;
	
	public Invite(boolean isRID, SubscriptionInfo subscriptionInfo) {
		this.isRID = isRID;
		this.subscriptionInfo = subscriptionInfo;
	}

	public boolean isRID() {
		return isRID;
	}

	public SubscriptionInfo getSubscriptionInfo() {
		return subscriptionInfo;
	}
}
