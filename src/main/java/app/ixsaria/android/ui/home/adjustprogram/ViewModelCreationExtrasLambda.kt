/*
 * Supplies CreationExtras from the explicit producer if there is one. Otherwise it uses the
 * owner's default extras, or CreationExtras.Empty.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The Lazy owner is resolved only when no producer was given.
        return this.extrasProducer?.invoke() ?:
        (this.ownerDelegate.value
            as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
