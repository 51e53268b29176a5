/*
 * Shows a fullscreen spinner with a progress title while the view model deletes the health
 * personal data, and turns the view model's event streams into dialogs or navigation. Back is
 * blocked in onViewCreated. The no-internet dialog can retry the deletion or leave, and the server
 * error dialog leaves. Success moves forward to personal details through the directions class
 * below. Connectivity changes from the injected checker are passed to the view model as a boolean.
 */
package app.ixsaria.health.profile.personaldetailsdelete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.android.ui.R
import app.ixsaria.android.ui.databinding.FullscreenSpinnerLayoutBinding
import app.ixsaria.ui.common.account.showNoInternetDialog
import app.ixsaria.ui.common.account.showServerErrorDialog
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment showing a fullscreen spinner while the health profile deletion is running
 * */
@AndroidEntryPoint
internal class HealthPersonalDetailsDataDeletingFragment :
    Hilt_HealthPersonalDetailsDataDeletingFragment(R.layout.fullscreen_spinner_layout) {

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    /**
     * Shared back-press switch; the dialog callbacks below call enableBack just before
     * navigateBack.
     */
    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val spinnerLayoutBinding: FullscreenSpinnerLayoutBinding by rootBinding()
    /**
     * Scoped to this fragment through viewModels(), so the deletion state outlives configuration
     * changes.
     */
    private val viewModel: HealthPersonalDetailsDataDeletingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back stays disabled while deleting;
        // it is enabled again only from the error dialogs
        onBackPressedManager.disableBack()
        // The title string comes from the common module's resources, not the ui R used for the
        // layout.
        spinnerLayoutBinding.fullscreenSpinnerTv.setText(app.ixsaria.android.common.R.string.personaldetails_healthprofile_progresstitle)
        setupObservers()
    }

    private fun setupObservers() {
        // Try again reruns the deletion with back still disabled; cancel re-enables back first so
        // that leaving works.
        viewModel.showNoInternetDialogLE.observe(viewLifecycleOwner) {
            showNoInternetDialog(
                onTryAgain = viewModel::deleteHealthPersonalData,
                onCancel = {
                    onBackPressedManager.enableBack()
                    navigateBack()
                },
            )
        }
        viewModel.showServerErrorDialogLE.observe(viewLifecycleOwner) {
            showServerErrorDialog(
                onAccept = {
                    onBackPressedManager.enableBack()
                    navigateBack()
                },
            )
        }
        // The success branch goes through the generated action and has no enableBack call.
        viewModel.deleteSuccessEventLE.observe(viewLifecycleOwner) {
            val navDirections = HealthPersonalDetailsDataDeletingFragmentDirections
                .actionHealthPersonalDetailsDataDeletingFragmentToPersonalDetailsFragment()
            navigate(navDirections)
        }
        // ON maps to true and every other state maps to false.
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) { state ->
            viewModel.updateInternetConnectivityLD(state == InternetConnectivityState.ON)
        }
    }

}
