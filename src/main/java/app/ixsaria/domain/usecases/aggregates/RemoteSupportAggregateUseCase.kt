/*
 * Bundles twelve remote-support use cases into one injectable holder, so a consumer can depend on
 * a single object rather than on each use case separately. The holder has no logic of its own.
 * Callers reach each use case through its public property and invoke it directly.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceAudioMutedUseCase
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceCameraTypeUseCase
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceStateUseCase
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportConferenceVideoStateUseCase
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportFittingStateUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportApplicationInBackgroundUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceChangeCameraUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceInternetConnectivityInfoUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceInterruptedUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceMutedAudioUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferenceMutedVideoUseCase
import app.ixsaria.domain.usecases.remotesupport.SetRemoteSupportConferencePhoneBatteryUseCase
import javax.inject.Inject

/**
 * The javax.inject constructor lets the dependency-injection graph build this holder, so it can
 * only be created if every one of the twelve parameter types can itself be provided. Because it is
 * a data class, equality, hashCode and toString are generated from all twelve properties. `copy`
 * can swap out a single use case, for example a fake in a test, and keep the other eleven.
 */
data class RemoteSupportAggregateUseCase @Inject constructor(
    val getRemoteSupportConferenceStateUseCase: GetRemoteSupportConferenceStateUseCase,
    val getRemoteSupportFittingStateUseCase: GetRemoteSupportFittingStateUseCase,
    val setRemoteSupportConferenceMutedAudioUseCase: SetRemoteSupportConferenceMutedAudioUseCase,
    val setRemoteSupportConferenceMutedVideoUseCase: SetRemoteSupportConferenceMutedVideoUseCase,
    val setRemoteSupportConferenceChangeCameraUseCase: SetRemoteSupportConferenceChangeCameraUseCase,
    val setRemoteSupportConferenceInternetConnectivityInfoUseCase: SetRemoteSupportConferenceInternetConnectivityInfoUseCase,
    val setRemoteSupportConferencePhoneBatteryUseCase: SetRemoteSupportConferencePhoneBatteryUseCase,
    val setRemoteSupportApplicationInBackgroundUseCase: SetRemoteSupportApplicationInBackgroundUseCase,
    val setRemoteSupportConferenceInterruptedUseCase: SetRemoteSupportConferenceInterruptedUseCase,
    val getRemoteSupportConferenceAudioMutedUseCase: GetRemoteSupportConferenceAudioMutedUseCase,
    val getRemoteSupportConferenceVideoStateUseCase: GetRemoteSupportConferenceVideoStateUseCase,
    val getRemoteSupportConferenceCameraTypeUseCase: GetRemoteSupportConferenceCameraTypeUseCase
)
