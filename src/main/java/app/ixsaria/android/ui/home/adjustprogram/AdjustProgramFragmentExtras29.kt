/*
 * Supplies the CreationExtras for building a ViewModel as a no-argument function object. The
 * supplied producer wins when it returns non-null. Otherwise the owner's default extras are used.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdjustProgramFragmentExtras29(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    // Uses the supplied extras, else the owner's defaults, else empty extras.
    override fun invoke(): CreationExtras {
        val fromFn = extrasProducer?.invoke()
        if (fromFn != null) {
            return fromFn
        }
        // The owner Lazy is read only after the producer is absent or yields null, so a usable
        // producer result never forces the owner to be created here.
        val owner = ownerLazy.value
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
