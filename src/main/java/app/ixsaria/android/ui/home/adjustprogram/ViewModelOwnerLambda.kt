/*
 * Calls the owner producer on each invocation and returns its result without caching it.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
