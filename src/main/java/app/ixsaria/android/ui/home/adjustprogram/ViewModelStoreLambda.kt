/*
 * Returns the resolved owner's ViewModelStore. The first call forces the Lazy to create that
 * owner.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
