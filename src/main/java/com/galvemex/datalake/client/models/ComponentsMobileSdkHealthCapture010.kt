/*
 * Wraps one timestamp under the JSON key Date; Contextual means an OffsetDateTime serializer must
 * be registered in the serializers module.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
data class ComponentsMobileSdkHealthCapture010(

    @SerialName("Date")
    @Contextual
    val date: OffsetDateTime
)
