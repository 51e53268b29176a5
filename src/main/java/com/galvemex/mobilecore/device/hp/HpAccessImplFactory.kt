/*
 * Dagger implements this factory; create passes both arguments into HpAccessImpl's assisted
 * constructor.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.ApiAccessManager

import dagger.assisted.AssistedFactory

@AssistedFactory
interface HpAccessImplFactory {
    fun create(
        internalHpAccess: InternalHpAccess,
        apiAccessManager: ApiAccessManager,
    ): HpAccessImpl
}
