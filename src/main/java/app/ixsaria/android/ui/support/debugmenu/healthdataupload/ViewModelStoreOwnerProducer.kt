/*
 * Adapts an untyped owner producer into a ViewModelStoreOwner source; a null or non-owner result
 * makes invoke throw.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
  private val ownerProducer: () -> Any?,
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
