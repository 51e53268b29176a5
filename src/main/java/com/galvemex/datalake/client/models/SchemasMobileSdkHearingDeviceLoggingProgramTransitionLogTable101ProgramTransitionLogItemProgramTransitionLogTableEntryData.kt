/*
 * Models one program transition log entry: boot-cycle id, time since boot, trigger, program type,
 * context and battery charge. Trigger and Context are enums of numbered codes, so only their
 * listed values decode, while ProgramType and BatteryStateOfCharge take any Int.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each of the six keys must appear in the input.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData(
    @SerialName("BootCycleId") val bootCycleId: Long,
    @SerialName("TimeSinceBoot") val timeSinceBoot: Long,
    @SerialName("Trigger") val trigger: Trigger,
    @SerialName("ProgramType") val programType: Int,
    @SerialName("Context") val context: Context,
    @SerialName("BatteryStateOfCharge") val batteryStateOfCharge: Int,
) {
    /**
     * Holds codes 0 through 21, twenty-two constants; the serial name is the code as a string,
     * e.g. _12 encodes as "12", and value holds 12 as an Int.
     */
    @Serializable
    enum class Trigger(val value: Int) {
        @SerialName("0")
        _0(0),
        @SerialName("1")
        _1(1),
        @SerialName("2")
        _2(2),
        @SerialName("3")
        _3(3),
        @SerialName("4")
        _4(4),
        @SerialName("5")
        _5(5),
        @SerialName("6")
        _6(6),
        @SerialName("7")
        _7(7),
        @SerialName("8")
        _8(8),
        @SerialName("9")
        _9(9),
        @SerialName("10")
        _10(10),
        @SerialName("11")
        _11(11),
        @SerialName("12")
        _12(12),
        @SerialName("13")
        _13(13),
        @SerialName("14")
        _14(14),
        @SerialName("15")
        _15(15),
        @SerialName("16")
        _16(16),
        @SerialName("17")
        _17(17),
        @SerialName("18")
        _18(18),
        @SerialName("19")
        _19(19),
        @SerialName("20")
        _20(20),
        @SerialName("21")
        _21(21),
    }

    /**
     * Holds codes 0 through 12, thirteen constants; a Context string such as "13" or "-1" fails to
     * decode.
     */
    @Serializable
    enum class Context(val value: Int) {
        @SerialName("0")
        _0(0),
        @SerialName("1")
        _1(1),
        @SerialName("2")
        _2(2),
        @SerialName("3")
        _3(3),
        @SerialName("4")
        _4(4),
        @SerialName("5")
        _5(5),
        @SerialName("6")
        _6(6),
        @SerialName("7")
        _7(7),
        @SerialName("8")
        _8(8),
        @SerialName("9")
        _9(9),
        @SerialName("10")
        _10(10),
        @SerialName("11")
        _11(11),
        @SerialName("12")
        _12(12),
    }
}
