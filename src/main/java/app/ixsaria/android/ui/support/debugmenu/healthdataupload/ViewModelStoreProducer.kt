/*
 * Reads the ViewModelStore from a lazily resolved owner, so the owner is first created when the
 * store is requested.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore>{
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
