/*
 * Backs a hearing-aids screen with LiveData for the aid's name, image, per-side battery display
 * and a list of navigation rows. Paired devices arrive through the PairingObserver callbacks; the
 * first device's info sets the name, image and three feature flags, and then the row list is
 * rebuilt from those flags. A registration cascade built in init follows the remote control
 * manager down to the battery-state property and pushes each side's charge into icon, text and
 * visibility. onCleared undoes both the cascade and the pairing binding.
 */
package com.galvemex.phonak.dsapp.views.hearingaids

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.galvemex.distancesupport.model.logger.Logger
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.hearingaids.dtos.NavigationLink
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.LiveEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.DoIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RCMANProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.RemoteControlManager
import com.galvemex.phonak.dsapp.views.remotecontrol.views.common.getBatteryImageId
import com.galvemex.remotecontrol.BatteryState
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.model.device.Device
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.pairing.PairingObserver
import com.galvemex.remotesupport.model.scan.ScannedDevice

/**
 * The binding method lets a layout bind an Int resource id LiveData, such as the battery icons, to
 * android:src through setImageResource.
 */
@Suppress("DEPRECATION")
@BindingMethods(
        BindingMethod(type = ImageView::class,
                attribute = "android:src",
                method = "setImageResource")
)
class HearingAidsViewModel : ViewModel(), PairingObserver {

    /**
     * These three flags start false, so the optional rows stay hidden until the device info sets
     * them in the devices delegate block.
     */
    private var isBluetoothCallEnabled = false
    private var isDoubleTapEnabled = false
    private var isRechargeable = false

    /**
     * Handed by property reference to registrationCascade in init, and unregistered through this
     * field in onCleared.
     */
    internal var registrationCascade: BaseCascade<HearingAidsViewModel>? = null

    val navTarget = LiveEvent<Int>()
    fun setNavTarget(navAction: Int) {
        navTarget.value = navAction
    }

    private val _navigationLinks = MutableLiveData<List<NavigationLink>>(listOf())
    /**
     * The mapping runs again on each assignment to _navigationLinks; each row item carries the
     * link and this view model, paired with the keys 1 and 3, for the navigation_link_row layout.
     */
    val navigationLinks: LiveData<List<GenericRecyclerItem>> =
            _navigationLinks.map { list -> list.map { link -> getAsGenericRecyclerItem(link) } }
    private fun getAsGenericRecyclerItem(link: NavigationLink): GenericRecyclerItem {
        return GenericRecyclerItem(layoutId = R.layout.navigation_link_row,
                1 to link,
                3 to this)
    }

    /**
     * The type is read-only LiveData, but the value is written in this class through forceMutable.
     */
    val hiTypeName: LiveData<String> = MutableLiveData("")
    val hiImageName: LiveData<String> = MutableLiveData("ha_placeholder")

    // Battery
    val leftBatteryIcon: LiveData<Int> = MutableLiveData(0)
    val leftBatteryText: LiveData<String> = MutableLiveData("")
    /**
     * The battery group stays INVISIBLE until a battery-state update reports a non-null feature
     * for that side.
     */
    val leftGroupVisibility: LiveData<Int> = MutableLiveData(View.INVISIBLE)

    val rightBatteryIcon: LiveData<Int> = MutableLiveData(0)
    val rightBatteryText: LiveData<String> = MutableLiveData("")
    val rightGroupVisibility: LiveData<Int> = MutableLiveData(View.INVISIBLE)

    /**
     * Both sides go through the same helper: lvalue feeds the left LiveData and rvalue feeds the
     * right.
     */
    fun updateBatteryState(cascade: RegistrationCascade<out HearingAidsViewModel, RemoteControl?>) {
        updateBatteryVisibility(
            cascade,
            cascade.target?.batteryState?.lvalue,
            leftGroupVisibility,
            leftBatteryIcon,
            leftBatteryText)
        updateBatteryVisibility(
            cascade,
            cascade.target?.batteryState?.rvalue,
            rightGroupVisibility,
            rightBatteryIcon,
            rightBatteryText)
    }

    private fun updateBatteryVisibility(
            cascade: RegistrationCascade<out HearingAidsViewModel, RemoteControl?>,
            newTarget: BatteryStateFeature?,
            visibilityLiveData: LiveData<Int>,
            iconLiveData: LiveData<Int>,
            textLiveData: LiveData<String>) {
        // Inside the block, target is the side's feature. When it is null, the icon and text keep
        // their last values and only the visibility switches to INVISIBLE.
        cascade.recurringAnyNullable(newTarget) {
            target?.let {
                // The charge is clamped to 0..100. For example, 130 gives 100 and the text "100%",
                // and -5 gives 0 and "0%".
                val state = BatteryState(it.chargePercentage.coerceIn(0..100),
                        it.isCharging)
                // postValue is used so that these writes also work when the callback runs off the
                // main thread.
                iconLiveData.forceMutable.postValue(state.chargePercentage.getBatteryImageId())
                textLiveData.forceMutable.postValue("${state.chargePercentage}%")
            }
            visibilityLiveData.forceMutable.postValue(if (target == null) View.INVISIBLE else View.VISIBLE)
        }
    }

    /**
     * Assigned from initializePairing. Only the first device is looked up. With an empty list or
     * no matching info, the name, image and flags keep their previous values, but the rows are
     * still rebuilt.
     */
    private var devices: List<Device> by DoIfValueChanged(emptyList()) {
        devices.firstOrNull()?.let { device ->
            Factory.hiInfo?.getHiInfoData(device.type, device.privateLabel)?.let {
                hiTypeName.forceMutable.value = it.name
                hiImageName.forceMutable.value = it.image
                isDoubleTapEnabled = it.tapcontrolenabled
                isRechargeable = it.rechargeable
                isBluetoothCallEnabled = it.bluetoothcallenabled
            }
        }

        // Must come after the flag updates above, because the row list is built from them.
        updateNavigationLinks()
    }

    private var didBindPairing = false
    init {
            // Stays false when Factory.pairing is null, and the callbacks below then log warnings.
            didBindPairing = Factory.pairing?.bindObserver(this) ?: false
        // The cascade nests in this order: manager, then its REMOTE_CONTROL property, then that
        // remote control, then its BATTERY_STATE property, which calls updateBatteryState.
        registrationCascade(::registrationCascade) {
            recurring(RemoteControlManager.instance) {
                handle(RCMANProperty.REMOTE_CONTROL) {
                    recurring(target.remoteControl) {
                        handle(RemoteControlTrackableProperty.BATTERY_STATE) {
                            updateBatteryState(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * The row order is fixed: programs, statistics, the optional double-tap, auto-on and
     * phone-call rows, then cleaning reminder and streaming. For example, a rechargeable aid with
     * neither other feature gives five rows.
     */
    private fun updateNavigationLinks() {
        _navigationLinks.value = mutableListOf(
                NavigationLink(R.string.ha_my_programs_cell,
                        navigationAction = R.id.action_hearingAidsFragment_to_presetLoadingFragment),
                NavigationLink(R.string.ha_my_statistics_cell,
                        navigationAction = R.id.action_hearingAidsFragment_to_statisticsFragment)
        ).apply {
            if (isDoubleTapEnabled)
                add(NavigationLink(R.string.ha_doubletap_cell, navigationAction = R.id.action_hearingAidsFragment_to_tapControlFragment))
            if (isRechargeable)
                add(NavigationLink(R.string.ha_auto_on_behavior_cell, navigationAction = R.id.action_hearingAidsFragment_to_autoOnFragment))
            if (isBluetoothCallEnabled)
                add(NavigationLink(R.string.ha_btphonecall_cell, navigationAction = R.id.action_hearingAidsFragment_to_bluetoothPhoneCallFragment))

            add(NavigationLink(R.string.cleanremind_title, navigationAction = R.id.action_hearingAidsFragment_to_cleaningReminderFragment))
            add(NavigationLink(R.string.ha_how_to_stream_cell, navigationAction = R.id.action_hearingAidsFragment_to_bluetoothClassicPairingInfoFragment))
        }
    }

    override fun onCleared() {
        registrationCascade?.unregister()
        // After this line the flag is false only if unbinding reported success; it is true when
        // pairing is null or unbindObserver returns false.
        didBindPairing = !(Factory.pairing?.unbindObserver(this) ?: false)
        super.onCleared()
    }

    /**
     * Every call assigns the list and returns true.
     */
    override fun initializePairing(devices: List<Device>): Boolean {
        this.devices = devices
        return true
    }

    override fun didAddPairedDevice(device: Device, rendezvousId: String) {
        // This only logs a warning; the added device does not change the screen state here.
        if (!didBindPairing) {
            Log.w(HearingAidsFragment.TAG, "didAddPairedDevice() didBindPairing=false device=$device")
        }
    }

    override fun didRemovePairedDevice(device: Device) {
        // The analytics event is sent before the bind check, so every removal is logged whether or
        // not the observer was bound.
        logAnalytics()
        if (!didBindPairing) {
            Log.w(HearingAidsFragment.TAG, "didRemovePairedDevice() didBindPairing=false device=$device")
        }
    }

    override fun didFailPairScannedDevice(scannedDevice: ScannedDevice, error: RemoteSupportError) {}

    private fun logAnalytics() {
        // This is the distancesupport Factory, not the remotesupport Factory imported above.
        val logger: Logger = com.galvemex.distancesupport.model.factory.Factory.instance.logger
        val bundle = Bundle()
        bundle.putString("DapStatusKey", "DapPairingRemoved")
        logger.logEvent("Dap", bundle)
    }
}
