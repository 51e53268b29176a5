/*
 * Fragment that shows remote-control adjustment widgets and keeps them in step with an
 * AdjustmentViewModel. onViewCreated binds the widgets from the layout, then builds the view model
 * from remoteControl and the shared connection manager, subscribes to its property-change
 * notifications and pushes every display item into its widget on the UI thread. A null display
 * item hides its widget. The save and update buttons call into the view model, and the view model
 * calls back to open the preset-name screen or to leave this screen. Those leave requests are held
 * while the fragment is paused and carried out in onResume.
 */
package com.galvemex.distancesupport.remotecontrol.views.adjustment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreAnalyticsLoggerListener
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionManager
import com.galvemex.distancesupport.remotecontrol.common.containsAny
import com.galvemex.distancesupport.remotecontrol.viewmodels.AdjustmentViewModel
import com.galvemex.distancesupport.remotecontrol.viewmodels.CustomPresetEditViewModel
import com.galvemex.distancesupport.remotecontrol.viewmodels.PresetAdjustmentViewModelTrackableProperty
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.AmbientBalanceDisplayItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.FrequenciesAdjustmentItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.ModifierTemplateAdjustmentDisplayItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.NoiseReductionAdjustmentItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.SliderAdjustmentItem
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.TitleAdjustmentDisplayItem
import com.galvemex.distancesupport.remotecontrol.views.CustomPresetEditFragment
import com.galvemex.distancesupport.remotecontrol.views.IToolbarDelegate
import com.galvemex.distancesupport.remotecontrol.views.RemoteControlFragment
import com.galvemex.distancesupport.remotecontrol.views.RemoteControlNavigator
import com.galvemex.distancesupport.remotecontrol.views.widgets.BalanceView
import com.galvemex.distancesupport.remotecontrol.views.widgets.DynamicView
import com.galvemex.distancesupport.remotecontrol.views.widgets.FrequenciesView
import com.galvemex.distancesupport.remotecontrol.views.widgets.NoiseReductionView
import com.galvemex.distancesupport.remotecontrol.views.widgets.TinnitusMaskerView
import com.galvemex.distancesupport.remotecontrol.views.widgets.VolumeView
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.TextSizeHelper
import com.galvemex.mobilesdk.sharedui.modeselection.ModeSelectionView
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import java.lang.ref.WeakReference

/**
 * The analytics listener callback only writes the event and its parameters to the log.
 */
class AdjustmentFragment : Fragment(), MobileCoreAnalyticsLoggerListener {

    companion object {
        /**
         * Used as the log tag and as the back-stack name when the preset-name fragment is pushed;
         * simpleName is nullable, hence the !! at that call.
         */
        val TAG = AdjustmentFragment::class.simpleName
        /**
         * GONE rather than INVISIBLE, so a hidden widget takes no space in the layout.
         */
        private fun View.setVisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        /**
         * A disabled button stays on screen but drawn at 0.3 alpha, so it reads as unavailable
         * instead of vanishing.
         */
        private fun View.enabledAndAlpha(enabled: Boolean) {
            isEnabled = enabled
            alpha = if (enabled) 1F else 0.3F
        }
    }

    /**
     * Must be set before onViewCreated runs, because initViewModel dereferences it with !! and
     * would throw otherwise.
     */
    var remoteControl: RemoteControl? = null
    /**
     * Replaced on every initViewModel. All readers use ?., so while it is null each update method
     * receives null and hides or disables its widget.
     */
    private var vm: AdjustmentViewModel? = null
    private lateinit var msvTemplate: ModeSelectionView
    private lateinit var vFrequencies: FrequenciesView
    private lateinit var vVolume: VolumeView
    private lateinit var vNoiseReduction: NoiseReductionView
    private lateinit var vDynamic: DynamicView
    private lateinit var vBalance: BalanceView
    private lateinit var vTinnitusMasker: TinnitusMaskerView
    /**
     * Kept so onDestroyView can detach the handler from the view model's propertyChanged event.
     */
    private var eventHandlerToken: RecurringEvent<*>.EventHandlerToken? = null
    private lateinit var btnSave: View
    private lateinit var btnUpdate: View
    private lateinit var bottomContainer: View

    /**
     * Set when a pop is requested while paused, so onResume can replay it.
     */
    private var pendingPopBackStack = false
    /**
     * Set once a pop has been posted; it blocks duplicate pops until onResume or reset clears it.
     */
    private var fragmentPoped = false
    /**
     * Starts true, so a pop requested before the first onResume is deferred rather than run.
     */
    private var paused = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_adjustment, container, false)
    }

    /**
     * Views are bound before the view model is built, because initViewModel ends in
     * updateAllValues, which touches the lateinit widgets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initViewModel()
    }

    /**
     * Hands the edit view model to a new CustomPresetEditFragment and relies on the host activity
     * being a RemoteControlNavigator; the cast throws if it is not.
     */
    private fun showPresetNameFragment(viewModel: CustomPresetEditViewModel) {
        val editFragment = CustomPresetEditFragment()
        editFragment.vm = viewModel
        val navigator = activity as RemoteControlNavigator
        navigator.navigateToFragment(editFragment, TAG!!)
    }

    /**
     * Stops any earlier view model first, so a recreated view does not leave two running. The
     * handler is attached before start(), so notifications raised from start reach the fragment.
     */
    private fun initViewModel() {
        vm?.stop()
        vm = AdjustmentViewModel(
            EventNotifierToken(),
            remoteControl!!,
            RemoteControlConnectionManager.manager!!,
            WeakReference(activity as Context)
        )
        eventHandlerToken = vm!!.propertyChanged.addRecurringHandler { onViewModelChanged(it.flatten()) }
        vm!!.start()
        vm!!.onViewModeShowPresetNameFragmentRequested = this::showPresetNameFragment
        vm!!.updateEnableStates()
        // A connection-status change and an explicit request from the view model both lead to the
        // same guarded popBackStack.
        vm!!.onConnectionStatusChanged = this::popBackStack
        vm!!.popBackStack = this::popBackStack

        // Pushes the current values into every widget once, instead of waiting for the first
        // notification.
        updateAllValues()
    }

    /**
     * Clears both pop flags, so a fragment instance that is shown again can leave the screen
     * again.
     */
    fun reset() {
        pendingPopBackStack = false
        fragmentPoped = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Clearing fragmentPoped here allows a fresh pop after returning, and a pop deferred while
     * paused is carried out now.
     */
    override fun onResume() {
        super.onResume()

        paused = false
        fragmentPoped = false

        if(pendingPopBackStack) {
            popBackStack()
        }
        // The menu and back controls are changed only when the navigator reports this screen as
        // the current one.
        if (activity is RemoteControlNavigator) {
            val navigator = activity as RemoteControlNavigator
            if (navigator.currentFragment == RemoteControlNavigator.AvailableFragments.ADJUSTMENTS) {
                navigator.setMenuEnabled(false)
                navigator.setBackEnabled(true)
            }
        }
    }

    /**
     * Example: the view model asks to pop while paused, so only pendingPopBackStack becomes true;
     * onResume sets paused to false and calls this again. The pop is then posted and fragmentPoped
     * blocks a second call that arrives before the post runs.
     */
    private fun popBackStack() {
        if (!fragmentPoped) {
            if (paused) {
                pendingPopBackStack = true
            }
            else {
                pendingPopBackStack = false
                fragmentPoped = true

                // Posting to the main looper runs the pop after the current callback returns. The
                // activity is read inside the post because the fragment may have been detached by
                // then.
                Handler(Looper.getMainLooper()).post {
                    // POP_BACK_STACK_INCLUSIVE removes the entry named RemoteControlFragment.TAG
                    // as well as everything above it, including this fragment.
                    activity?.let { activity ->
                        activity.supportFragmentManager?.popBackStackImmediate(
                            RemoteControlFragment.TAG,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
        }
    }

    /**
     * Every lateinit widget is assigned here, and each init method also sets that widget's fixed
     * labels or titles.
     */
    private fun initViews(v: View) {
        initFrequencies(v)
        initVolume(v)
        initNoiseReduction(v)
        initDynamic(v)
        initBalance(v)
        initTinnitusMasker(v)
        initModeSelectionView(v)
        initBottomPanel(v)

    }

    /**
     * The buttons only forward to the view model; their enabled state comes later through
     * refreshUpdateButton and updateAddButton.
     */
    private fun initBottomPanel(v: View) {
        btnSave = v.findViewById(R.id.btn_save)
        btnSave.setOnClickListener {
            vm?.createCustomPreset()
        }

        btnUpdate = v.findViewById(R.id.btn_update)
        btnUpdate.setOnClickListener {
            vm?.updateCustomPreset()
        }
        bottomContainer = v.findViewById(R.id.bottom_container)
    }

    private fun initModeSelectionView(v: View) {
        msvTemplate = v.findViewById(R.id.msv_adjustment)
        // Applies the fixed small text size to the mode selector's labels.
        TextSizeHelper.updateModifierTemplateSelection(
            msvTemplate,
            R.dimen.text_size_small_fixed
        )
    }

    private fun initFrequencies(v: View) {
        vFrequencies = v.findViewById(R.id.v_frequencies)
        vFrequencies.setLabels(
            getString(R.string.rc_tuning_frequencies),
            getString(R.string.rc_tuning_bass),
            getString(R.string.rc_tuning_middle),
            getString(R.string.rc_tuning_treble)
        )
    }

    private fun initVolume(v: View) {
        vVolume = v.findViewById(R.id.v_volume)
        vVolume.setTitle(getString(R.string.rc_tuning_volume))
    }

    private fun initNoiseReduction(v: View) {
        vNoiseReduction = v.findViewById(R.id.v_noise_reduction)
        vNoiseReduction.setTitles(
            getString(R.string.rc_tuning_noisecanceler),
            getString(R.string.rc_tuning_beamformer)
        )
    }

    private fun initDynamic(v: View) {
        vDynamic = v.findViewById(R.id.v_dynamic)
        vDynamic.setLabels(
            getString(R.string.rc_tuning_loud_sounds),
            getString(R.string.rc_tuning_loud_sounds_left),
            getString(R.string.rc_tuning_loud_sounds_right)
        )
    }

    /**
     * Sets default labels for AIR_STREAM_MIC until a balance display item supplies the real source
     * type.
     */
    private fun initBalance(v: View) {
        vBalance = v.findViewById(R.id.v_balance)
        updateAmbientBalanceLabels(StreamingSourceType.AIR_STREAM_MIC)
    }

    private fun initTinnitusMasker(v: View) {
        vTinnitusMasker = v.findViewById(R.id.v_tinnitus_masker)
        vTinnitusMasker.setLabels(
            getString(R.string.rc_tuning_tinitus_masker),
            getString(R.string.rc_tuning_tinitus_minus),
            getString(R.string.rc_tuning_tinitus_plus)
        )
    }

    /**
     * May be called off the UI thread, so the work is moved onto it; the call does nothing while
     * no activity is attached.
     */
    private fun onViewModelChanged(trackableProperties: List<PresetAdjustmentViewModelTrackableProperty>) {
        Log.i(TAG, "onViewModelChanged $trackableProperties")
        activity?.runOnUiThread {
            // Every matching property is handled per notification
            // If TITLE_DI and VOLUME_DI arrive together, both the subtitle and the volume are
            // updated.
            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.TITLE_DI)) {
                updateTitle(vm?.titleDI)
            }
            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.VOLUME_DI)) {
                updateVolume(vm?.volumeDI)
            }
            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.SOFT_LOUD_SOUNDS_DI)) {
                updateSoftLoudSound(vm?.softLoudSoundDI)
            }
            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.FOCUS_NOISE_REDUCTION_DI)) {
                updateNoiseReduction(vm?.focusAndNoiseReductionDI)
            }
            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.FREQUENCY_DI)) {
                updateFrequencies(vm?.frequencyDI)
            }
            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.MODIFIER_TEMPLATES_DI)) {
                updateModifierTemplateSelection(vm?.modifierTemplateDI)
            }

            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.PRESET_UPDATE_ENABLED)) {
                refreshUpdateButton()
            }

            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.PRESET_ADD_ENABLED)) {
                updateAddButton()
            }

            if (trackableProperties.contains(PresetAdjustmentViewModelTrackableProperty.LAST_ERROR)) {
                Log.i(TAG, "onViewModelChanged(): ${PresetAdjustmentViewModelTrackableProperty.LAST_ERROR}")
            }
            // Ambient balance and tinnitus have no branch of their own and are refreshed through
            // updateAllValues. That refresh also recomputes the bottom container, whose visibility
            // depends on both.
            if (trackableProperties.containsAny(arrayOf(
                PresetAdjustmentViewModelTrackableProperty.AMBIENT_BALANCE_DI,
                PresetAdjustmentViewModelTrackableProperty.TINNITUS_NOISER_DI,
                PresetAdjustmentViewModelTrackableProperty.PRESET_ADJUSTMENT_ENABLED))) {
                updateAllValues()
            }
        }
    }

    private fun refreshUpdateButton() {
        // Only an explicit true enables the button; false or a null vm disables it.
        btnUpdate.enabledAndAlpha(vm?.presetUpdateEnabled == true)
        updateBottomContainer()
    }

    private fun updateAddButton() {
        btnSave.enabledAndAlpha(vm?.presetAddEnabled == true)
        updateBottomContainer()
    }

    /**
     * The save and update container is shown only when neither an ambient balance item nor a
     * tinnitus item is present. For example, a non-null ambientBalanceDI hides it.
     */
    private fun updateBottomContainer() {
        bottomContainer.setVisible(vm?.ambientBalanceDI == null && vm?.tinnitusNoiserDI == null)
    }

    /**
     * Title and modifier-template selection are not included; they change only through their own
     * notifications.
     */
    private fun updateAllValues() {
        activity?.runOnUiThread {
            updateVolume(vm?.volumeDI)
            updateSoftLoudSound(vm?.softLoudSoundDI)
            updateNoiseReduction(vm?.focusAndNoiseReductionDI)
            updateBalance(vm?.ambientBalanceDI)
            updateTinnitusMasker(vm?.tinnitusNoiserDI)
            updateFrequencies(vm?.frequencyDI)

            refreshUpdateButton()
            updateAddButton()
        }
    }

    /**
     * Skipped when the activity does not implement IToolbarDelegate; a null item passes a null
     * subtitle.
     */
    private fun updateTitle(vmTitle: TitleAdjustmentDisplayItem?) {
        (activity as? IToolbarDelegate)?.setSubtitle(vmTitle?.subtitle)
    }

    /**
     * Looks up a string resource named "rc_" plus the template name in the activity's package. For
     * a name "abc" it looks up rc_abc. getIdentifier returns 0 when no such resource exists, and
     * then the miss is logged and an empty label is used.
     */
    private fun handleTemplateName(name: String): String {
        val id = resources.getIdentifier("rc_$name", "string", activity?.packageName)
        return if (id == 0) {
            Log.e(TAG, "UpdateModifierTemplate: No resource \"rc_$name\" found!")
            ""
        }
        else {
            getString(id)
        }
    }

    /**
     * Destructures the two side templates, the selection and the listener. A null listener is
     * passed through as null, otherwise it is wrapped in the view's listener interface.
     */
    private fun updateModifierTemplateSelection(vmModifier: ModifierTemplateAdjustmentDisplayItem?) {
        vmModifier?.let { displayItem ->
            val (leftTemplate, rightTemplate, selection, selectionListener) = displayItem
            msvTemplate.setSideTitles(
                handleTemplateName(leftTemplate.name.orEmpty()),
                handleTemplateName(rightTemplate.name.orEmpty())
            )
            msvTemplate.selection = selection
            msvTemplate.mode = 1
            msvTemplate.setSelectionChangeListener(selectionListener?.let { func ->
                ModeSelectionView.OnSelectionChangeListener { pos ->
                    func(pos)
                }
            })
        }
        msvTemplate.setVisible(vmModifier != null)
    }

    /**
     * Each band is nullable and passed to setData as null when absent; only a null item as a whole
     * hides the widget.
     */
    private fun updateFrequencies(displayItem: FrequenciesAdjustmentItem?) {
        displayItem?.let {
            vFrequencies.setData(
                displayItem.bassLevel?.toDiscreteRange(),
                displayItem.middleLevel?.toDiscreteRange(),
                displayItem.trebleLevel?.toDiscreteRange()
            )
            vFrequencies.setListeners(
                displayItem.bassChangeListener,
                displayItem.middleChangeListener,
                displayItem.trebleChangeListener
            )
        }
        vFrequencies.setVisible(displayItem != null)
    }

    /**
     * The same pattern as the other sliders: set the data and listener when the item is present,
     * and show the widget only if it is.
     */
    private fun updateVolume(displayItem: SliderAdjustmentItem?) {
        displayItem?.let {
            vVolume.setData(it.value.toDiscreteRange())
            vVolume.setListener(it.listener)
        }
        vVolume.setVisible(displayItem != null)
    }

    /**
     * Destructures the noise-reduction and speech-focus slider items, which both feed the same
     * widget.
     */
    private fun updateNoiseReduction(displayItem: NoiseReductionAdjustmentItem?) {
        displayItem?.let {
            val (noiseReduction, speechFocus) = it
            vNoiseReduction.setData(
                noiseReduction.value.toDiscreteRange(),
                speechFocus.value.toDiscreteRange()
            )
            vNoiseReduction.setNoiseReductionListener(noiseReduction.listener)
            vNoiseReduction.setSpeechFocusListener(speechFocus.listener)
        }
        vNoiseReduction.setVisible(displayItem != null)
    }

    private fun updateSoftLoudSound(displayItem: SliderAdjustmentItem?) {
        displayItem?.let {
            vDynamic.setData(it.value.toDiscreteRange())
            vDynamic.setListener(it.listener)
        }
        vDynamic.setVisible(displayItem != null)
    }

    /**
     * Besides the value and listener, this refreshes the third balance label from the item's
     * streaming source.
     */
    private fun updateBalance(displayItem: AmbientBalanceDisplayItem?) {
        displayItem?.let {
            val (value, streamingSourceType, listener) = displayItem
            vBalance.setData(value.toDiscreteRange())
            vBalance.setListener(listener)
            updateAmbientBalanceLabels(streamingSourceType)
        }
        vBalance.setVisible(displayItem != null)
    }

    /**
     * The first two labels are fixed and the third depends on the source. Only the TV label comes
     * from resources; the three microphone-type sources share "Mic" and a null source gives
     * "Streaming".
     */
    private fun updateAmbientBalanceLabels(streamingSourceType: StreamingSourceType?) {
        vBalance.setLabels(
            getString(R.string.rc_tuning_balance),
            getString(R.string.rc_tuning_balance_surrounding),
            when (streamingSourceType) {
                StreamingSourceType.TV_CONNECTOR -> getString(R.string.rc_tuning_balance_tv)
                StreamingSourceType.A_2_DP -> "Audio"
                StreamingSourceType.MEDIA_STREAMER -> "TCoil"
                StreamingSourceType.ROGER_ADULT_03,
                StreamingSourceType.ROGER_SCHOOL_02,
                StreamingSourceType.AIR_STREAM_MIC -> "Mic"
                StreamingSourceType.HFP -> "Phone"
                StreamingSourceType.AUDIO_BROADCAST -> "Broadcast"
                null -> "Streaming"
            }
        )
    }

    private fun updateTinnitusMasker(displayItem: SliderAdjustmentItem?) {
        displayItem?.let {
            vTinnitusMasker.setData(it.value.toDiscreteRange())
            vTinnitusMasker.setListener(it.listener)
        }
        vTinnitusMasker.setVisible(displayItem != null)
    }

    override fun onAnalyticsLogger(event: String?, params: Bundle?) {
        Log.i(TAG, "onAnalyticsLogger() event: $event params: $params")
    }

    /**
     * Detaching here stops notifications from reaching widgets that no longer exist; the view
     * model itself keeps running until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        eventHandlerToken?.let { token ->
            token.remove()
            eventHandlerToken = null
        }
    }

    /**
     * Ends the view model together with the fragment; a recreated view builds a new one in
     * initViewModel.
     */
    override fun onDestroy() {
        super.onDestroy()
        vm?.stop()
    }
}
