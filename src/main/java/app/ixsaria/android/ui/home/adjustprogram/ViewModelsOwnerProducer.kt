/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner, so a null or non-owner result fails
 * the cast.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
