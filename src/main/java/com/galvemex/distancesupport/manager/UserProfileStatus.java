package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/// The UserProfileManager informs you about the status of starting and stopping.

public class UserProfileStatus {
    /**
     * Holds one state and its error. The error is stored as given and may be null, and neither
     * value changes after construction.
     */
    public UserProfileStatus(UserProfileState state, IxsaRiaError error) {
        this.state = state;
        this.error = error;
    }

    public enum UserProfileState {
        /// The UserProfileManager was started and will soon be connected to the backend.
        STARTING,
        /// The UserProfileManager was started and is connected to the backend.
        STARTED,
        /// The UserProfileManager is stopping.
        STOPPING,
        /// The UserProfileManager is stopped.
        STOPPED,
    }

    private UserProfileState state;
    private IxsaRiaError error;

    public UserProfileState getState() { return state; }
    public IxsaRiaError getError() { return error; }
}
