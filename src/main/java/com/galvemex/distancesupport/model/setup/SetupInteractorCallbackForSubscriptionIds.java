/*
 * Completion callback for fetching subscription ids; carries subscription ids, rendezvous ids and
 * any error.
 */
package com.galvemex.distancesupport.model.setup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface SetupInteractorCallbackForSubscriptionIds {
    void finished(List<String> subscriptionIds, List<String> rendezvousIds, IxsaRiaError error);
}
