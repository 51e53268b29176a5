/*
 * Completion callback for fetching subscription details; carries the received SubscriptionInfo
 * list and the error, null on success.
 */
package com.galvemex.distancesupport.model.setup;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface SetupInteractorCallbackForSubscriptionList {
    void finished(List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error);
}
