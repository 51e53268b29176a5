/*
 * Returns the Fragment it was constructed with on every call, so that it can be passed as a
 * no-argument function.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdjustProgramFragmentFragment21(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke() = fragment
}
