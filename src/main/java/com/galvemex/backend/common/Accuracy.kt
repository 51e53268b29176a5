package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

/**
 * @property Exact stands for 0.
 * @property Approximate stands for 1.
 */
enum class Accuracy(val value : Int) {
    /**
     * Gson writes and reads these as the JSON strings "0" and "1", not the Int value.
     */
    @SerializedName("0") Exact(0),
    @SerializedName("1") Approximate(1),
}
