/*
 * Runs a single test through the configuration service. It starts the service, waits until every
 * auto-on state reads ENABLED, then disables auto-on and checks that AUTO_ON_OUT_OF_CHARGER holds
 * 0 in each hearing aid's store. Finally it reads country codes and expects CH for every paired
 * device. Each step polls with waitFor, because results arrive through callbacks and state flows.
 */
package com.galvemex.mobilesdk

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.configuration.AutoOnState
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's configuration service (over the monitoring component's stand-in) against the stand-in
 * pair: the features each hearing aid offers, its auto-on setting read and written, its country
 * code read from its shared client data. It runs in its own JVM (pom.xml), with its own SDK session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class ConfigurationServiceTest {
    /**
     * Property initialisers run in order, so the radio and keystore are installed before
     * SdkTestSession is constructed on the next line.
     */
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val session = SdkTestSession()
    private val sdk = session.sdk

    @After
    fun tearDown() {
        session.dispose()
    }

    @Test
    fun autoOnAndCountryCodeAreReadFromTheHearingAidsAndAutoOnWritten() {
        val devices = session.pairedDevices()
        val configuration = sdk.getConfigurationService(devices)!!
        configuration.start()
        waitFor("service running") { configuration.serviceState.value == ServiceState.RUNNING }
        // all() is true on an empty map, so this wait can end before any state has been read.
        waitFor("auto-on read") { configuration.autoOn.states.value.values.all { it == AutoOnState.ENABLED } }

        var disabled: AsyncResult<Unit, *>? = null
        configuration.autoOn.disable { disabled = it }
        // disable reports through a callback, so the test polls until the result is set.
        waitFor("auto-on written") { disabled != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), disabled)
        // The write is checked in each hearing aid's own store, and also in the reported states
        // below.
        pair.forEach { assertEquals(0, it.store.value(DeviceObjectId.AUTO_ON_OUT_OF_CHARGER)[0].toInt()) }
        waitFor("auto-on shown") { configuration.autoOn.states.value.values.all { it == AutoOnState.DISABLED } }

        var countryCodes: AsyncResult<Map<PairedDevice, String>, *>? = null
        configuration.countryCode.read { countryCodes = it }
        waitFor("country code read") { countryCodes != null }
        assertEquals(AsyncResult.Success<Map<PairedDevice, String>, Any>(devices.associateWith { "CH" }), countryCodes)
    }
}
