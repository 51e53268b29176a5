package app.ixsaria.ui.common.ui

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * Lets a screen resize for the soft keyboard while it is shown, and puts the window's previous
 * soft input mode back when the screen's view goes.
 */
class SoftInputModeManager @Inject constructor(private val fragment: Fragment) {

    fun adjustResize() {
        val window = fragment.requireActivity().window
        val previousMode = window.attributes.softInputMode
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = window.setSoftInputMode(previousMode)
        })
    }
}
