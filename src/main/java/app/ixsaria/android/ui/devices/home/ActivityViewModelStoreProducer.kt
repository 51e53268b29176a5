package app.ixsaria.android.ui.devices.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the fragment's host activity.
 */
class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore
{
	// requireActivity throws IllegalStateException when the fragment is not attached to an
	// activity.
	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
