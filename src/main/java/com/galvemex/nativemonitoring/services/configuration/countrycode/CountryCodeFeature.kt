package com.galvemex.nativemonitoring.services.configuration.countrycode

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/** Reads the country code a device was fitted for, from its shared client data. */
interface CountryCodeFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<String>
}
