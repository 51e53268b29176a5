/*
 * Lists private labels, each with a numeric code. Unknown uses -1 rather than the next number.
 */
package com.galvemex.logandevicesupport.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains all possible private labels.
 */
@Serializable
enum class PrivateLabel(val value: Int) {
    No(0), // 0
    Nhs(1), // 1
    Lapperre(2), // 2
    SpecSaver(3), // 3
    /**
     * kotlinx serialization writes this entry as UnitronGenericPL rather than its Kotlin name.
     */
    @SerialName("UnitronGenericPL")
    UnitronGenericPl(4), // 4
    Costco(5), // 5
    Argosy(6), // 6
    Istok(7), // 7
    Balance(8), // 8
    Selectic(9), // 9
    NovaSense(10), // 10
    Amplifon(11), // 11
    CostcoKirkland(12), // 12
    MiracleEar(13), // 13
    Relate(14), // 14
    Unknown(-1) // unknown
}
