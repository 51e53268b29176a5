package com.galvemex.mobilesdk

import app.ixsaria.android.R
import com.galvemex.mobilesdk.requiredinterface.AuthToken
import com.galvemex.mobilesdk.requiredinterface.DefaultAuthToken
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.UpdateProgress
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInHearingAid
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.backend.StandInSettings

/**
 * The SDK's firmware update (the `firmwareupdate` component as the SDK's service joins it) against
 * the stand-in pair, with firmware from the back-end stand-in: availability, an update cut short by
 * a link lost in the middle of the transfer, then the update to the end (device data read, firmware
 * written, boot selections, reboots, new version in the identification). It runs in its own JVM (pom.xml): the SDK configures its LDS manager once per
 * process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class FirmwareUpdateTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend: BackendStandIn = StandInSettings.start(context)
    private val pair: List<StandInHearingAid> = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val userAgent = UserAgent("FirmwareUpdateTest", "1.0")

    private val session = SdkTestSession { handler ->
        object : NetworkConfig {
            override val apiBaseUrl = context.getString(R.string.base_url)
            override val apiKey = context.getString(R.string.api_key)
            override val userAgent = this@FirmwareUpdateTest.userAgent
            override val authToken: AuthToken = DefaultAuthToken(handler, userAgent, object : OAuth2ClientCredentialsTokenConfiguration {
                override val timeout = 30.0
                override val tokenServerUrl = context.getString(R.string.identity_endpoint_url) + "/connect/token"
                override val clientID = context.getString(R.string.client_id_m2m)
                override val clientSecret = context.getString(R.string.client_secret_m2m)
                override val grantType = "client_credentials"
                override val scopes = ""
            })
        }
    }
    private val sdk = session.sdk

    @After
    fun tearDown() {
        session.dispose()
        backend.stop()
    }

    @Test
    fun firmwareFromTheBackEndIsWrittenToBothHearingAids() {
        val devices = session.pairedDevices()
        val firmwareUpdate = sdk.getFirmwareUpdateService(devices, FirmwareUpdateConfiguration(
            repositoryType = FirmwareUpdateRepositoryType.Remote,
            minMobileBatteryPercentage = 30f,
            minHiBatteryPercentageProposed = 30f,
            languageCode = "en",
            currentMobileBatteryPercentage = { 80f },
            networkTypeProvider = { null },
        ))!!

        var available: Map<String, AsyncResult<FirmwareUpdateMetadata, *>>? = null
        firmwareUpdate.checkUpdateAvailability { available = it }
        waitFor("update availability") { available != null }
        assertEquals(devices.map { it.serialNumber }.toSet(), available!!.keys)
        available!!.values.forEach { assertEquals("2.1.0.0", (it as? AsyncResult.Success)?.result?.version ?: it.toString()) }

        // The left hearing aid goes out of range as its firmware is being written: the update
        // fails and leaves it interrupted; the next update resumes it and goes to the end.
        pair[0].dropLinkOnMemoryWrite(1)
        var cut: AsyncResult<Unit, *>? = null
        firmwareUpdate.update({}) { cut = it }
        waitFor("update cut short", 300_000) { cut != null }
        assertTrue(cut.toString(), cut is AsyncResult.Failure)
        assertEquals(null, pair[0].memory[4096L])

        val progress = CopyOnWriteArrayList<UpdateProgress>()
        var updated: AsyncResult<Unit, *>? = null
        firmwareUpdate.update({ progress += it }) { updated = it }
        waitFor("update done", 300_000) { updated != null }
        assertEquals(AsyncResult.Success<Unit, Any>(Unit), updated)
        assertTrue(progress.isNotEmpty())
        pair.forEach { hearingAid ->
            assertEquals(listOf<Byte>(0, 1, 2, 3, 4, 5, 6, 7), hearingAid.memory[4096L]?.toList())
            assertEquals(listOf<Byte>(8, 9, 10, 11, 12, 13, 14, 15), hearingAid.memory[65536L]?.toList())
            assertTrue(hearingAid.rebootCount > 0)
            assertEquals(listOf<Byte>(2, 1, 0), hearingAid.descriptor.copyOfRange(38, 41).toList())
        }
    }
}
