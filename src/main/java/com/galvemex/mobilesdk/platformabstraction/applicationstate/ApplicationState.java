package com.galvemex.mobilesdk.platformabstraction.applicationstate;

/**
 * Defines the states of application.
 */
public enum ApplicationState {
    /**
     * In this state, the app has focus and is fully active.
     */
    FOREGROUND,
    /**
     * In this state, the app is still running and using background modes,
     * but it is not frontmost.
     */
    BACKGROUND,
    /**
     * Only used on iOS. The app enters this state when it has focus but only shows a tiny bar on top of the screen.
     */
    INACTIVE
}
