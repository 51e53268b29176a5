package com.galvemex.remotesupport.manager.liveswitch.conference;

public interface TokenCallback {
    /** success: a fresh token (and PIN code) was stored on App. */
    void fetchTokenCompleted(boolean success);
}
