/*
 * Groups discovered devices that share a binaural group id and derives a pairing status for the
 * group. Devices enter only through tryAddDevice. It ignores devices with another group id or with
 * an hiId already in the group, and it keeps the list sorted by side ordinal. splitIfOverloaded
 * breaks groups of more than two devices into subgroups. Those subgroups are flagged so they never
 * report PAIRABLE.
 */
package app.ixsaria.domain.models

import java.io.Serializable

class DiscoveredHiGroup(
    val binauralGroupId: Int? = null,
    private val isGeneratedFromSplitGroup: Boolean = false,
    private val rules: CompatibilityRules
) : Serializable {
    val discoveredHis = mutableListOf<DiscoveredHi>()
    /**
     * Fixed at construction, so adding or removing devices never changes it.
     */
    val isBinaural: Boolean = binauralGroupId != null
    var lastHiButtonPressed: Long = 0L

    /**
     * Only the first device per side is returned, so extra devices on the same side are invisible
     * here.
     */
    val leftHi: DiscoveredHi? get() = discoveredHis.firstOrNull { it.side.isLeft }
    val rightHi: DiscoveredHi? get() = discoveredHis.firstOrNull { it.side.isRight }
    val devicesCount get() = discoveredHis.size

    val hasBothSidesHis get() = (leftHi != null && rightHi != null)

    /**
     * The first matching condition wins. For example, a non-whitelisted, unfitted device gives
     * NOT_SUPPORTED or INCOMPATIBLE, never NOT_FITTED. An empty group counts as whitelisted and
     * fitted, so it reports PAIRABLE unless it came from a split.
     */
    val status: Status
        get() = when {
            isNotSupportedSpecificHi -> Status.NOT_SUPPORTED
            !isWhitelisted -> Status.INCOMPATIBLE
            !areAllHisFitted -> Status.NOT_FITTED
            isBimodal -> Status.BIMODAL
            hasCrosTxOnly -> Status.CROS_TX_ONLY
            isCorrectNumberOfDevicesDiscovered -> Status.PAIRABLE
            else -> Status.INCOMPATIBLE
        }

    constructor(binauralGroupId: Int?, discoveredHi: DiscoveredHi, rules: CompatibilityRules) : this(binauralGroupId, false, rules) {
        tryAddDevice(discoveredHi)
    }

    private constructor(
        binauralGroupId: Int?,
        discoveredHis: List<DiscoveredHi>,
        lastHiButtonPressed: Long,
        rules: CompatibilityRules
    ) : this(binauralGroupId, false, rules) {
        discoveredHis.forEach { tryAddDevice(it) }
        this.lastHiButtonPressed = lastHiButtonPressed
    }

    /**
     * A missing side counts as fitted, so a one-sided group can pass this check.
     */
    private val areAllHisFitted get() = (leftHi?.isFitted ?: true) && (rightHi?.isFitted ?: true )

    private val isWhitelisted get() = discoveredHis.all { it.isWhitelisted }

    /**
     * The rules object is consulted only for groups that already fail the whitelist check.
     */
    private val isNotSupportedSpecificHi get() = !isWhitelisted && rules.isSpecificHiNotSupported(this)

    /**
     * Allows zero or one device, or exactly two that cover both sides. Two devices on the same
     * side fail, and so does any split-generated group.
     */
    private val isCorrectNumberOfDevicesDiscovered get() = !isGeneratedFromSplitGroup && (devicesCount <= 1 || (devicesCount == 2 && hasBothSidesHis))

    private val isBimodal get() = discoveredHis.any { it.isBimodal }

    /**
     * Only a lone device counts. A CROS transmitter grouped with another device falls through to
     * the later checks.
     */
    private val hasCrosTxOnly get() = discoveredHis.any { it.isCrosTx } && devicesCount == 1

    /**
     * A second object with an hiId already in the group is ignored rather than replacing the
     * first.
     */
    fun tryAddDevice(discoveredHi: DiscoveredHi) {
        if (discoveredHi.hasBinauralGroupId(binauralGroupId)) {
            if (!isAddedInGroup(discoveredHi)) addToSortedList(discoveredHi)
        }
    }

    /**
     * Devices from another binaural group are ignored.
     */
    fun tryRemoveDevice(discoveredHi: DiscoveredHi) {
        if (discoveredHi.hasBinauralGroupId(binauralGroupId)) {
            if (isAddedInGroup(discoveredHi)) discoveredHis.remove(discoveredHi)
        }
    }

    /**
     * Splits groups with more than 2 devices into subgroups.
     * Binaural groups are split into left/right pairs by index, other groups into one group per device.
     */
    fun splitIfOverloaded(): List<DiscoveredHiGroup> {
        return if (devicesCount <= 2) {
            listOf(this)
        } else {
            splitOverloaded()
        }
    }

    private fun addToSortedList(discoveredHi: DiscoveredHi) {
        discoveredHis.add(discoveredHi)
        // sortBy is stable, so devices on the same side keep their insertion order. This fixes
        // which one leftHi, rightHi and the split pairing pick first.
        if (discoveredHis.size > 1) discoveredHis.sortBy { it.side.ordinal }
    }

    private fun splitOverloaded(): List<DiscoveredHiGroup> {
        return if (isBinaural) {
            // Pairs devices by position, left i with right i. For example, three left and one
            // right give three groups: (L0,R0), (L1), (L2).
            val (leftDevices, rightDevices) = discoveredHis.partition { it.side == HiSide.LEFT }
            (0 until maxOf(leftDevices.size, rightDevices.size)).map { i ->
                DiscoveredHiGroup(binauralGroupId, isGeneratedFromSplitGroup = true, rules = rules).apply {
                    leftDevices.getOrNull(i)?.let(::tryAddDevice)
                    rightDevices.getOrNull(i)?.let(::tryAddDevice)
                }
            }
        } else {
            // Each device gets its own single-device group.
            discoveredHis.map { discoveredHi ->
                DiscoveredHiGroup(binauralGroupId, isGeneratedFromSplitGroup = true, rules = rules).apply {
                    tryAddDevice(discoveredHi)
                }
            }
        }
    }

    /**
     * Membership here uses list equality, while adding compares hiId.
     */
    fun containsDevice(discoveredHi: DiscoveredHi) = discoveredHi.hasBinauralGroupId(binauralGroupId) && discoveredHis.contains(discoveredHi)

    private fun isAddedInGroup(discoveredHi: DiscoveredHi) = discoveredHis.any { it.hiId == discoveredHi.hiId }

    /**
     * The copy is rebuilt through tryAddDevice, so it gets its own list holding the same device
     * objects and rules, and its split flag is false.
     */
    fun copy(): DiscoveredHiGroup {
        return DiscoveredHiGroup(binauralGroupId, discoveredHis, lastHiButtonPressed, rules)
    }

    enum class Status {
        PAIRABLE, INCOMPATIBLE, BIMODAL, NOT_FITTED, NOT_SUPPORTED, CROS_TX_ONLY
    }

    /**
     * Extends Serializable so the rules reference can be serialized together with the group.
     */
    interface CompatibilityRules: Serializable {
        fun isSpecificHiNotSupported(group: DiscoveredHiGroup): Boolean
    }
}
