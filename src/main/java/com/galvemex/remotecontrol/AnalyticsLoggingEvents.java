package com.galvemex.remotecontrol;

/**
 * The analytics events of the remote control.
 */
public enum AnalyticsLoggingEvents {
    RC_FITTING_TRANSLATION_REQUEST,
    RC_FITTING_TRANSLATION_RESPONSE,
    RC_MIGRATION_EVENT
    ;
}
