package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.semantictypes.qformat.Q5_2FormatDescriptor
import com.galvemex.communicationtypes.semantictypes.qformat.QFormatConverter
import kotlinx.serialization.Serializable

/**
 * Represent an input gain delta.
 * "value" is the delta value
 * Only QFormat5_2 is supported at the moment.
 */
@Serializable
data class InputGainDelta(
    val type: InputGainType,
    val value: Double
) {
    init {
        // Negated comparisons make NaN fail the check too, since NaN fails every comparison; both
        // limits are inclusive.
        if (!(min <= value) || !(value <= max)) throw IllegalArgumentException(
            "Failed to init the type with value ($value), reason: rawValue overflew/underflew allowable limit of ($min, $max)"
        )
    }

    companion object {
        internal val converter = QFormatConverter(Q5_2FormatDescriptor())
        /**
         * Bounds are taken from the shared Q5_2 converter's limits.
         */
        val max = converter.maxLimit
        val min = converter.minLimit
    }
}
