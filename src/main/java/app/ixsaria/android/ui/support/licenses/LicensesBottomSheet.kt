/*
 * Shows the license list in a bottom sheet dialog driven by LicensesViewModel. Once the view
 * exists, the view model goes to the data-bound layout, a one-shot adapter observer moves focus to
 * the first row, and two LiveData observers turn view-model events into going back or opening a
 * license link in an external browser.
 */
package app.ixsaria.android.ui.support.licenses

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ixsaria.android.R
import app.ixsaria.android.databinding.LicensesLayoutBinding
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.setupBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LicensesBottomSheet : Hilt_LicensesBottomSheet() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val binding: LicensesLayoutBinding by rootBinding()
    private val licensesViewModel by viewModels<LicensesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.licenses_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = licensesViewModel

        // Move focus to the first list item once the list has been filled
        binding.licenseListRcv.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                // Unregistering on the first change makes this run once, so later data changes
                // never pull focus back to the top.
                binding.licenseListRcv.adapter?.unregisterAdapterDataObserver(this)

                // children holds only the rows currently attached, so if none are laid out yet
                // nothing gets focus.
                binding.licenseListRcv.children.firstOrNull()?.apply {
                    requestFocus()
                    // The explicit focus event lets screen readers announce the row that just
                    // received focus.
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        })

        // Observing with viewLifecycleOwner removes these observers when the sheet's view is
        // destroyed, so a recreated view does not register duplicates.
        licensesViewModel.closeClickedLE.observe(viewLifecycleOwner) {
            navigateBack()
        }

        licensesViewModel.openLicenseUrlLD.observe(viewLifecycleOwner) { url ->
            openUrlInExternalBrowser(url)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            it.setupBottomSheet()
        }
}
