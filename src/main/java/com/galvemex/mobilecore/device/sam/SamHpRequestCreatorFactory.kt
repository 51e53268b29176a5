/*
 * Dagger assisted factory that creates a SamHpRequestCreator for a given set of HP PDU limits.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamHpRequestCreatorFactory {

    fun create(hpMaxPdus: HpMaxPdus): SamHpRequestCreator
}
