/*
 * Forwards each call to the wrapped owner producer without caching, so every invoke runs that
 * producer again and returns its result.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdjustProgramFragmentOwner27(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer.invoke()
}
