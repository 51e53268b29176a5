/*
 * Dismisses every attached fragment of type T, skipping other fragments, and does not fail when
 * state is already saved.
 */
package app.ixsaria.health.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

inline fun <reified T : DialogFragment> FragmentManager.dismissAllAllowingStateLoss() {
    fragments
        .mapNotNull { it as? T }
        .forEach { it.dismissAllowingStateLoss() }
}
