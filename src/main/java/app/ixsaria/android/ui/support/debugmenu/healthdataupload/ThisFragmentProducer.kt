/*
 * Wraps one fragment as a function that always returns that same instance.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.fragment.app.Fragment

private class ThisFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment>{
  override fun invoke(): Fragment = fragment
}
