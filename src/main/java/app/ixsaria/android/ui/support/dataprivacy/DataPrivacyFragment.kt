/*
 * Shows the data privacy screen: the layout gets two view models through data binding, and a
 * toolbar back click navigates back.
 */
package app.ixsaria.android.ui.support.dataprivacy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.databinding.FragmentDataPrivacyBinding
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint

/**
 * 应用的隐私屏幕
 */
@AndroidEntryPoint
class DataPrivacyFragment : Hilt_DataPrivacyFragment(R.layout.fragment_data_privacy) {

    private val dataPrivacyViewModel: DataPrivacyViewModel by viewModels()
    /**
     * viewModels() makes this fragment the owner, so this consent view model is not shared with
     * other screens.
     */
    private val dataLoggingConsentViewModel: DataLoggingConsentViewModel by viewModels()

    private val binding: FragmentDataPrivacyBinding by rootBinding()

    override val screenTheme: Int get() = app.ixsaria.android.ui.R.style.App

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = dataPrivacyViewModel
        binding.dataLoggingConsentViewModel = dataLoggingConsentViewModel

        with(dataPrivacyViewModel) {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // even if the fragment itself survives.
            toolbarManager.backClickedLE.observe(viewLifecycleOwner) { navigateBack() }
        }
    }
}
