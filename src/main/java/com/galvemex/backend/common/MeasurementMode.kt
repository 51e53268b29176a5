/*
 * Lists measurement modes, each carrying an Int code.
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

enum class MeasurementMode(val value: Int){
    /**
     * Gson maps each constant to its code as a JSON string, e.g. Live as "4"; keep both numbers
     * matching.
     */
    @SerializedName("0") PeriodicNormal(0),
    @SerializedName("1") PeriodicResting(1),
    @SerializedName("2") ExerciseMinutesAutomatic(2),
    @SerializedName("3") ExerciseMinutesManual(3),
    @SerializedName("4") Live(4),
    @SerializedName("5") MinimalDailyResting(5)
}
