/*
 * Returns the same fragment it was given, on every invocation.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment

class ViewModelFragmentLambda(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.fragment
    }
}
