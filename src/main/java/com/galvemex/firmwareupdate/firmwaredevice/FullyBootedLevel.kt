/*
 * Connection boot level for a fully booted device, holding mobile core integrity and
 * confidentiality levels as a data class.
 */
package com.galvemex.firmwareupdate.firmwaredevice

import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel

data class FullyBootedLevel(val integrityLevel: MobileCoreIntegrityLevel,
                            val confidentialityLevel: MobileCoreConfidentialityLevel): ConnectionBootLevel()
