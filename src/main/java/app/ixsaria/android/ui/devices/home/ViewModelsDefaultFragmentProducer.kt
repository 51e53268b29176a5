/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package app.ixsaria.android.ui.devices.home

import androidx.fragment.app.Fragment

class ViewModelsDefaultFragmentProducer(private val fragment: Fragment) : () -> Fragment
{
	override fun invoke(): Fragment = fragment
}
