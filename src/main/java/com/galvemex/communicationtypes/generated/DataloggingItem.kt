/*
 * Maps the Short codes of datalogging items to enum constants and back. Each constant keeps its
 * code in value, and its @SerialName makes kotlinx.serialization write that code as a decimal
 * string, so USAGETIME is encoded as "1" rather than by its name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataloggingItem(val value: Short) {
    @SerialName("0")
    GENERALUSAGEDATA(0),

    @SerialName("1")
    USAGETIME(1),

    @SerialName("2")
    CORRECTION1(2),

    @SerialName("3")
    CORRECTION2(3),

    @SerialName("4")
    ADJUSTMENTS1(4),

    @SerialName("5")
    ADJUSTMENTS2(5),

    @SerialName("6")
    ACCMAN(6),

    @SerialName("7")
    SPAREITEM(7),

    @SerialName("8")
    BAS(8),

    @SerialName("9")
    GHOSTAUTOMATUSAGE(9),

    @SerialName("10")
    CILOGDATA1(10),

    @SerialName("11")
    RECHARGECYCLES(11),

    @SerialName("12")
    RECHARGEABLEINTERNALS(12),

    /**
     * Code 13 has no constant, so createFromValue(13) throws instead of returning an item.
     */
    @SerialName("14")
    LOCALIZATIONA(14),

    @SerialName("15")
    LASTLOGGINGRESETTIME(15),

    @SerialName("16")
    CILOGDATA2(16),

    @SerialName("17")
    CILOGDATA3(17),

    @SerialName("18")
    PROGRESSIVELEVELUSAGE(18),

    @SerialName("19")
    TMICUSAGE(19),

    @SerialName("20")
    IMPLANTUNLOCKS(20);

    companion object {
        fun createFromValues(values: Array<Short>): Array<DataloggingItem> =
            values.map { createFromValue(it) }.toTypedArray()

        fun createFromValue(value: Short): DataloggingItem =
            DataloggingItem.values().first { it.value == value }
    }
}
