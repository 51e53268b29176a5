package com.galvemex.standin.hearingaid

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.getVolatility
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.standin.hearingaid.StandInHearingAid.Companion.ACK
import com.galvemex.standin.hearingaid.StandInHearingAid.Companion.NACK_INDEX_OUT_OF_BOUNDS
import com.galvemex.standin.hearingaid.StandInHearingAid.Companion.NACK_OBJECT_NOT_SUPPORTED
import com.galvemex.standin.hearingaid.StandInHearingAid.Companion.u16

/**
 * STAND-IN, not the product: the object store of the stand-in hearing aid. It holds the raw bytes
 * of each object its product supports (an array object as all its elements back to back), starts
 * from the product's values, and changes them only by writes (with the action objects applied to
 * the objects they act on), by a reboot (volatile objects back to their start values) and by the
 * device's clock. Each change of a persistent or volatile object raises that volatility's access id.
 */
class StandInObjectStore(private val product: StandInProduct) {

    private val values: MutableMap<Int, ByteArray> = product.startValues().toMutableMap()

    /** The objects the last write changed (by id), actions and access ids included. */
    var lastChanged: List<Int> = emptyList()
        private set

    fun value(id: Int): ByteArray = values.getValue(id).copyOf()

    fun value(id: DeviceObjectId): ByteArray = value(id.value)

    fun read(payload: ByteArray): Pair<Int, ByteArray> {
        val ids = (payload.indices step 2).map { u16(payload, it) }
        if (ids.any { it !in values }) return NACK_OBJECT_NOT_SUPPORTED to ByteArray(0)
        return ACK to ids.fold(ByteArray(0)) { acc, id -> acc + values.getValue(id) }
    }

    fun write(payload: ByteArray): Pair<Int, ByteArray> {
        val changes = mutableListOf<Pair<Int, ByteArray>>()
        var index = 0
        while (index + 2 <= payload.size) {
            val id = u16(payload, index)
            val size = sizeOf(id) ?: return NACK_OBJECT_NOT_SUPPORTED to ByteArray(0)
            changes += id to payload.copyOfRange(index + 2, index + 2 + size)
            index += 2 + size
        }
        lastChanged = changes.flatMap { (id, bytes) -> set(id, bytes) }
        return ACK to ByteArray(0)
    }

    /** [id, offset, count, (bytes)] with id and offset 16-bit little-endian. */
    fun readElements(payload: ByteArray): Pair<Int, ByteArray> {
        val id = u16(payload, 0)
        val bytes = values[id] ?: return NACK_OBJECT_NOT_SUPPORTED to ByteArray(0)
        val size = elementSize(id)
        val from = u16(payload, 2) * size
        val to = from + (payload[4].toInt() and 0xFF) * size
        if (to > bytes.size) return NACK_INDEX_OUT_OF_BOUNDS to ByteArray(0)
        return ACK to bytes.copyOfRange(from, to)
    }

    fun writeElements(payload: ByteArray): Pair<Int, ByteArray> {
        val id = u16(payload, 0)
        val bytes = values[id]?.copyOf() ?: return NACK_OBJECT_NOT_SUPPORTED to ByteArray(0)
        val from = u16(payload, 2) * elementSize(id)
        val written = payload.copyOfRange(5, payload.size)
        if (from + written.size > bytes.size) return NACK_INDEX_OUT_OF_BOUNDS to ByteArray(0)
        written.copyInto(bytes, from)
        lastChanged = set(id, bytes)
        return ACK to ByteArray(0)
    }

    /** The object ids the notification registration table holds (0 marks an empty slot). */
    fun notificationTable(): Set<Int> {
        val table = values.getValue(product.notificationTableId)
        return (table.indices step 2).map { u16(table, it) }.filter { it != 0 }.toSet()
    }

    /** Changes objects on the device's side (its clock, its buttons); returns what changed. */
    fun change(id: DeviceObjectId, bytes: ByteArray): List<Int> = set(id.value, bytes)

    fun tick(seconds: Long): List<Int> = product.tick(this, seconds)

    /** A reboot: the boot cycle goes on and volatile objects start over. */
    fun reboot() {
        val start = product.startValues()
        values.keys.filter { DeviceObjectId.entries.firstOrNull { id -> id.value == it }?.getVolatility() == Volatility.VOLATILE }
            .forEach { values[it] = start.getValue(it) }
        product.afterReboot(this)
    }

    internal fun put(id: Int, bytes: ByteArray) {
        values[id] = bytes
    }

    private fun set(id: Int, bytes: ByteArray): List<Int> {
        val objectId = DeviceObjectId.entries.first { it.value == id }
        val applied = product.apply(this, objectId, bytes) ?: listOf(objectId to bytes)
        applied.forEach { (target, value) -> values[target.value] = value }
        val accessIds = applied.map { it.first.getVolatility() }.distinct().mapNotNull { volatility ->
            when (volatility) {
                Volatility.PERSISTENT -> DeviceObjectId.PERSISTENT_ACCESS_ID_STATE
                Volatility.VOLATILE -> DeviceObjectId.VOLATILE_ACCESS_ID_STATE
                else -> null
            }?.takeIf { it.value in values }?.also { values[it.value] = increment(values.getValue(it.value)) }
        }
        return (applied.map { it.first } + accessIds).map { it.value }
    }

    private fun sizeOf(id: Int): Int? = values[id]?.size

    private fun elementSize(id: Int): Int = DeviceObjectId.entries.first { it.value == id }.serializedByteCount

    private fun increment(bytes: ByteArray): ByteArray {
        val next = bytes.copyOf()
        for (i in next.indices) {
            next[i] = (next[i] + 1).toByte()
            if (next[i] != 0.toByte()) break
        }
        return next
    }
}
