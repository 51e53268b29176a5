/*
 * Holds one process-wide LDSFactory and a cache of connection-state providers in a companion
 * object. configure must succeed before sharedLdsFactory is read, and reading it earlier throws an
 * SMException. configure chooses a communicator from the MobileCoreVariant and passes it to
 * LDSProvider with an LdsInfoAccessPoint built on the info repository. Providers are cached by
 * service name plus a left/right serial-number key, so callers that pass the same devices and
 * service get one shared instance.
 */
package com.galvemex.mobilesdk.common.internal.lds

import android.content.Context
import android.os.Handler

import com.galvemex.logandevicesupport.LDSFactory
import com.galvemex.logandevicesupport.LDSProvider
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant

internal class LdsManager {
    companion object {

        /**
         * Both sharedLdsFactory and configured read this field; it stays null until configure
         * succeeds.
         */
        private var sharedLdsFactoryInstance: LDSFactory? = null

        val sharedLdsFactory
            @Throws(SMException::class)
            get() = sharedLdsFactoryInstance ?: throw SMException(
                SMError.InvalidRequest(InvalidRequestReason.InvalidState(
                    "The LdsManager must be initialized before its usage."
                ))
            )

        val configured get() = sharedLdsFactoryInstance != null

        @Throws(SMException::class)
        fun configure(context: Context,
                      infoRepository: InfoRepositoryWrapper,
                      mobileCoreVariant: MobileCoreVariant) {
            // Rejects a second configuration while an instance exists and leaves the current
            // factory untouched.
            if (sharedLdsFactoryInstance != null) {
                val errorMessage = "The LdsManager has to be disposed explicitly before it can be re-initialized again."
                PrivacyLoggerImpl.debug(TAG, Public(errorMessage))
                throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState(errorMessage)))
            }
            PrivacyLoggerImpl.info(TAG, Public("Use existing GalvemexMobile instance."))

            // The when is used as an expression, so it must cover every MobileCoreVariant, and a
            // new variant will not compile here until it gets a communicator.
            val communicator = when (mobileCoreVariant) {
                MobileCoreVariant.LEGACY -> LegacyLdsDeviceCommunicator()
                MobileCoreVariant.NATIVE -> NativeLdsDeviceCommunicator(LdsLogger())
            }

            sharedLdsFactoryInstance = LDSProvider(context = context,
                sharedPreferences = "GalvemexMobileLdsPreferences",
                communicator = communicator,
                infoAccessPoint = LdsInfoAccessPoint(infoRepository),
                privacyLogger = LdsLogger())
        }

        /**
         * Builds the device key: left 123 and right 456 give L123_R456. A missing side leaves its
         * part blank, so a left-only set gives L123_R. If several devices share a side, the first
         * one in the set's iteration order is used.
         */
        internal fun generateDeviceSerialNumbersString(devices: Set<PairedDevice>): String {
            val leftHearingDevice = devices.firstOrNull { it.side == Side.LEFT }
            val rightHearingDevice = devices.firstOrNull { it.side == Side.RIGHT }
            val leftSerialNumber = leftHearingDevice?.serialNumber ?: ""
            val rightSerialNumber = rightHearingDevice?.serialNumber ?: ""
            return "L${leftSerialNumber}_R$rightSerialNumber"
        }

        /**
         * Keys are serviceId.name, an underscore and the serial key, for example S_L123_R456; this
         * class only adds entries and never removes them.
         */
        val connectionStateProviders: MutableMap<String, LdsDeviceConnectionStateProvider> = mutableMapOf()

        fun getConnectionStateProvider(devices: Set<PairedDevice>, serviceId: LDSServiceId, handler: Handler):
                LdsDeviceConnectionStateProvider {
            val key = generateDeviceSerialNumbersString(devices)
            var provider = connectionStateProviders["${serviceId.name}_$key"]

            // create new provider if not existing
            if (provider == null) {
                // On a cache hit the stored provider is returned as it is, keeping the devices and
                // handler it was created with, and the handler passed in this call is not used.
                provider = LdsDeviceConnectionStateProvider(devices, serviceId.name, handler)
                connectionStateProviders["${serviceId.name}_$key"] = provider
            }
            return provider
        }
    }
}
