/*
 * Consent kinds, each carrying the string name used for it.
 */
package com.galvemex.mobilesdk.requiredinterface

enum class Consent(val consentName: String) {
    IXSARIA_HEALTH("ixsaria-health")
}
