package app.ixsaria.android.ui.devices.home

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of the assisted view model.
 */
class AssistedFragmentProducer(private val fragment: Fragment) : () -> Fragment
{
	// Always yields the constructor's fragment, so the owner is the same on every call.
	override fun invoke(): Fragment = fragment
}
