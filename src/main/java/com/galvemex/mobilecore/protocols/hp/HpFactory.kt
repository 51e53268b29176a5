/*
 * Assisted factory for Hp layers, given a scope and hpMultiCommandMaxPdu at creation.
 */
package com.galvemex.mobilecore.protocols.hp

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface HpFactory {
    fun create(scope: CoroutineScope, hpMultiCommandMaxPdu: Int): Hp
}
