/*
 * Turns the hearing devices' physical connection state into a remote-control connection state and
 * starts or stops a remote control to match. Physical state changes arrive from
 * HIConnectionManager through connectionCascade and land in physicalConnectionState. Sides that
 * changed are copied into rcConnectionState, whose change handler initializes the remote control
 * (at once, or after a short wait when only one side is up) or tears it down. Model state changes
 * of the remote control come back through remoteControlCascade and raise each side to
 * RC_CONNECTING or RC_CONNECTED, or lower it to BT_CONNECTED. A single instance is created through
 * the companion's initialize and shared as instance.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.preference.PreferenceManager

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.common.DoIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.Notifiable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.WeakRefDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isOneOf
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.HardwareRemoteControlFactory
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.LegacyRemoteControlDevice
import com.galvemex.remotesupport.manager.mobilecore.MobileCoreManager

import java.lang.ref.WeakReference

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Can only be built through the companion's initialize. It publishes RC_CONNECTION_STATE and
 * REMOTE_CONTROL changes through its own notifierToken and propertyChanged.
 */
class RemoteControlManager private constructor (mobileCoreManager: MobileCoreManager, contextWeakRef: WeakReference<Context>): Notifiable<RCMANProperty>, Cascadeable<RCMANProperty, RecurringEvent<RCMANProperty>> {

    override val notifierToken = EventNotifierToken<RCMANProperty>()
    override val propertyChanged = RecurringEvent(notifierToken)

    private val hiConnectionManager: HIConnectionManager = HIConnectionManager(mobileCoreManager)
    /**
     * Read through a weak reference, so it becomes null once the Context is collected; every use
     * below handles null.
     */
    private val context: Context? by WeakRefDelegate(contextWeakRef)

    // Only the sides whose physical state changed take over the new value.
    private var physicalConnectionState by DoIfValueChanged(ConnectionState.NONE to ConnectionState.NONE) { oldState ->
        updateRcConStateFromPhysConState(old = oldState, physicalConnectionState = this)
    }

    /**
     * The handler sees the new pair as this and the previous pair as oldState. With old (NONE,
     * NONE) and new (BT_CONNECTED, NONE), a 500 ms job is started; if the right side then reaches
     * BT_CONNECTED, that job is cancelled and initialization runs at once. When a pairing flag is
     * set and the old pair was not both NONE, the remote control is torn down instead.
     */
    var rcConnectionState: ConnectionStatePair by NotifyIfValueChanged(ConnectionState.NONE to ConnectionState.NONE, trigger = arrayOf(RCMANProperty.RC_CONNECTION_STATE)) { oldState ->
        fun initializeRemoteControl() {
            Log.d(TAG, "initializeRemoteControl()")
            initializeRCWithActiveSides()
            weaveMCStateWithRCState()
        }

        if (!isBinauralPaired && !isMonauralPaired || oldState.bothNone) {
            if (this.all(ConnectionState.BT_CONNECTED)) {
                singleSideRCInitDelayedJob?.takeIf(Job::isActive)?.cancel()
                initializeRemoteControl()
            } else if (this.any(ConnectionState.BT_CONNECTED)) {
                // Only one side is up so far: give the other device some time before initializing.
                singleSideRCInitDelayedJob?.takeIf(Job::isActive)?.cancel()
                singleSideRCInitDelayedJob = GlobalScope.launch {
                    delay(WAIT_FOR_OTHER_DEVICE_DELAY)
                    initializeRemoteControl()
                }
            }
        } else {
            Log.d(TAG, "remoteControl.tearDown()")
            singleSideRCInitDelayedJob?.takeIf(Job::isActive)?.cancel()
            remoteControl?.tearDown()
        }
    }
        private set

    /**
     * Built once, while the properties are initialized, so context must be declared above this
     * line. When the Context is already gone, the value is null and every later remoteControl?.
     * call does nothing.
     */
    var remoteControl: RemoteControl? by DoIfValueChanged(buildRemoteControl(mobileCoreManager.infoDbGlue, mobileCoreManager.mobileCore, context)) { _ ->
        notifierToken.notify(RCMANProperty.REMOTE_CONTROL)
    }
        private set

    internal var connectionCascade: BaseCascade<RemoteControlManager>? = null
    internal var remoteControlCascade: BaseCascade<RemoteControlManager>? = null

    private var singleSideRCInitDelayedJob: Job? = null

    /**
     * The cascades run after all properties are set. remoteControlCascade is bound to the
     * remoteControl value present at that moment.
     */
    init {
        registrationCascade(this::connectionCascade) {
            recurring(hiConnectionManager) {
                handle(RCCMProperty.PHYSICAL_CONNECTION_STATE) { physicalConnectionState = target.connectionState }
            }
        }
        registrationCascade(this::remoteControlCascade) {
            recurring(remoteControl) {
                handleNullable(RemoteControlTrackableProperty.MODEL_STATE) {
                    Log.d("hiConnectionState", "Model State changed: ${this.target?.modelState}")
                    weaveMCStateWithRCState()
                }
            }
        }
    }

    /**
     * The value is passed on unchanged; how it is timed and cancelled is up to
     * HIConnectionManager.
     */
    fun scheduleDisconnect(seconds: Int) {
        hiConnectionManager.scheduleDisconnect(seconds)
    }

    fun cancelScheduledDisconnect() = hiConnectionManager.cancelScheduledDisconnect()

    fun establishConnection(connectionMode: OpenOptions.ConnectionMode) {
        hiConnectionManager.establishConnection(connectionMode)
    }

    /**
     * The pending delayed job is cancelled first, so it cannot initialize the remote control again
     * after teardown. The remote control is then stopped, and after it both physical connections
     * are closed.
     */
    fun tearDown() {
        Log.d(TAG, "remoteControl.tearDown() and tearDownConnection()")
        singleSideRCInitDelayedJob?.takeIf(Job::isActive)?.cancel()
        remoteControl?.tearDown()
        this.tearDownConnection()
    }

    fun tearDownConnection() {
        hiConnectionManager.tearDownBothConnections()
    }

    fun tearDownLeftConnection() {
        hiConnectionManager.tearDownLeftConnection()
    }

    fun tearDownRightConnection() {
        hiConnectionManager.tearDownRightConnection()
    }

    /**
     * Each side takes the new physical value only if it differs from the old physical value;
     * otherwise it keeps its current rc value. Example: rc (RC_CONNECTED, RC_CONNECTED), with
     * physical going from (BT_CONNECTED, BT_CONNECTED) to (BT_CONNECTED, NONE), gives
     * (RC_CONNECTED, NONE).
     */
    private fun updateRcConStateFromPhysConState(old: ConnectionStatePair, physicalConnectionState: ConnectionStatePair) {
        rcConnectionState = ConnectionStatePair(
                physicalConnectionState.lvalue.takeIf { old.lvalue != it } ?: rcConnectionState.lvalue,
                physicalConnectionState.rvalue.takeIf { old.rvalue != it } ?: rcConnectionState.rvalue)
    }

    /**
     * Returns null without a Context. The handler provider makes a new main-looper Handler on each
     * getHandler call.
     */
    private fun buildRemoteControl(infoAccess: InfoAccessPoint, mobileCore: MobileCoreController, context: Context?): RemoteControl? {
        context ?: return null
        return HardwareRemoteControlFactory().create(
                appLoggerAccess = AppLoggerAccessImpl(),
                analyticsLoggerAccess = AppLoggerAccessImpl(),
                infoDbAccess = InfoAccessImpl(infoAccess),
                webApiClientConfigProvider = WebApiClientAccessImpl(),
                handlerProvider = object: HandlerProvider {
                    override fun getHandler(): Handler = Handler(Looper.getMainLooper())
                },
                context = context
        )
    }

    /**
     * The when has no else branch, so it must cover every HDSide value.
     */
    private fun getAsSide(hdSide: HDSide): Side = when(hdSide) {
        HDSide.Left -> Side.LEFT
        HDSide.Right -> Side.RIGHT
    }

    /**
     * Returns the first entry in the map's iteration order whose fitting side matches, or null
     * when no device is fitted to that side.
     */
    private fun pairedDeviceForSide(handles: Map<Device, Int>, side: Side): Pair<Device, Int>? =
        handles.entries.firstOrNull {
            getAsSide(it.key.descriptor.fittingSide) == side
        }?.let {
            it.key to it.value
        }

    /**
     * Only sides whose rc state reports isConnected are handed to the remote control. A side with
     * no matching device handle is passed as null inside the Individual pair.
     */
    private fun initializeRCWithActiveSides() {
        val sidesConnected: MutableSet<Side> = mutableSetOf()
        if (rcConnectionState.lvalue.isConnected) {
            sidesConnected.add(Side.LEFT)
        }
        if (rcConnectionState.rvalue.isConnected) {
            sidesConnected.add(Side.RIGHT)
        }
        if (sidesConnected.isNotEmpty()) {
            Log.d(TAG, "remoteControl.sidesConnected: $sidesConnected, mapping: ${hiConnectionManager.getDevicesWithConnectionHandles()}")
            val deviceForSideMap = hiConnectionManager.getDevicesWithConnectionHandles()
                .filterKeys { device ->
                    val hdSide = device.descriptor.fittingSide
                    sidesConnected.contains(getAsSide(hdSide))
                }
            Log.d(TAG, "Initializing RemoteControl using the following handles $deviceForSideMap")
            remoteControl?.initialize(
                pairedDevices = SideRelated.Individual(
                    pairedDeviceForSide(deviceForSideMap, Side.LEFT)?.let { LegacyRemoteControlDevice(it.first) to it.second },
                    pairedDeviceForSide(deviceForSideMap, Side.RIGHT)?.let { LegacyRemoteControlDevice(it.first) to it.second }
                ) as SideRelated.Individual<Pair<RCDevice, Int>>,
                presetLocalizationCallback = { purpose ->
                    when(purpose) {
                        PredefinedPresetPurpose.RESTAURANT -> { context?.resources?.getString(R.string.rc_programtype_restaurant) ?: PredefinedPresetPurpose.RESTAURANT.name }
                        PredefinedPresetPurpose.MUSIC -> { context?.resources?.getString(R.string.rc_programtype_music) ?: PredefinedPresetPurpose.MUSIC.name }
                        PredefinedPresetPurpose.TV -> { context?.resources?.getString(R.string.rc_programtype_tv) ?: PredefinedPresetPurpose.TV.name }
                        else -> purpose.name
                    }
                }
            )
        } else {
            // No side is connected, so any pending delayed initialization is dropped and the
            // remote control is stopped.
            Log.d(TAG, "remoteControl.tearDown $sidesConnected")
            singleSideRCInitDelayedJob?.takeIf(Job::isActive)?.cancel()
            remoteControl?.tearDown()
        }
    }

    /**
     * Combines each side's connection state with that side's model state. BT_CONNECTED with
     * READY_AND_IN_SYNC_WITH_HD becomes RC_CONNECTED. RC_CONNECTED with READY becomes
     * RC_CONNECTING. RC_CONNECTED with TEARING_DOWN drops to BT_CONNECTED. NONE is left as it is
     * in every case.
     */
    internal fun weaveMCStateWithRCState() {
        fun elevateSide(state: ConnectionState, modelState: RemoteControlModelState?) : ConnectionState =
                if (modelState.isOneOf(RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD) && state.isOneOf(ConnectionState.BT_CONNECTED, ConnectionState.RC_CONNECTING)) {
                    ConnectionState.RC_CONNECTED
                } else if (modelState.isOneOf(RemoteControlModelState.INITIALIZING, RemoteControlModelState.READY) && state.isOneOf(ConnectionState.BT_CONNECTED, ConnectionState.RC_CONNECTING, ConnectionState.RC_CONNECTED)) {
                    ConnectionState.RC_CONNECTING
                } else if (modelState.isOneOf(RemoteControlModelState.TEARING_DOWN) && state.isOneOf(ConnectionState.RC_CONNECTING, ConnectionState.RC_CONNECTED)) {
                    ConnectionState.BT_CONNECTED
                } else {
                    state
                }

        val left = elevateSide(rcConnectionState.lvalue, remoteControl?.modelState?.lvalue)
        val right = elevateSide(rcConnectionState.rvalue, remoteControl?.modelState?.rvalue)
        // The assignment goes through the rcConnectionState delegate, so when the pair differs,
        // the initialize or tear-down branch above is evaluated again.
        rcConnectionState = left to right
    }

    fun clearDeviceRelatedData() {
        // Passing null for both sides is the only request this method makes.
        remoteControl?.clearData(SideRelated.Individual(null, null))
    }

    companion object {
        /**
         * Milliseconds the delayed job waits for the second device before initializing with one
         * side.
         */
        private const val WAIT_FOR_OTHER_DEVICE_DELAY = 500L

        /**
         * Reading this before initialize throws UninitializedPropertyAccessException, so check
         * isInitialized first.
         */
        lateinit var instance: RemoteControlManager
            private set

        /**
         * Calling this again replaces instance with a new manager; the previous one is not torn
         * down here.
         */
        fun initialize(mobileCoreManager: MobileCoreManager, context: Context) {
            instance = RemoteControlManager(mobileCoreManager, WeakReference(context))
        }

        val isInitialized get() = this::instance.isInitialized

        private val TAG = RemoteControlManager::class.simpleName
    }
}
