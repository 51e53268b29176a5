/*
 * Drives a remote-control screen for a left/right device pair, forwarding user input to a
 * RemoteControlViewModel and redrawing views when that model reports changes. The view model is
 * created and started in onAttach. Views and listeners are wired in onActivityCreated, which also
 * subscribes to the model's propertyChanged event and forces a fresh connection on both sides.
 * Each change notification is moved to the UI thread and sent to one update method. Connection
 * callbacks initialize or tear down the RemoteControl for the sides currently connected, then
 * refresh status, sliders and battery views. eventHandlerToken also acts as a liveness flag:
 * updates are skipped while it is null.
 */
package com.galvemex.distancesupport.remotecontrol.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galvemex.remotecontrol.Side
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreAnalyticsLoggerListener
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionManager
import com.galvemex.distancesupport.remotecontrol.RemoteControlInitializer
import com.galvemex.distancesupport.remotecontrol.common.doIfNeitherNull
import com.galvemex.distancesupport.remotecontrol.common.isOneOf
import com.galvemex.distancesupport.remotecontrol.common.typeNotSupported
import com.galvemex.distancesupport.remotecontrol.common.defactoLValue
import com.galvemex.distancesupport.remotecontrol.common.defactoRValue
import com.galvemex.distancesupport.remotecontrol.common.values
import com.galvemex.distancesupport.remotecontrol.common.SystemSettings
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionState
import com.galvemex.distancesupport.remotecontrol.common.delegates.FindViewByIdDelegate
import com.galvemex.distancesupport.remotecontrol.common.delegates.QueueableLateinit
import com.galvemex.distancesupport.remotecontrol.common.preferences.RemoteControlPreferences
import com.galvemex.distancesupport.remotecontrol.viewmodels.RemoteControlViewModel
import com.galvemex.distancesupport.remotecontrol.viewmodels.RemoteControlViewModelTrackableProperty
import com.galvemex.distancesupport.remotecontrol.viewmodels.ViewModelConnectionListener
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.InlineError
import com.galvemex.distancesupport.remotecontrol.views.adjustment.AdjustmentFragment
import com.galvemex.distancesupport.remotecontrol.views.coachmarks.CoachMarkPopup
import com.galvemex.distancesupport.remotecontrol.views.controls.DropDownControl
import com.galvemex.distancesupport.remotecontrol.views.controls.DropDownControlImpl
import com.galvemex.distancesupport.remotecontrol.views.controls.Program
import com.galvemex.distancesupport.remotecontrol.views.controls.RemoteControlConnectionStatus
import com.galvemex.distancesupport.remotecontrol.views.controls.SliderDataControl
import com.galvemex.distancesupport.remotecontrol.views.controls.SliderViewMode
import com.galvemex.distancesupport.remotecontrol.views.controls.SlidersViewControl
import com.galvemex.distancesupport.remotecontrol.views.widgets.ErrorSnackbarHandler
import com.galvemex.distancesupport.remotecontrol.views.widgets.InformationSnackbarHandler
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.TextSizeHelper
import com.galvemex.mobilesdk.sharedui.buttons.ActionImageView
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox
import com.galvemex.mobilesdk.sharedui.dropdown.DropDownView
import com.galvemex.mobilesdk.sharedui.modeselection.ModeSelectionView
import com.galvemex.mobilesdk.sharedui.slider.ValueIndicatorControl
import com.galvemex.mobilesdk.sharedui.slider.base.VolumeSliderControl
import com.galvemex.mobilecore.OpenOptions.ConnectionMode
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

import java.lang.ref.WeakReference

import kotlin.reflect.jvm.isAccessible

/**
 * Serves as the view for the view model's tracked properties, as its connection listener and as an
 * analytics logger sink.
 */
class RemoteControlFragment : Fragment(), BaseView<RemoteControlViewModelTrackableProperty>, MobileCoreAnalyticsLoggerListener, ViewModelConnectionListener {
    companion object {
        val TAG = RemoteControlFragment::class.simpleName
        /**
         * Disables a view and dims it to 30% opacity, or enables it at full opacity, so that
         * disabled controls look inactive.
         */
        private fun View.enabledAndAlpha(enabled: Boolean) {
            isEnabled = enabled
            alpha = if (enabled) 1.0f else 0.3f
        }
    }

    /**
     * Taken from RemoteControlInitializer in onAttach; it is initialized per connected side and
     * torn down on disconnect, on failure and in onDestroyView.
     */
    lateinit var remoteControl: RemoteControl
    /**
     * Backed by QueueableLateinit rather than lateinit, because updateConnectionState reads this
     * property's delegate through reflection. It is reassigned on every onResume.
     */
    private var connectionStatus: RemoteControlConnectionStatus by QueueableLateinit()
    lateinit var vm: RemoteControlViewModel
    /**
     * Non-null only from setupEventHandlerToken until onDestroyView. onViewModelChanged and
     * updateConnectionState do nothing while it is null, so late callbacks cannot touch a
     * destroyed view.
     */
    var eventHandlerToken: RecurringEvent<RemoteControlViewModelTrackableProperty>.EventHandlerToken? = null
    private var errorPopup: AlertDialog? = null
    private var touchSoundsPopup: AlertDialog? = null
    lateinit var sliderDataControl: SliderDataControl

    private val vscCenterSlider: VolumeSliderControl by FindViewByIdDelegate()
    private val vicCenterSliderIndicator: ValueIndicatorControl by FindViewByIdDelegate()

    private val vscLeftSlider: VolumeSliderControl by FindViewByIdDelegate()
    private val vicLeftSliderIndicator: ValueIndicatorControl by FindViewByIdDelegate()

    private val vscRightSlider: VolumeSliderControl by FindViewByIdDelegate()
    private val vicRightSliderIndicator: ValueIndicatorControl by FindViewByIdDelegate()

    private val msv: ModeSelectionView by FindViewByIdDelegate()
    private val ddvPrograms: DropDownView by FindViewByIdDelegate()
    private val btnSplit: ActionImageView by FindViewByIdDelegate()
    private val btnMute: ActionImageView by FindViewByIdDelegate()
    private val imvSettings: ActionImageView by FindViewByIdDelegate()
    private val ivBatteryStateLeft: ImageView by FindViewByIdDelegate()
    private val tvBatteryStateLeft: TextView by FindViewByIdDelegate()
    private val ivBatteryStateRight: ImageView by FindViewByIdDelegate()
    private val tvBatteryStateRight: TextView by FindViewByIdDelegate()

    private var errorSnackbar = ErrorSnackbarHandler()
    private var informationSnackbarHandler = InformationSnackbarHandler()

    /**
     * Assigned in setupDropDownControl, which must run before updateViewsValues or updatePresets
     * use it.
     */
    lateinit var currentProgramControl: DropDownControl

    private lateinit var navigator: RemoteControlNavigator

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Requires RemoteControlConnectionManager.manager and a non-null context, because the view
        // model constructor below asserts both with !!. The hosting activity must implement
        // RemoteControlNavigator, or the cast throws.
        remoteControl = RemoteControlInitializer.remoteControlInstance

        vm = RemoteControlViewModel(EventNotifierToken(), remoteControl, RemoteControlConnectionManager.manager!! , context!!)
        vm.setConnectionListener(this)
        vm.start()
        navigator = activity as RemoteControlNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "onCreateView() this: $this")
        return inflater.inflate(R.layout.fragment_remote_control, container, false)
    }

    /**
     * Order matters here. The dropdown and slider controls must exist before updateViewsValues
     * reads them. The view must exist before the snackbar handlers attach to it. The handler token
     * is registered after the first manual refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeToNavigator()
        setupDropDownControl()
        setupSliders()
        setUpMuteView()
        setupAdjustmentFragment()
        updateViewsValues()
        TextSizeHelper.updateModifierTemplateSelection(msv, R.dimen.text_size_small_fixed)
        setupEventHandlerToken()
        // Any adjustment session left open is stopped whenever this screen is rebuilt.
        vm.stopAdjustmentSession()

        setupErrorStatusView()
        setupErrorPopup()

        setupInitializationInfoBar()

        // Both sides are disconnected before reconnecting, so every connection starts fresh and
        // the listener callbacks below run again.
        vm.disconnectBoth()
        vm.establishConnectionBoth()
        initializeCoachMark()
        showInitializationMessageBar()
    }

    override fun onResume() {
        Log.d(TAG, "onResume() this: $this")
        super.onResume()

        // Recreated on each resume because it binds to the current view. Both buttons reconnect
        // both sides and show the initialization bar.
        setupConnectionStatus()
        updateConnectionState()
        showTouchSoundsPopup()

        // The title bar is configured for whichever fragment the navigator currently shows. The
        // info icon, which opens the coach-mark popup, is visible only on this screen.
        when (navigator.currentFragment) {
            RemoteControlNavigator.AvailableFragments.REMOTE_CONTROL -> {
                navigator.setMenuEnabled(true)
                navigator.setBackEnabled(false)
                navigator.setTitle(R.string.rc_remotecontrol_title)
                navigator.setSubtitle(null)
                navigator.infoIcon?.let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener { CoachMarkPopup.show(fragmentManager!!) }
                }
            }
            else -> {
                navigator.setMenuEnabled(false)
                navigator.setBackEnabled(true)
                navigator.setTitle(R.string.rc_remotecontrol_title)
                navigator.infoIcon?.visibility = View.INVISIBLE
            }
        }
    }

    private fun hideInfoIcon() {
        navigator.infoIcon?.visibility = View.GONE
    }

    private fun setupConnectionStatus() {
        val listener = View.OnClickListener{
            vm.establishConnectionBoth()
            showInitializationMessageBar()
        }
        connectionStatus = RemoteControlConnectionStatus(listener, listener).apply {
            // Needs the fragment's view, so it can run only between onCreateView and
            // onDestroyView.
            init(WeakReference(activity as Context), view!!)
        }
    }

    fun setUpMuteView() {
        btnMute.setOnCheckedChangeListener { isChecked -> vm.setCombinedActivePresetMuteValue(isChecked) }
    }

    override fun onStop() {
        super.onStop()
        // Closes an open program list so it does not stay on screen while the fragment is stopped.
        ddvPrograms.hide()
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView() this: $this")
        super.onDestroyView()
        hideInfoIcon()

        // The token is removed and cleared first, so pending posted updates and later model events
        // see null and skip their view work.
        eventHandlerToken?.remove()
        eventHandlerToken = null
        vm.stop()
        vm.setConnectionListener(null)
        remoteControl.tearDown()
    }

    /**
     * Events may arrive off the UI thread, so handling is moved onto it. Only the first matching
     * branch runs per notification, in the order listed. For example, a list holding both
     * ACTIVE_PRESET_VOLUME and PRESETS triggers updateVolume alone.
     */
    override fun onViewModelChanged(properties: List<RemoteControlViewModelTrackableProperty>) {
        activity?.runOnUiThread {
            eventHandlerToken?.let {
                when {
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_INDEX) -> updateActivePreset()
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_VOLUME) -> updateVolume()
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_MODE) -> propagateModeUp()
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_MUTE) -> updateMute()
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_ADJUSTMENT_AVAILABLE) -> updateAdjustmentAvailable()
                    properties.contains(RemoteControlViewModelTrackableProperty.PRESETS) -> updatePresets()
                    properties.contains(RemoteControlViewModelTrackableProperty.HI_BATTERY_STATE) -> updateBatteryViews()
                    properties.contains(RemoteControlViewModelTrackableProperty.PRESET_ACTIVATION_ENABLED) -> updatePresetEnabled()
                    properties.contains(RemoteControlViewModelTrackableProperty.HI_CONNECTION_STATE) -> updateConnectionState()
                    properties.contains((RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_VOLUME_CONTROL_ENABLED)) -> updateConnectionState()
                    properties.contains((RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_ADJUSTMENT_ENABLED)) -> updateAdjustmentEnabled()
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_MODIFIER_TEMPLATES) -> updateModifierTemplates()
                    properties.contains(RemoteControlViewModelTrackableProperty.ACTIVE_PRESET_SELECTED_MODIFIER_TEMPLATE) -> updateModifierTemplates()
                    properties.contains(RemoteControlViewModelTrackableProperty.INLINE_ERROR_MESSAGE) -> updateErrorStatus(false)
                    // A popup error shows the dialog, disconnects both sides and clears the
                    // initialization bar. Each of the first two steps acts only if the model holds
                    // a popup message.
                    properties.contains(RemoteControlViewModelTrackableProperty.POPUP_ERROR_MESSAGE) -> {
                        showErrorPopup()
                        disconnectBoth()
                        dismissInitializationMessageBar()
                    }
                }
            }
        }
    }

    /**
     * A side's battery level is shown only while that side is RC_CONNECTED. Otherwise null is
     * passed, which hides that side's icon and text.
     */
    fun updateBatteryViews() {
        val currBatteryState = vm.hiBatteryState
        Log.i(TAG, "Battery state changed: left: ${currBatteryState?.defactoLValue} right: ${currBatteryState?.defactoRValue}")

        val currConnectionState = vm.hiConnectionState

        val leftPercent = if (currConnectionState?.defactoLValue == ConnectionState.RC_CONNECTED ) {
            currBatteryState?.defactoLValue?.percent
        } else {
            null
        }
        updateBatteryPercent(leftPercent, ivBatteryStateLeft, tvBatteryStateLeft)

        val rightPercent = if (currConnectionState?.defactoRValue == ConnectionState.RC_CONNECTED) {
            currBatteryState?.defactoRValue?.percent
        } else {
            null
        }
        updateBatteryPercent(rightPercent, ivBatteryStateRight, tvBatteryStateRight)
    }

    /**
     * A null percentage hides both views; a value shows the matching icon and a label such as "55
     * %".
     */
    fun updateBatteryPercent(percent: Byte?, imageView: ImageView, textView: TextView) {
        percent?.let {
            imageView.setImageDrawable(getBatteryImageId(it))
            imageView.visibility = View.VISIBLE
            textView.text = getBatteryText(it)
            textView.visibility = View.VISIBLE
        } ?:  run {
            imageView.visibility = View.GONE
            textView.visibility = View.GONE
        }
    }

    fun getBatteryText(percentage: Byte) : String {
        return "$percentage %"
    }

    /**
     * The value is clamped to 0..100 before bucketing. For example, 55 selects ha_battery_50, 95
     * selects ha_battery_100, and a negative byte is clamped to 0 and selects ha_battery_10.
     * Returns null when the fragment has no context.
     */
    fun getBatteryImageId(batteryValue: Byte) : Drawable? {
        return context?.getDrawable(when (batteryValue.coerceIn(0, 100) ) {
            in 0..10  -> R.drawable.ha_battery_10
            in 11..20 -> R.drawable.ha_battery_20
            in 21..40 -> R.drawable.ha_battery_35
            in 41..60 -> R.drawable.ha_battery_50
            in 61..90 -> R.drawable.ha_battery_75
            in 91..100 -> R.drawable.ha_battery_100
            else          -> 0
        })
    }

    /**
     * Refreshes slider, mute and program list through updateActivePreset, then sets the program
     * list and selection again.
     */
    fun updatePresets() {
        updateActivePreset()
        currentProgramControl.setPrograms(convertPresetsToPrograms())
        currentProgramControl.setSelectedProgram(vm.activePresetIndex)
    }

    /**
     * The mode selector is shown only when adjustment is available and the active preset has
     * exactly two modifier templates. Its enabled state follows presetActivationEnabled.
     */
    fun updateAdjustmentAvailable() {
        msv.enabledAndAlpha(vm.presetActivationEnabled)
        msv.visibility = if(vm.activePresetAdjustmentAvailable && vm.activePresetModifierTemplates.size == 2 ) View.VISIBLE else View.GONE
    }

    fun updateAdjustmentEnabled() {
        msv.enabledAndAlpha(vm.activePresetAdjustmentEnabled)
        imvSettings.enabledAndAlpha(vm.activePresetAdjustmentEnabled)
    }

    /**
     * A side counts as usable when volume control is enabled and that side is RC_CONNECTED; preset
     * activation must also be enabled. For example, with only the left side connected, the left
     * and combined sliders are enabled, while the right slider and the split switch are disabled.
     * Nothing changes while the connection state is null.
     */
    fun updateSliderEnablement() {
        val connectionState = vm.hiConnectionState
        if(connectionState != null) {
            val vmLeftConnected = vm.activePresetVolumeControlEnabled && (connectionState.defactoLValue == ConnectionState.RC_CONNECTED)
            val vmRightConnected = vm.activePresetVolumeControlEnabled && (connectionState.defactoRValue == ConnectionState.RC_CONNECTED)
            val presetEnabled = vm.presetActivationEnabled
            val svc = sliderDataControl.slidersViewControl
            svc.setEnableSwitchButton(presetEnabled && vmLeftConnected && vmRightConnected)
            svc.setEnableCombined(presetEnabled && ( vmRightConnected || vmLeftConnected))
            svc.setEnableLeft(presetEnabled && vmLeftConnected)
            svc.setEnableRight(presetEnabled && vmRightConnected)
        }
    }

    fun updatePresetEnabled() {
        val enabled = vm.presetActivationEnabled
        btnMute.enabledAndAlpha(enabled)
        ddvPrograms.enabledAndAlpha(enabled)
    }

    /**
     * Posts to the main looper, so the work always runs on the UI thread after the current
     * message. Only individual per-side states update the status view and sliders. Battery views
     * are refreshed in either case while the token is set.
     */
    fun updateConnectionState() {
        Log.d(TAG,"updateConnectionState() this: $this")
        Handler(Looper.getMainLooper()).post {
            if (eventHandlerToken != null) {
                val connectionState = vm.hiConnectionState
                if (connectionState is SideRelated.Individual) {
                    Log.i(TAG, "updateConnectionState() viewmodel connection state left: ${connectionState.lvalue} right: ${connectionState.rvalue}  this: ${this@RemoteControlFragment}")
                    connectionState.values.doIfNeitherNull {
                        // Run once the connection status has been initialized
                        val connectionStatusProperty = this@RemoteControlFragment::connectionStatus
                        // The connection-status property is private, so reflection must be made
                        // accessible before getDelegate can return its QueueableLateinit.
                        connectionStatusProperty.isAccessible = true
                        (connectionStatusProperty.getDelegate() as QueueableLateinit<*>).run {
                            connectionStatus.updateStatus(connectionState)
                            updateSliderEnablement()
                        }
                    }
                } else if (connectionState is SideRelated.Combined) {
                    typeNotSupported(connectionState)
                }
                updateBatteryViews()
            }
        }
    }

    /**
     * Needs at least two templates. The first two names become the selector's side titles through
     * string-resource lookup, and a user selection is sent back to the view model by index.
     */
    fun updateModifierTemplates() {
        if (vm.activePresetModifierTemplates.size > 1) {
            msv.setSideTitles(
                    handleTemplateName(vm.activePresetModifierTemplates[0].name.orEmpty()),
                    handleTemplateName(vm.activePresetModifierTemplates[1].name.orEmpty())
            )
            msv.setSelection(vm.activePresetSelectedModifierTemplate)
            msv.setMode(1)
            msv.setSelectionChangeListener { index -> vm.setModifierTemplateSelection(index) }
            msv.visibility = View.VISIBLE
        } else {
            msv.visibility = View.GONE
        }
    }

    override fun onRcConnect() {
        Log.i(TAG, "onRcConnect()")
        // Passes every tracked property. Because onViewModelChanged takes only the first match,
        // this runs the ACTIVE_PRESET_INDEX branch, which refreshes slider, mute and programs.
        onViewModelChanged(RemoteControlViewModelTrackableProperty .values().asList())
        updateConnectionState()
    }

    override fun onBtConnect(connectionMode: ConnectionMode) {
        Log.i(TAG, "onBtConnect() - ConnectionMode: $connectionMode")
        initializeRCWithActiveSides(connectionMode)
        updateConnectionState()
    }

    override fun onPartiallyConnect(connectedSide: Side, connectionMode: ConnectionMode) {
        Log.i(TAG, "onPartiallyConnect() - ConnectionMode: $connectionMode")
        // Initializes the remote control with only the side that connected.
        remoteControl.initialize(RemoteControlConnectionManager.manager!!.rcDevices(listOf(connectedSide)), null)
        updateConnectionState()
    }

    /**
     * Tears the remote control down completely and removes the initialization bar, since no side
     * is usable.
     */
    override fun onDisconnect() {
        Log.i(TAG, "onDisconnect()")
        updateConnectionState()
        updateAdjustmentEnabled()
        remoteControl.tearDown()
        dismissInitializationMessageBar()
    }

    override fun onPartiallyDisconnect(connectionMode: ConnectionMode) {
        Log.i(TAG, "onPartiallyDisconnect() - ConnectionMode: $connectionMode")
        updateConnectionState()

        // Re-initializes with whichever sides are still connected, or tears down when none remain.
        initializeRCWithActiveSides(connectionMode)

        updateAdjustmentEnabled()
    }

    /**
     * Treated like a full disconnect for the remote control, but adjustment enablement is not
     * refreshed here.
     */
    override fun onFailure() {
        Log.i(TAG, "onFailure()")
        updateConnectionState()
        remoteControl.tearDown()
        dismissInitializationMessageBar()
    }

    override fun onBtConnecting() {
        Log.i(TAG, "onBtConnecting()")
        showInitializationMessageBar()
    }

    /**
     * Analytics events are only written to the log.
     */
    override fun onAnalyticsLogger(event: String?, params: Bundle?) {
        Log.i(TAG, "onAnalyticsLogger() event: $event params: $params")
    }

    private fun initializeCoachMark() {
        // Shows the coach-mark popup at most until the stored flag checked here is set.
        if (!RemoteControlPreferences.isTouchSoundsMessageShown(context!!)) {
            CoachMarkPopup.show(fragmentManager!!)
            RemoteControlPreferences.setCoachmarkShown(context!!)
        }
    }

    /**
     * A side is included when its state is RC_CONNECTED or BT_CONNECTED. A null connection state
     * or no qualifying side leads to tearDown instead of initialize.
     */
    private fun initializeRCWithActiveSides(connectionMode: ConnectionMode) {
        val activeSides = mutableListOf<Side>()

        vm.hiConnectionState?.let {
            if (it.defactoLValue.isOneOf(ConnectionState.RC_CONNECTED, ConnectionState.BT_CONNECTED)) {
                activeSides.add(Side.LEFT)
            }
            if (it.defactoRValue.isOneOf(ConnectionState.RC_CONNECTED, ConnectionState.BT_CONNECTED)) {
                activeSides.add(Side.RIGHT)
            }
        }

        if (activeSides.size > 0) {
            remoteControl.initialize(RemoteControlConnectionManager.manager!!.rcDevices(activeSides), null)
        } else {
            remoteControl.tearDown()
        }
    }

    private fun subscribeToNavigator() {
        // Re-shows any pending inline error after navigation. Passing true lets even the
        // HI_ADJUSTED_MANUALLY error appear.
        navigator.onCurrentFragmentChanged = {
            updateErrorStatus(true)
        }
    }

    private fun setupAdjustmentFragment() {
        // One AdjustmentFragment is created per onActivityCreated and reused on every click of the
        // settings button.
        val adjustmentFragment = AdjustmentFragment()
        adjustmentFragment.remoteControl = remoteControl
        imvSettings.setOnClickListener {
            // Logs the action and clears the inline error before leaving, so the error snackbar is
            // not carried onto the adjustment screen.
            vm.loggerSetModifieree()
            vm.clearInlineErrorMessage()
            if (activity != null && activity?.supportFragmentManager != null) {
                hideInfoIcon()
                // TAG is non-null for this named class, so the !! assertion holds.
                navigator.navigateToFragment(adjustmentFragment, TAG!!)
            }
        }
    }

    private fun setupEventHandlerToken() {
        // Any previous handler is removed first, so repeated setup never registers two handlers.
        eventHandlerToken?.remove()
        eventHandlerToken = vm.propertyChanged
                .addRecurringHandler { onViewModelChanged(it.toList()) }
    }

    /**
     * Connects the split button, three sliders and their indicators through SlidersViewControl.
     * Slider moves and mode changes are forwarded to the view model.
     */
    private fun setupSliders() {
        val slidersViewControl = SlidersViewControl()
        slidersViewControl.init(
                btnSplit,
                vscCenterSlider,
                vscLeftSlider,
                vscRightSlider
        )

        slidersViewControl.initIndicators(
                vicCenterSliderIndicator,
                vicLeftSliderIndicator,
                vicRightSliderIndicator
        )

        sliderDataControl = SliderDataControl()

        sliderDataControl.init(slidersViewControl)
        setSlidersListeners(slidersViewControl)

        // Checking the split button selects INDIVIDUAL mode for separate left and right volumes;
        // unchecking selects COMBINED.
        btnSplit.setOnCheckedChangeListener { isChecked -> vm.setVolumeSliderMode(if (isChecked) SliderViewMode.INDIVIDUAL else SliderViewMode.COMBINED) }
    }

    private fun setupDropDownControl() {
        currentProgramControl = DropDownControlImpl(ddvPrograms)
        currentProgramControl.setProgramSelectListener {index -> vm.setActivePreset(index)}
    }

    private fun updateActivePreset() {
        dismissInitializationMessageBar()
        updateViewsValues()
    }

    /**
     * Returns an empty list while activePresetIndex is negative. Otherwise each preset's first,
     * fourth and ninth components give its index (as a float), name and icon.
     */
    private fun convertPresetsToPrograms(): List<Program> {
        val programs = mutableListOf<Program>()

        if (vm.activePresetIndex >= 0) {
            for ((presetIndex, _, _, presetName, _, _, _, _, presetIcon) in vm.presets) {
                programs.add(Program(presetName, presetIndex.toFloat(), presetIcon))
            }
        }

        return programs
    }

    private fun updateVolume() {
        sliderDataControl.updateVolume(vm.activePresetVolume)
    }

    private fun updateErrorStatus(afterFragmentChange: Boolean) {
        // Shows only when a message id is set, and hides the manual-adjustment error unless called
        // after navigation. Confirming the snackbar clears the message in the view model.
        if (vm.inlineErrorMessageId != 0 && (afterFragmentChange || vm.inlineError != InlineError.HI_ADJUSTED_MANUALLY)) {
            val currentFragment = navigator.currentFragment
            errorSnackbar.showSnackbar(currentFragment, handleInlineMessage(vm.inlineErrorMessageId)) { yes -> if (yes) vm.clearInlineErrorMessage() }
        }
    }

    private fun handleInlineMessage(inlineMessageId: Int): String {
        // An id of 0 yields the literal "Error"; any other id is resolved as a string resource.
        return if (inlineMessageId != 0) getString(inlineMessageId) else "Error"
    }

    private fun showInitializationMessageBar() {
        informationSnackbarHandler.showSnackbar(getString(R.string.rc_infostatus_component_initialisation))
    }

    private fun dismissInitializationMessageBar() {
        informationSnackbarHandler.dismiss()
    }

    private fun propagateModeUp() {
        sliderDataControl.propagateModeUp(vm.activePresetMode)
    }

    private fun updateMute() {
        // Combined mute uses its single value. Individual mute counts as muted only when both
        // sides are true, with null treated as false; for example, left true and right null
        // unchecks the button. Any other value keeps the button's current state.
        val mute = vm.activePresetMute

        val muteState = when (mute) {
            is SideRelated.Combined<*> -> mute.value as Boolean
            is SideRelated.Individual<*> -> ((mute.lvalue as Boolean?) ?: false) && ((mute.rvalue as Boolean?) ?: false)
            else  -> btnMute.isChecked
        }
        btnMute.isChecked = muteState

        sliderDataControl.updateMute(vm.activePresetMute)
    }

    private fun setSlidersListeners(slidersViewControl: SlidersViewControl) {
        // Each slider callback goes to its own view-model setter, and a mode change is logged
        // before it is applied.
        slidersViewControl.setCombinedValueChangeListener { value -> vm.setCombinedActivePresetVolumeValue(value) }
        slidersViewControl.setLeftValueChangeListener { scaledValue -> vm.setLeftActivePresetVolumeValue(scaledValue) }
        slidersViewControl.setRightValueChangeListener { scaledValue -> vm.setRightActivePresetVolumeValue(scaledValue) }
        slidersViewControl.modeChangeListener = { newMode: SliderViewMode ->
            vm.loggerSetSlider(newMode)
            vm.setVolumeSliderMode(newMode)
        }
    }

    private fun updateViewsValues() {
        sliderDataControl.updateVolume(vm.activePresetVolume)
        updateVolume()
        updateMute()
        currentProgramControl.setPrograms(convertPresetsToPrograms())
        currentProgramControl.setSelectedProgram(vm.activePresetIndex)
    }

    /**
     * Looks up a string resource named "rc_" plus the template name. If none exists, it logs an
     * error and returns an empty title.
     */
    private fun handleTemplateName(name: String): String {
        val id = resources.getIdentifier("rc_$name", "string", activity?.packageName)
        return if (id == 0) {
            Log.e(TAG, "ResourceLookup: no string resource with id \"rc_$name\" found!")
            ""
        } else
            getString(id)
    }

    private fun setupErrorStatusView() {
        errorSnackbar.setupErrorStatusViewInFragment(this.view!!)
    }

    private fun setupInitializationInfoBar() {
        informationSnackbarHandler.setupInfoViewInFragment(this.view!!)
    }

    private fun showErrorPopup() {
        // Both the popup and disconnectBoth act only while the view model holds a popup error
        // message.
        vm.popupErrorMessage?.let {
            setupErrorPopup()
            errorPopup?.show()
        }
    }

    private fun disconnectBoth() {
        vm.popupErrorMessage?.let {
            vm.disconnectBoth()
        }
    }

    private fun setupErrorPopup() {
        vm.popupErrorMessage?.let {
            // The positive button clears the model's popup message before dismissing, so the
            // dialog is not shown again on the next notification. The negative button does
            // nothing.
            errorPopup = navigator.setupErrorPopupDialog(it, object : MessageBox.DialogListener {
                override fun onPositiveButtonClicked() {
                    vm.clearPopUpErrorMessage()
                    errorPopup?.dismiss()
                }

                override fun onNegativeButtonClicked() {}
            })
        }
    }

    private fun showTouchSoundsPopup() {
        context?.let {
            // Shows the touch-sounds notice while it has not been acknowledged and either touch
            // sounds or screen-lock sounds are enabled. If neither sound is enabled, the notice is
            // marked shown right away and will not appear later.
            if (!RemoteControlPreferences.isTouchSoundsMessageShown(it) && (SystemSettings.areTouchSoundsEnabled(it) || SystemSettings.areScreenLockSoundsEnabled(it))) {
                setupTouchSoundsPopup()
                touchSoundsPopup?.show()
            } else {
                RemoteControlPreferences.setTouchSoundsMessageShown(it)
            }
        }
    }

    private fun setupTouchSoundsPopup() {
        touchSoundsPopup = navigator.setupTouchSoundInfoDialog(vm.touchSoundsMessage, object : MessageBox.DialogListener {
            // Only the positive button records the notice as shown. Closing the dialog another way
            // lets it appear again on the next resume.
            override fun onPositiveButtonClicked() {
                touchSoundsPopup?.dismiss()
                context?.let { RemoteControlPreferences.setTouchSoundsMessageShown(it) }
            }

            override fun onNegativeButtonClicked() {}
        })
    }

}
