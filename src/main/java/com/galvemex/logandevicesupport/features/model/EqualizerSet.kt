package com.galvemex.logandevicesupport.features.model

data class EqualizerSet(
    val bandSteps: List<Int>,
    val ranges: List<DiscreteRange<Int>>
) {
    // Compares the list contents element by element, and only against the exact same class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as EqualizerSet

        if (!bandSteps.toTypedArray().contentEquals(other.bandSteps.toTypedArray())) return false
        if (!ranges.toTypedArray().contentEquals(other.ranges.toTypedArray())) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal contents give equal list hash codes, so this agrees with equals; swapping two
        // bands changes both the hash and equality.
        return bandSteps.hashCode() * 31 + ranges.hashCode()
    }
}
