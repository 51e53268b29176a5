package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.datalake.client.infrastructure.Serializer

import kotlinx.serialization.json.Json

/**
 * Provides the Json serializer used by the data lake client.
 */
internal object DataLakeJsonSerializerProvider {
    /**
     * Reuses the data lake client's Json settings so the output matches its format.
     */
    fun provide(): Json = Serializer.getKotlinxSerializationJson()
}
