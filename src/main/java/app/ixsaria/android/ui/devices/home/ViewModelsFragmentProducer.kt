/*
 * Yields the wrapped fragment itself each time it is invoked.
 */
package app.ixsaria.android.ui.devices.home

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(private val fragment: Fragment) : () -> Fragment
{
	override fun invoke(): Fragment = fragment
}
