/*
 * Lists schema versions with codes of major times 100 plus minor. latest is the target of
 * migration. fromValue throws NoSuchElementException for an unknown code.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

internal enum class SharedClientDataVersion(val value: Int) {
    V1_0(100),
    V1_1(101),
    V1_2(102),
    V1_3(103),
    V1_4(104),
    V1_5(105),
    V1_6(106),
    V1_7(107),
    V1_8(108),
    V1_9(109),
    V1_10(110),
    V2_0(200),
    V15_15(1515);

    companion object {
        val latest = V1_10

        fun fromValue(value: Int): SharedClientDataVersion = entries.first { it.value == value }
    }
}
