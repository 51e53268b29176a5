/*
 * Returns the ViewModelStore of the owner held in the Lazy as a no-argument function; the first
 * call creates that owner, and later calls reuse it.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdjustProgramFragmentStore3(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
