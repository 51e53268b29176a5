package com.galvemex.mobilesdk.requiredinterface

import java.util.UUID

/**
 * Ml access data analytics settings
 * All of the properties are required to keep the ml access data connection active.
 */
interface ConnectionAnalyticsSettings {
    //region Properties
    /**
     * Identifier of a pairing
     */
    val pairingId: UUID

    /**
     * Identifier of a connection authorization session
     */
    val appSessionId: UUID

    /**
     * If set to `true`, ml access data connection will continue to run in background.
     * Value of `true` should only be used when promotional content is active.
     */
    val keepConnectionForInactiveApp: Boolean?
    //endregion Properties
}
