/*
 * Decides whether a remote support session may start and reports each outcome as a one-shot event,
 * while a Compose state drives the progress indicator. The screen supplies connectivity through
 * updateInternetConnectivity and sets networkType. tryStartSessionWithConnectionCheck then stops
 * if offline, may show a warning when not on Wi-Fi, and otherwise calls
 * tryStartSessionSkipConnectionCheck. That method checks the rendezvous ids on the external scope
 * and IO dispatcher. cancelStartSessionJob stops that check and hides progress.
 */
package app.ixsaria.android.ui.support.remote.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.models.rendezvous.RendezvousIdsValidity
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetRendezvousIdsValidityUseCase
import app.ixsaria.domain.usecases.remotesupport.GetWifiConnectionWarningDialogShouldShowAgainUseCase
import app.ixsaria.domain.usecases.remotesupport.SetWifiConnectionWarningDialogShouldShowAgainUseCase
import app.ixsaria.ui.common.internetconnectivity.NetworkType
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RemoteSupportHomeViewModel @Inject constructor(
    private val getRendezvousIdsValidityUseCase: GetRendezvousIdsValidityUseCase,
    private val getWifiConnectionWarningDialogShouldShowAgainUseCase: GetWifiConnectionWarningDialogShouldShowAgainUseCase,
    private val setWifiConnectionWarningDialogShouldShowAgainUseCase: SetWifiConnectionWarningDialogShouldShowAgainUseCase,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private var checkRendezvousIdsJob: Job? = null
    private val internetConnectivityLD = MutableLiveData<Boolean>()

    var networkType: NetworkType? = null

    fun updateInternetConnectivity(isInternetOn: Boolean) {
        internetConnectivityLD.postValue(isInternetOn)
    }

    fun tryStartSessionWithConnectionCheck() {
        // A null value, meaning nothing has been reported yet, counts as offline.
        if (internetConnectivityLD.value == true) {
            viewModelScope.launch {
                val showWarningDialog =
                    getWifiConnectionWarningDialogShouldShowAgainUseCase() && networkType != NetworkType.WIFI
                if (showWarningDialog) {
                    showWifiConnectionWarningDialogLE.fireEvent()
                } else {
                    tryStartSessionSkipConnectionCheck()
                }
            }
        } else {
            internetConnectionOffLE.fireEvent()
        }
    }

    /**
     * Stores false through the set use case and returns the launched Job.
     */
    fun setWifiConnectionWarningDialogDisabled() =
        viewModelScope.launch {
            setWifiConnectionWarningDialogShouldShowAgainUseCase(false)
        }

    fun tryStartSessionSkipConnectionCheck() {
        setProgressVisible(true)
        // Progress is shown first. The check runs on externalScope, so it does not end when this
        // ViewModel is cleared, and the job is kept so cancelStartSessionJob can stop it.
        checkRendezvousIdsJob = externalScope.launch(ioDispatcher) {
            when (getRendezvousIdsValidityUseCase()) {
                RendezvousIdsValidity.VALID -> {
                    // The valid case leaves progress visible; every other outcome hides it.
                    startRemoteSupportSessionLE.postFireEvent()
                }
                RendezvousIdsValidity.NOT_VALID -> {
                    rendezvousIdsNotValidLE.postFireEvent()
                    setProgressVisible(false)
                }
                RendezvousIdsValidity.SERVER_ERROR -> {
                    showServerErrorLE.postFireEvent()
                    setProgressVisible(false)
                }
                RendezvousIdsValidity.READING_FAILURE, RendezvousIdsValidity.HI_DISCONNECTED -> {
                    showHiDisconnectedLE.postFireEvent()
                    setProgressVisible(false)
                }
            }
            // Cancels the stored job only when it is this coroutine, so a newer check that has
            // replaced it is left running.
            checkRendezvousIdsJob?.takeIf { it === coroutineContext[Job] }?.cancel()
        }
    }

    fun cancelStartSessionJob() {
        // Does nothing to the job if no check was ever started.
        checkRendezvousIdsJob?.cancel()
        hideProgress()
    }

    fun hideProgress() = setProgressVisible(false)

    val startRemoteSupportSessionLE = ClickLiveEvent()
    val internetConnectionOffLE = ClickLiveEvent()
    val rendezvousIdsNotValidLE = ClickLiveEvent()
    val showHiDisconnectedLE = ClickLiveEvent()
    val showServerErrorLE = ClickLiveEvent()
    val showWifiConnectionWarningDialogLE = ClickLiveEvent()

    private val progressVisibleState = mutableStateOf(false)

    /**
     * Backed by Compose state, so composables that read it recompose when it changes.
     */
    val progressVisible: Boolean
        get() = progressVisibleState.value

    private fun setProgressVisible(value: Boolean) {
        progressVisibleState.value = value
    }
}
