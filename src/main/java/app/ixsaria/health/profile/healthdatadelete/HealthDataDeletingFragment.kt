/*
 * Shows a full-screen spinner titled with the deleting-health-data string and waits for the view
 * model to signal success or failure. On each signal it navigates to the deleted screen or the
 * error screen. onViewCreated disables back first, then sets the title, then registers every
 * observer on viewLifecycleOwner, so they stop when the view is destroyed. Two more observers push
 * the connectivity checker's status and the inverted paired-device flag back into the view model.
 */
package app.ixsaria.health.profile.healthdatadelete

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import app.ixsaria.android.ui.R
import app.ixsaria.android.ui.databinding.FullscreenSpinnerLayoutBinding
import app.ixsaria.data.extensions.sendProfileHealthDataDeletionErrorEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class HealthDataDeletingFragment :
    Hilt_HealthDataDeletingFragment(R.layout.fullscreen_spinner_layout) {

    private val spinnerLayoutBinding: FullscreenSpinnerLayoutBinding by rootBinding()

    private val viewModel: HealthDataDeletingViewModel by viewModels()

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is disabled before any observer exists, and nothing in this fragment turns it on
        // again, so the user leaves only through the navigation to a result screen.
        onBackPressedManager.disableBack()
        spinnerLayoutBinding.fullscreenSpinnerTv.setText(app.ixsaria.android.common.R.string.deletinghealthdata_title)
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.showHealthDataDeletingErrorScreenLE.observe(
            viewLifecycleOwner
        ) {
            // Only the error path logs an event here; the success path navigates without logging.
            eventLogger.sendProfileHealthDataDeletionErrorEvent()

            navigate(
                HealthDataDeletingFragmentDirections
                    .actionHealthDataDeletingFragmentToHealthDataDeleteErrorFragment()
            )
        }

        viewModel.showHealthDataDeletedScreenLE.observe(
            viewLifecycleOwner
        ) {
            navigate(
                HealthDataDeletingFragmentDirections
                    .actionHealthDataDeletingFragmentToHealthDataDeletedFragment()
            )
        }

        // Only InternetConnectivityState.ON counts as connected; every other state is passed to
        // the view model as false.
        internetConnectivityChecker.connectedStatusLD.observe(
            viewLifecycleOwner
        ) { status ->
            viewModel.updateInternetConnectivityLD(status == InternetConnectivityState.ON)
        }

        viewModel.areNotAllPairedHisConnectedLD.observe(
            viewLifecycleOwner
        ) {
            // The flag is inverted before going back in: true, meaning not all paired devices are
            // connected, becomes false.
            viewModel.updateDevicesConnectionStatusLD(!it)
        }
    }
}
