/*
 * Holds a subscription manager lifecycle state together with an optional IxsaRiaError; both are
 * set once by the constructor and read back through two getters.
 */
package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public class SubscriptionStatus {
    public SubscriptionStatus(SubscriptionState state, IxsaRiaError error) {
        this.state = state;
        this.error = error;
    }

    public enum SubscriptionState {
        STARTING,
        STARTED,
        STOPPING,
        STOPPED
    }

    private SubscriptionState state;
    private IxsaRiaError error;

    public SubscriptionState getState() { return state; }
    public IxsaRiaError getError() { return error; }
}
