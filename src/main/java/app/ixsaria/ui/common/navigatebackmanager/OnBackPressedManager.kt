package app.ixsaria.ui.common.navigatebackmanager

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject

/**
 * Back handling of one fragment: a custom behaviour (or none, when back is disabled) replaces the
 * default one while the fragment is started.
 */
class OnBackPressedManager @Inject constructor(private val fragment: Fragment) {

    private var callback: OnBackPressedCallback? = null

    fun disableBack() {
        setCustomBackBehaviour {}
    }

    fun enableBack() {
        resetBackBehaviour()
    }

    fun setBackStatus(enabled: Boolean) {
        if (enabled) enableBack() else disableBack()
    }

    fun setCustomBackBehaviour(behaviour: () -> Unit) {
        resetBackBehaviour()
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = behaviour()
        }.also { fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, it) }
    }

    fun resetBackBehaviour() {
        callback?.remove()
        callback = null
    }

    fun isBackNavigationPossible(): Boolean =
        fragment.findNavController().previousBackStackEntry != null
}
