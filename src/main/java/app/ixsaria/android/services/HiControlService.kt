/*
 * Runs as a foreground service that keeps the hearing aid remote-control widget and its
 * notification in step with device state, and carries out the widget's volume, mute, program and
 * disconnect actions. On creation it starts in the foreground and then launches four coroutines in
 * one scope: three feature observers and a debounced collector that combines nine state flows into
 * a single trigger for widget refreshes. Actions arrive as intents in onStartCommand and update
 * the widget at once, while the device writes happen in coroutines. A local volume change is kept
 * in actualVolumeValue; each write to it stamps volumeValueLastUpdatedTime, which holds back
 * flow-driven refreshes and decides whether a pending volume write is cancelled. onDestroy cancels
 * the scope, then moves the widget to its disconnected state and removes the notification.
 */
package app.ixsaria.android.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import app.ixsaria.android.extensions.filterNotNullValues
import app.ixsaria.android.extensions.takeIfNoneNull
import app.ixsaria.android.notifications.BASIC_REMOTE_CONTROL_NOTIFICATION_ID
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlWidgetReceiver
import app.ixsaria.data.extensions.sendWidgetMuteEvent
import app.ixsaria.data.extensions.sendWidgetProgramChangeEvent
import app.ixsaria.data.extensions.sendWidgetVolumeEvent
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.extensions.longMillis
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.usecases.aggregates.BasicRemoteControlAggregateUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase
import app.ixsaria.ui.common.ui.common.Constants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlin.annotation.AnnotationRetention
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HiControlService : Hilt_HiControlService() {

    @Inject
    lateinit var provider: Provider<BasicRemoteControlAggregateUseCase>

    @Inject
    lateinit var getAdvancedHiStateUseCase: Provider<GetAdvancedHiStateUseCase>

    @Inject
    lateinit var getGetHiManagerModeFlowUseCase: GetHiManagerModeFlowUseCase

    @Inject
    lateinit var hiLocationFeatureProvider: Provider<HiLocationFeature>

    @Inject
    lateinit var connectionManagerFeatureProvider: Provider<ConnectionManagerFeature>

    @Inject
    lateinit var rutNotificationFeatureExecutorProvider: Provider<RutNotificationFeature>

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var logger: AppLogger

    @Inject
    lateinit var eventLogger: EventLogger

    private var updateVolumeValueJob: Job? = null

    /**
     * Each of these flows is lazy, so the provider or use case is only resolved on first access,
     * which comes after injection in onCreate.
     */
    private val pairedHiGroupFlow: StateFlow<PairedHiGroup> by lazy { provider.get().getPairedHiGroupUseCase() }

    private val advancedHiStateFlow: StateFlow<Map<HiSide, HiConnectionState>> by lazy { getAdvancedHiStateUseCase.get().invoke() }

    private val batteryLevelFlow: StateFlow<Map<HiSide, Int?>> by lazy { provider.get().batteryLevelUseCase() }

    private val volumeValueFlow: StateFlow<Map<HiSide, Double>> by lazy { provider.get().getVolumeValueUseCase() }

    private val volumeRangeFlow: StateFlow<Map<HiSide, PropertyRange>> by lazy { provider.get().getVolumeRangeUseCase() }

    private val muteStatesFlow: StateFlow<Map<HiSide, Boolean>> by lazy { provider.get().getMuteStatesUseCase() }

    private val hiManagerModeFlow: Flow<HiManagerMode> by lazy { getGetHiManagerModeFlowUseCase.invoke() }

    private val dualVolumeModeSelectedFlow: Flow<Boolean> by lazy { provider.get().getDualVolumeModeSelectedUseCase() }

    private val selectableProgramsFlow: Flow<List<HiProgram>> by lazy { provider.get().getSelectableProgramsUseCase() }

    private val activeProgramFlow: Flow<HiProgram?> by lazy { provider.get().getActiveProgramUseCase() }

    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(dispatcher) }

    /**
     * The next fields are written by the combine collector's onEach steps and read by the action
     * handlers, so they hold whatever the flows last emitted.
     */
    private var isDualModeSelected = false

    private var volumeValueLastUpdatedTime = 0L

    /**
     * Every assignment stamps the current time, even one that repeats the old value. This happens
     * both in changeVolume and in the combine collector.
     */
    private var actualVolumeValue by Delegates.observable(
        initialValue = null as Map<HiSide, Double>?,
        onChange = { _, _, _ ->
            volumeValueLastUpdatedTime = Clock.nowInMillis
        },
    )

    private var isOtaRunning = false
    private var programs = emptyList<HiProgram>()
    private var currentProgram: HiProgram? = null

    private val hiControlNotificationBuilder: HiControlNotificationBuilder by lazy {
        HiControlNotificationBuilder(applicationContext)
    }

    /**
     * Initializes and returns an instance of [RutNotificationFeature] feature
     * @return an instance of [RutNotificationFeature]
     */
    private val rutNotificationFeature: RutNotificationFeature by lazy {
        rutNotificationFeatureExecutorProvider.get()
    }

    /**
     * Looked up on each access, and it can be null, so callers use a safe call.
     */
    private val notificationManager: NotificationManager?
        get() = ContextCompat.getSystemService(this, NotificationManager::class.java)

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "onCreate()")

        // If the service cannot enter the foreground, onCreate returns here and no observers or
        // collectors are started.
        if (!startForegroundIfPossible()) {
            return
        }

        // The observer is handed a check that returns the scope's isActive state, which stays true
        // until onDestroy cancels the scope.
        coroutineScope.launch {
            connectionManagerFeatureProvider.get().observe {
                isActive
            }
        }

        coroutineScope.launch {
            // The combined value is only a trigger that emits Unit. The actual state is read from
            // the StateFlows after the debounce. The onEach steps cache programs, the active
            // program and dual mode for changeProgram and other readers.
            combine(
                pairedHiGroupFlow,
                advancedHiStateFlow,
                batteryLevelFlow,
                volumeValueFlow,
                muteStatesFlow,
                hiManagerModeFlow,
                selectableProgramsFlow.onEach { programs = it },
                activeProgramFlow.onEach { currentProgram = it },
                dualVolumeModeSelectedFlow.onEach { isDualModeSelected = it },
            ) {
                Unit
            }
                .debounce(Constants.debounceDelay)
                .collectLatest {
                    // Despite its name, a true value skips this update. That happens when the
                    // scope is inactive or when actualVolumeValue was set less than debounceDelay
                    // ago. For example, with a 500 ms delay and a change at t=1000, a trigger at
                    // t=1300 is dropped so that a stale device value does not overwrite the
                    // optimistic widget volume.
                    val needToUpdate = !isActive || Clock.nowInMillis < volumeValueLastUpdatedTime + Constants.debounceDelay.longMillis()

                    if (needToUpdate) {
                        return@collectLatest
                    }

                    // This assignment also restamps the time, so any further trigger within the
                    // next debounceDelay is skipped as well.
                    actualVolumeValue = volumeValueFlow.value

                    // first() reads only the mode current at this moment; it does not keep
                    // observing.
                    val hiManagerMode = hiManagerModeFlow.first()

                    logger.v(FunctionalArea.HI_CONTROL_SERVICE, "SDK is in mode HiManager.${hiManagerMode}")

                    isOtaRunning = hiManagerMode == HiManagerMode.OtaUpdate

                    // During an OTA update no refresh is sent. Otherwise the update carries no
                    // volume, mute or program extras, only the OTA flag.
                    if (!isOtaRunning) {
                        updateEverything()
                    }
                }
        }

        coroutineScope.launch {
            hiLocationFeatureProvider.get().observe {
                isActive
            }
        }

        coroutineScope.launch {
            rutNotificationFeature.observe {
                isActive
            }
        }
    }

    /**
     * Prefers the optimistic local volume. A null or empty map falls back to the latest value from
     * the flow.
     */
    private fun getCurrentVolume(): Map<HiSide, Double>? {
        return actualVolumeValue.takeIf { it?.isNotEmpty() == true } ?: volumeValueFlow.value
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "onStartCommand() -> Action: ${intent?.action} ")

        // Each start re-asserts foreground state first. A null or unknown action does nothing but
        // still returns START_REDELIVER_INTENT, so the system can redeliver the last intent if it
        // kills the service.
        return if (startForegroundIfPossible()) {
            when (intent?.action) {
                Action.STOP_SERVICE.value -> stopSelf()
                Action.PLUS_VOLUME.value -> changeVolume(VOLUME_INCREASE_MULTIPLIER)
                Action.MINUS_VOLUME.value -> changeVolume(VOLUME_DECREASE_MULTIPLIER)
                Action.MUTE.value -> changeMute()
                Action.NEXT_PROGRAM.value -> changeProgram(NEXT_PROGRAM)
                Action.PREVIOUS_PROGRAM.value -> changeProgram(PREVIOUS_PROGRAM)
                Action.DISCONNECT_HIS.value -> disconnectHis()
                Action.UNPAIRED_HIS.value -> showUnpairedHis()
            }

            logger.v(FunctionalArea.HI_CONTROL_SERVICE, "Return: START_REDELIVER_INTENT")
            START_REDELIVER_INTENT
        } else {
            logger.v(FunctionalArea.HI_CONTROL_SERVICE, "Return: START_NOT_STICKY")
            START_NOT_STICKY
        }
    }

    /**
     * The steps run in order inside one coroutine: the location is saved before the manager mode
     * is reset to Default, and stopSelf runs only after both suspending calls and the notification
     * removal have finished.
     */
    private fun disconnectHis() {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "disconnectHis()")
        coroutineScope.launch {
            hiLocationFeatureProvider.get().saveLocation()

            provider.get().setHiManagerModeUseCase(HiManagerMode.Default)

            rutNotificationFeature.removeNotification()

            stopSelf()
        }
    }

    /**
     * Unlike disconnectHis, this runs synchronously and does not touch the manager mode or the
     * saved location.
     */
    private fun showUnpairedHis() {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "change to unpaired devices screen")
        disconnectWidget()

        rutNotificationFeature.removeNotification()

        stopSelf()
    }

    override fun onDestroy() {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "Destroying service")
        // Cancelling first stops the collectors and any pending delayed volume write before the
        // widget is set to disconnected.
        coroutineScope.cancel()
        updateUIOnDestroy()
        super.onDestroy()
    }

    /**
     * Puts the widget into the disconnected state and removes the notification
     */
    private fun updateUIOnDestroy() {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "Update UI before destroying service")
        disconnectWidget()
        removeNotification()
    }

    /**
     * Sends an update to the widget; only the values that are specified are added as extras
     * @param leftVolume the volume of the left hearing aid
     * @param rightVolume the volume of the right hearing aid
     * @param isMuted the new mute state
     * @param isProgramChangeEnabled whether changing the program is enabled
     */
    private fun updateEverything(
        leftVolume: Double? = null,
        rightVolume: Double? = null,
        isMuted: Boolean? = null,
        isProgramChangeEnabled: Boolean? = null,
    ) {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "updateEverything() -> volume: (l=${leftVolume},r=${rightVolume}) muted: ${isMuted}, Is program changed enabled? $isProgramChangeEnabled")

        // Only non-null arguments become extras, so the widget can tell an unchanged value
        // (absent) apart from a new one.
        BasicRemoteControlWidgetReceiver.notifyWidget(this) {
            action = "BasicRemoteControlWidget_Update"

            if (leftVolume != null) {
                putExtra("EXTRA_LEFT_VOLUME", leftVolume)
            }
            if (rightVolume != null) {
                putExtra("EXTRA_RIGHT_VOLUME", rightVolume)
            }
            if (isMuted != null) {
                putExtra("EXTRA_MUTE", isMuted)
            }
            if (isProgramChangeEnabled != null) {
                putExtra("EXTRA_PROGRAM_CHANGE_ENABLED", isProgramChangeEnabled)
            }

            // The OTA flag is always sent, including by disconnectWidget.
            putExtra("OTA_UPDATE_STARTED", isOtaRunning)
        }
    }

    private fun disconnectWidget() {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "disconnectWidget()")

        BasicRemoteControlWidgetReceiver.notifyWidget(this) {
            action = "BasicRemoteControlWidget_Disconnect"
            putExtra("OTA_UPDATE_STARTED", isOtaRunning)
        }
    }

    private fun removeNotification() {
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "removeNotification()")

        // The same id is passed to startForegroundService.
        notificationManager?.cancel(BASIC_REMOTE_CONTROL_NOTIFICATION_ID)
    }

    private fun changeMute() {
        // The current state counts as muted if any side is muted, so a mixed state toggles to
        // unmuted.
        val currentMute = isMuted()
        val newMuteState = !currentMute
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, if (!currentMute) "mute()" else "unmute()")

        // The device write is launched asynchronously, and the widget shows the new state straight
        // away without waiting for it.
        coroutineScope.launch(dispatcher) {
            provider.get().setMuteStatesUseCase(newMuteState)
        }
        updateEverything(isMuted = newMuteState)

        eventLogger.sendWidgetMuteEvent(newMuteState)
    }

    /**
     * @param programChange an integer value representing changing the hearing aid program to a higher or lower one
     */
    private fun changeProgram(
        @ProgramChange programChange: Int,
    ) {
        // Returns early when there is no active program or when it is missing from the selectable
        // list.
        val currentIndex = programs.indexOf(currentProgram ?: return)
        if (currentIndex < 0 || programs.size <= 1) {
            return
        }
        // mod keeps the index in range and wraps around. With 3 programs at index 0,
        // PREVIOUS_PROGRAM gives (-1).mod(3) = 2, and NEXT_PROGRAM from index 2 gives 0.
        val newIndex = (currentIndex + programChange).mod(programs.size)

        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "updateProgram() -> From: $currentIndex to $newIndex")

        val toProgram = programs[newIndex]
        coroutineScope.launch {
            provider.get().setActiveProgramUseCase(toProgram)
        }

        // The event is logged immediately, before the launched program change has completed.
        eventLogger.sendWidgetProgramChangeEvent(
            provider.get().getProgramNameUseCase(toProgram),
        )
    }

    private fun changeVolume(
        @VolumeChange volumeChange: Int,
    ) {
        val volume = getCurrentVolume()

        // Without any known volume, the tap is ignored and nothing is logged or sent.
        if (volume != null) {
            logger.v(
                FunctionalArea.HI_CONTROL_SERVICE,
                "changeVolume() -> Increase: $volumeChange actual = $actualVolumeValue volumeValueFlow =${volumeValueFlow.value}",
            )
            // If the last volume change was within debounceDelay, the still-pending write is
            // cancelled, so rapid taps collapse into one write. With a 500 ms delay, taps at 0 and
            // 200 ms cancel the first job. Because the second step starts from the optimistic
            // value, the single write is two steps up.
            val needToCancelJob = !(Clock.nowInMillis - volumeValueLastUpdatedTime > Constants.debounceDelay.longMillis())

            if (needToCancelJob) {
                updateVolumeValueJob?.cancel()
            }

            val newVolume = volume.calculateChange(volumeChange)
            // Storing the result here lets the next tap build on it rather than on the
            // not-yet-updated device value.
            actualVolumeValue = newVolume
            updateVolumeValueJob =
                coroutineScope.launch {
                    // Unmuting happens before the delay, so a volume change also unmutes the
                    // device even if the write itself is later cancelled.
                    if (isMuted()) {
                        provider.get().setMuteStatesUseCase(false)
                    }
                    delay(Constants.debounceDelay)
                    provider.get().setVolumeValueUseCase(newVolume)
                }
            // A side missing from newVolume (disconnected, or with no value or range) yields null,
            // and its extra is left out.
            updateEverything(
                leftVolume = newVolume[HiSide.LEFT],
                rightVolume = newVolume[HiSide.RIGHT],
                isMuted = false,
            )

            // Reported as an increase only for the +1 multiplier.
            eventLogger.sendWidgetVolumeEvent(
                volumeChange == VOLUME_INCREASE_MULTIPLIER,
            )
        }
    }

    private fun isMuted() = provider.get().getMuteStatesUseCase().value.values.any { it == true }

    /**
     * Applies one step per connected side, clamped to that side's range. With value 5, step 1 and
     * range 0..10, +1 gives 6. At 10, +1 stays at 10 and -1 gives 9. Sides that are not connected,
     * or that lack a value or a range, are left out of the result.
     */
    private fun Map<HiSide, Double>.calculateChange(
        @VolumeChange multiplier: Int,
    ): Map<HiSide, Double> {
        val states = advancedHiStateFlow.value
        val volumeRanges = volumeRangeFlow.value

        return HiSide.entries
            .filter { states[it] is HiConnectionState.Connected }
            .associateWith {
                this[it] to volumeRanges[it]
            }
            .mapValues {
                it.value.takeIfNoneNull()
                    ?.let { (value, range) ->
                        min(max(value + range.stepSize * multiplier, range.valueFrom), range.valueTo)
                    }
            }
            .filterNotNullValues()
    }

    /**
     * Uses the same notification id that removeNotification cancels, and passes every candidate
     * foreground type. The returned flag decides whether onCreate and onStartCommand continue.
     */
    private fun startForegroundIfPossible(): Boolean = startForegroundService(
        BASIC_REMOTE_CONTROL_NOTIFICATION_ID,
        hiControlNotificationBuilder.createNotification(),
        getForegroundServiceTypes(),
        logger,
    ).also { 
        logger.v(FunctionalArea.HI_CONTROL_SERVICE, "Is foreground service started? $it")
    }

    /**
     * Lets clients in the same process get the service instance directly after binding. Each
     * access is logged.
     */
    inner class LocalBinder : Binder() {
        val service: HiControlService
            get() {
                logger.i(FunctionalArea.HI_CONTROL_SERVICE, "LocalBinder.service.get()")
                return this@HiControlService
            }
    }

    /**
     * Lets lint restrict the volume parameters to +1 or -1. With SOURCE retention, nothing is kept
     * at runtime.
     */
    @IntDef(
        VOLUME_INCREASE_MULTIPLIER,
        VOLUME_DECREASE_MULTIPLIER,
    )
    @Retention(AnnotationRetention.SOURCE)
    private annotation class VolumeChange

    @IntDef(
        NEXT_PROGRAM,
        PREVIOUS_PROGRAM,
    )
    @Retention(AnnotationRetention.SOURCE)
    private annotation class ProgramChange

    /**
     * value is the intent action string that onStartCommand matches on.
     */
    enum class Action(
        val value: String,
    ) {  
        PLUS_VOLUME("plus_volume"),
        MINUS_VOLUME("minus_volume"),
        MUTE("mute"),
        NEXT_PROGRAM("next_program"),
        PREVIOUS_PROGRAM("previous_program"),
        DISCONNECT_HIS("disconnect_his"),
        UNPAIRED_HIS("show_unpaired_his"),
        STOP_SERVICE("stop_service"),
        ;

        /**
         * Gives each action a distinct PendingIntent request code, so pending intents for
         * different actions do not replace one another. Reordering the entries changes these
         * codes.
         */
        val requestCode = BASE_REQUEST_CODE + ordinal
    }

    companion object {
        /**
         * The foreground types the service may run with: connected device for the hearing aids and
         * location for finding them; any one whose requirements are met lets it start.
         */
        fun getForegroundServiceTypes(): List<ServiceType> = listOf(ServiceType.ConnectedDevice, ServiceType.Location)

        private const val VOLUME_INCREASE_MULTIPLIER = 1
        private const val VOLUME_DECREASE_MULTIPLIER = -1
        private const val NEXT_PROGRAM = 1
        private const val PREVIOUS_PROGRAM = -1
        private const val BASE_REQUEST_CODE = 1320

        fun createPendingIntent(
            context: Context,
            action: Action,
            flag: Int = PendingIntent.FLAG_IMMUTABLE,
        ): PendingIntent = run {
            // If any foreground type's requirements are met, a foreground-service PendingIntent is
            // built. Otherwise a plain service PendingIntent is built. FLAG_IMMUTABLE is always
            // OR-ed into the caller's flag.
            val required = getForegroundServiceTypes().any { it.hasRequirements(context) }

            if (required) {
                PendingIntent.getForegroundService(context, action.requestCode, createIntent(context, action), flag or PendingIntent.FLAG_IMMUTABLE)!!
            } else {
                PendingIntent.getService(context, action.requestCode, createIntent(context, action), flag or PendingIntent.FLAG_IMMUTABLE)!!
            }
        }

        fun createIntent(context: Context) = Intent(context, HiControlService::class.java)

        fun createIntent(
            context: Context,
            action: Action,
        ): Intent {
            // The action is set on an otherwise plain explicit intent for this service, which
            // onStartCommand then dispatches on.
            val intent = createIntent(context)
            intent.action = action.value
            return intent
        }

        /**
         * @param context The context to use to check HasRequirements
         * @param intent The intent to pass to startForegroundService
         */
        fun startServiceIfHasNecessaryPermissions(context: Context, intent: Intent) {
            // When no foreground type's requirements are met, the service is not started and
            // nothing is reported to the caller.
            val hasRequirements = getForegroundServiceTypes().any { it.hasRequirements(context) }

            if (hasRequirements) {
                ContextCompat.startForegroundService(context, intent)
            }
        }
    }
}
