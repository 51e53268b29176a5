/*
 * Column group embedded into log_interval, holding an optional start instant, a required end
 * instant and the accuracy as text; create converts the model type into this form.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import com.galvemex.health.model.log.ReconstructedTime
import java.time.Instant

internal data class ReconstructedTimeEntity(
    @ColumnInfo(name = COLUMN_START)
    val start: Instant?,
    @ColumnInfo(name = COLUMN_END)
    val end: Instant,
    @ColumnInfo(name = COLUMN_ACCURACY)
    val accuracy: String,
) {
    companion object {
        const val COLUMN_START = "time_start"
        const val COLUMN_END = "time_end"
        const val COLUMN_ACCURACY = "time_accuracy"

        const val ACCURACY_EXACT = "EXACT"
        const val ACCURACY_APPROXIMATE = "APPROXIMATE"

        /**
         * Accuracy is written as the enum constant's name, so renaming a constant changes the
         * stored text.
         */
        fun create(reconstructedTime: ReconstructedTime) = ReconstructedTimeEntity(
            start = reconstructedTime.start,
            end = reconstructedTime.end,
            accuracy = reconstructedTime.accuracy.name
        )
    }
}
