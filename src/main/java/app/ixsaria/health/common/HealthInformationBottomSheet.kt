/*
 * Shows a bottom sheet dialog whose content layout, title view and close button are chosen by
 * integer arguments rather than fixed in the class. onCreateView inflates the layout through data
 * binding, reads the ids and wires the close button to navigate back. onViewCreated then runs an
 * accessibility focus sequence when both the title and the close button exist in the view, and
 * onCreateDialog applies the shared bottom-sheet setup. The two id fields carry values from
 * onCreateView to onViewCreated, so that order matters.
 */
package app.ixsaria.health.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ixsaria.ui.common.extensions.delayAccessibility
import app.ixsaria.ui.common.extensions.focusForAccessibility
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.setupBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HealthInformationBottomSheet : Hilt_HealthInformationBottomSheet() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    /**
     * Stays NO_RES_ID until onCreateView copies it from the arguments; onViewCreated reads it only
     * after that.
     */
    private var titleResId: Int = NO_RES_ID
    private var closeButtonResId: Int = NO_RES_ID

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bundle = requireArguments()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, bundle.getInt("layoutId"), container, false
        )
        titleResId = bundle.getInt("titleResId")
        closeButtonResId = bundle.getInt("closeButtonResId", NO_RES_ID)

        // Without a close id no click handler is attached, and the safe call skips the listener if
        // the layout has no view with that id.
        if (closeButtonResId != NO_RES_ID) {
            binding.root.findViewById<View>(closeButtonResId)?.setOnClickListener {
                navigateBack()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The focus sequence needs both views, so it runs only when both ids were given and both
        // views are found.
        if (titleResId != NO_RES_ID && closeButtonResId != NO_RES_ID) {
            val title = view.findViewById<View>(titleResId)
            val closeButton = view.findViewById<View>(closeButtonResId)
            if (title != null && closeButton != null) {
                delayAccessibility(title, closeButton)
            }
        }
    }

    /**
     * Runs the two steps in order inside lifecycleScope, which is cancelled when the fragment is
     * destroyed: focus moves to the title first, and only then is the close button's accessibility
     * delayed.
     */
    private fun delayAccessibility(
        title: View,
        closeButton: View
    ): Job = lifecycleScope.launch {
        focusForAccessibility(title)
        closeButton.delayAccessibility()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setupBottomSheet()
    }

    companion object {
        /**
         * Sentinel for "no view id", the same value as the -1 defaults in
         * HealthInformationBottomSheetArgs.
         */
        const val NO_RES_ID = -1
    }
}
