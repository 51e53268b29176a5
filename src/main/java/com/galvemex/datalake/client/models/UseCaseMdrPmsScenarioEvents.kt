/*
 * Describes one serializable payload that groups event lists by a versioned schema path, one
 * property per event type. Each JSON key carries the event type's path and version, and
 * kotlinx.serialization maps that key to a list of the matching schema class. Every property is
 * nullable and defaults to null, so any subset of event types can be present in a payload.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName strings, not the Kotlin property names, define the wire keys. A property can be
 * renamed without changing the format, but editing a key string changes which JSON field it reads
 * and writes. A missing key decodes to null, while "[]" decodes to an empty list, so callers can
 * tell "absent" from "no events". With the default Json settings, nulls equal to their defaults
 * are left out when encoding. Because this is a data class, equality compares every list element
 * by element.
 */
@Serializable
public data class UseCaseMdrPmsScenarioEvents(
    @SerialName("Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0")
    public val fswEventsApplicationEventsRemSessionFinished010: List<SchemasFswEventsApplicationEventsRemSessionFinished010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0")
    public val fswEventsApplicationEventsHiFirmwareUpdated030: List<SchemasFswEventsApplicationEventsHiFirmwareUpdated030>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/FittingDevicesDetected/0.1.0")
    public val fswEventsApplicationEventsFittingDevicesDetected010: List<SchemasFswEventsApplicationEventsFittingDevicesDetected010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0")
    public val fswEventsApplicationEventsHiConnectionChanged010: List<SchemasFswEventsApplicationEventsHiConnectionChanged010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/DemonstratorSessionFinished/0.1.0")
    public val fswEventsApplicationEventsDemonstratorSessionFinished010: List<SchemasFswEventsApplicationEventsDemonstratorSessionFinished010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiTrialUpdated/0.1.0")
    public val fswEventsApplicationEventsHiTrialUpdated010: List<SchemasFswEventsApplicationEventsHiTrialUpdated010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/HiResetToFactory/0.1.0")
    public val fswEventsApplicationEventsHiResetToFactory010: List<SchemasFswEventsApplicationEventsHiResetToFactory010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0")
    public val fswEventsApplicationEventsApplicationInitialized040: List<SchemasFswEventsApplicationEventsApplicationInitialized040>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/EventDeliveryFailed/0.1.0")
    public val fswEventsApplicationEventsEventDeliveryFailed010: List<SchemasFswEventsApplicationEventsEventDeliveryFailed010>? = null,
    @SerialName("Fsw/Events/ApplicationEvents/InitializationCompleted/0.1.0")
    public val fswEventsApplicationEventsInitializationCompleted010: List<SchemasFswEventsApplicationEventsInitializationCompleted010>? = null,
    @SerialName("Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0")
    public val fswEventsUserActionsUserSentLogFilesPerEmail010: List<SchemasFswEventsUserActionsUserSentLogFilesPerEmail010>? = null,
    @SerialName("Fsw/Events/UserActions/UserRespondedToExceptionDialog/0.1.0")
    public val fswEventsUserActionsUserRespondedToExceptionDialog010: List<SchemasFswEventsUserActionsUserRespondedToExceptionDialog010>? = null,
)
