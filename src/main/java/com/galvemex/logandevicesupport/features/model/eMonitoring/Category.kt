/*
 * Serializable enum of categories; every constant except Hi is encoded by its own name.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Category {
    Accessory,
    General,

    /**
     * Encoded and decoded as "HI", not "Hi", so serialized input must use that spelling.
     */
    @SerialName("HI")
    Hi,
    Paring,
    Satisfaction,
    TechnicalQualities,
    Ui
}
