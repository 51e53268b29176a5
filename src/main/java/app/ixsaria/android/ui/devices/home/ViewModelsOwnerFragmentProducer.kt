/*
 * Hands back the same fragment on every invoke, acting as a producer.
 */
package app.ixsaria.android.ui.devices.home

import androidx.fragment.app.Fragment

class ViewModelsOwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment
{
	override fun invoke() = fragment
}
