/*
 * Lists the files this feature needs: only the shared client data file, the one its read path
 * parses.
 */
package com.galvemex.nativemonitoring.services.configuration.hearingsystemid.internal

import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal object HearingSystemIdRequirements : FeatureRequirements {

    override val fileNames: List<FileName> = listOf(FileName.SHARED_CLIENT_DATA)
}
