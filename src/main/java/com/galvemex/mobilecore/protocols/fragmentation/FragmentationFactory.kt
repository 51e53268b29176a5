/*
 * Dagger assisted factory whose create passes a caller-chosen coroutine scope and direct fragment
 * receiver straight into the Fragmentation constructor.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Result
import kotlin.UByteArray

@AssistedFactory
interface FragmentationFactory {
    fun create(
        scope: CoroutineScope,
        directFragmentReceiver: MutableSharedFlow<Result<UByteArray>>,
    ): Fragmentation
}
