/*
 * Holds a subscription together with the isRID flag, which InvitesAdapter uses to choose between a
 * fixed label and the clinic name.
 */
package com.galvemex.distancesupport.ui.invite;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;

public class Invite
{
    private boolean isRID;
    private SubscriptionInfo subscriptionInfo;

    public Invite(boolean isRID, SubscriptionInfo subscriptionInfo)
    {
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
