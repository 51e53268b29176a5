/*
 * Checks ScannedDevice.isCompatible against the hearing-aid types that HiInfo reads from
 * HiInfo.json. scanned builds a left device whose defaults are expected to be supported, and each
 * of the six cases changes one field. Factory.hiInfo is a shared global, so it is set for this
 * test and cleared in finally.
 */
package com.galvemex.remotesupport.model.scan

import android.app.Application
import com.galvemex.remotesupport.model.device.Device.Compatibility
import com.galvemex.remotesupport.model.device.Device.Distributor
import com.galvemex.remotesupport.model.device.Device.FittingType
import com.galvemex.remotesupport.model.device.Device.HearingSystemType
import com.galvemex.remotesupport.model.device.Device.Position
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.hiinfo.HiInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The scan's compatibility rules over the app's list of supported hearing-aid types (HiInfo.json,
 * keyed by type and private label): only a listed type, fitted by a listed distributor and not
 * bimodal, is supported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannedDeviceTest {
    /**
     * The default type, private label 0 and distributor together make the supported case, so
     * changing one argument tests one rule.
     */
    private fun scanned(type: String = "067-1604", privateLabel: Int = 0, distributor: Distributor = Distributor.UNITRON,
                        hearingSystemType: HearingSystemType = HearingSystemType.UNKNOWN) =
        ScannedDevice("00000000L", 7, "StandIn-L", type, "067-1604;1.0.0.0", Position.LEFT, FittingType.CUSTOMER, 2,
            privateLabel, distributor, hearingSystemType)

    @Test
    fun onlyAListedTypeOfAListedDistributorThatIsNotBimodalIsSupported() {
        Factory.hiInfo = HiInfo(RuntimeEnvironment.getApplication(), "HiInfo.json")
        try {
            // Results in order: the defaults are supported; an unlisted type and private label 1
            // are both not whitelisted, so the list is keyed by type and label together; PHONAK is
            // refused as a distributor; NONE is still supported; BIMODAL is refused by hearing
            // type.
            assertEquals(
                listOf(Compatibility.SUPPORTED, Compatibility.NOT_WHITELISTED, Compatibility.NOT_WHITELISTED,
                    Compatibility.NOT_SUPPORTED_FSW_DISTRIBUTOR, Compatibility.SUPPORTED, Compatibility.NOT_SUPPORTED_HEARING_TYPE),
                listOf(scanned(), scanned(type = "OtherRIC"), scanned(privateLabel = 1), scanned(distributor = Distributor.PHONAK),
                    scanned(distributor = Distributor.NONE), scanned(hearingSystemType = HearingSystemType.BIMODAL)).map { it.isCompatible() })
        } finally {
            // Clearing the global keeps other tests from reading this HiInfo.
            Factory.hiInfo = null
        }
    }
}
