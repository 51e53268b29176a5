/*
 * Double-tap control setting: whether accept-stream and end-call are enabled, the chosen
 * MODoubleTapControlAction, and an error flag.
 */
package com.galvemex.monitoring;

public final class MODoubleTapControl {
    final boolean acceptStreamAndEndCallEnabled;
    final MODoubleTapControlAction action;
    /**
     * Plain data, like the other hasError fields in this package. The constructor enforces no link
     * between this flag and the two settings, so action may be null either way.
     */
    final boolean hasError;

    public MODoubleTapControl(boolean acceptStreamAndEndCallEnabled, MODoubleTapControlAction action, boolean hasError) {
        this.acceptStreamAndEndCallEnabled = acceptStreamAndEndCallEnabled;
        this.action = action;
        this.hasError = hasError;
    }

    public boolean getAcceptStreamAndEndCallEnabled() {
        return this.acceptStreamAndEndCallEnabled;
    }

    public MODoubleTapControlAction getAction() {
        return this.action;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MODoubleTapControl{acceptStreamAndEndCallEnabled=" + this.acceptStreamAndEndCallEnabled + ",action=" + this.action + ",hasError=" + this.hasError + "}";
    }
}
