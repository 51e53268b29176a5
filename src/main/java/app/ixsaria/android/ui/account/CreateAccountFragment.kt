/*
 * Screen offering registration or login, where each choice passes through an internet check before
 * navigation. Button clicks from the screen's own view model are handed to the activity-scoped
 * auth view model together with the event that leads to navigation. This fragment observes those
 * navigation events and navigates, forwarding the from argument. Connectivity changes are pushed
 * into the auth view model, and its no-internet event opens a dialog that can repeat the check.
 */
package app.ixsaria.android.ui.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.R
import app.ixsaria.android.databinding.CreateAccountFragmentBinding
import app.ixsaria.ui.common.account.showNoInternetDialog
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.utils.ClickLiveEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreateAccountFragment : Hilt_CreateAccountFragment(R.layout.create_account_fragment) {

    @Inject
    lateinit var backPressedManager: OnBackPressedManager

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    private val viewBinding: CreateAccountFragmentBinding by rootBinding()
    private val viewModel: CreateAccountViewModel by viewModels()
    /**
     * Activity-scoped, so connectivity state and the no-internet event are shared with other
     * screens of the same activity.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private val args: CreateAccountFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupConnectivityCheckerObserver()

        viewBinding.viewModel = viewModel

        // Clicks never navigate directly; the matching navigation event goes to the connection
        // check.
        viewModel.registerClickLE.observe(viewLifecycleOwner) {
            authViewModel.checkInternetConnection(viewModel.doRegistrationLE)
        }
        viewModel.loginClickLE.observe(viewLifecycleOwner) {
            authViewModel.checkInternetConnection(viewModel.doLoginLE)
        }

        viewModel.doRegistrationLE.observe(viewLifecycleOwner) {
            // args.from is passed on unchanged to the next destination.
            navigate(CreateAccountFragmentDirections.actionRegistration(args.from))
        }

        viewModel.doLoginLE.observe(viewLifecycleOwner) {
            navigate(CreateAccountFragmentDirections.actionLogin(args.from))
        }

        // The event carries the blocked navigation event so the dialog can retry it.
        authViewModel.showNoInternetDialogLE.observe(viewLifecycleOwner) {
            showNoInternetDialog(it)
        }
    }

    private fun setupConnectivityCheckerObserver() {
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) {
            // Only ON counts as connected; any other state is reported as offline.
            authViewModel.updateInternetConnectivity(it == InternetConnectivityState.ON)
        }
    }

    /**
     * Retrying repeats the connection check with the same event that was blocked.
     */
    private fun showNoInternetDialog(triggeredLiveEvent: ClickLiveEvent) {
        showNoInternetDialog({
            authViewModel.checkInternetConnection(triggeredLiveEvent)
        })
    }

}
