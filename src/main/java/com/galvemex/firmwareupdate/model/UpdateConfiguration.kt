/*
 * Holds the settings for a firmware update: an image source (bundled assets or a backend), battery
 * minimums, a language and lambdas that report the live battery level and network. Construction
 * fails at once when a minimum is set below its floor.
 */
package com.galvemex.firmwareupdate.model

import android.content.res.AssetManager
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import java.net.URL

public data class UpdateConfiguration(
    val repoType: RepositoryType,
    val minMobileBatteryPercentage: Float,
    val minHiBatteryPercentage: Float,
    val languageCode: String,
    val currentMobileBatteryPercentage: () -> Float,
    val networkType: () -> NetworkType?
) {
    public companion object {
        internal const val MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD = 20.0f
        internal const val MIN_HI_BATTERY_PERCENTAGE_THRESHOLD = 10.0f
    }

    public sealed class RepositoryType {
        public class Local(
            internal val assetManager: AssetManager
        ) : RepositoryType()
        public class Remote(
            internal val configuration: BackendConfiguration
        ) : RepositoryType()
    }

    /**
     * authToken returns nothing and delivers either a token or an error through the completion
     * callback it receives.
     */
    public data class BackendConfiguration(
        public val baseEndpoint: URL,
        public val apiKey: String,
        public val userAgent: String,
        public val authToken: (completion: (ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit,
    )

    init {
        /**
         * A minMobileBatteryPercentage of 15f is below the 20f floor and throws; exactly 20f
         * passes because the comparison is strict.
         */
        if (minMobileBatteryPercentage < MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD) {
            throw FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold(MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD)
        }

        if (minHiBatteryPercentage < MIN_HI_BATTERY_PERCENTAGE_THRESHOLD) {
            throw FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold(MIN_HI_BATTERY_PERCENTAGE_THRESHOLD)
        }
    }
}
