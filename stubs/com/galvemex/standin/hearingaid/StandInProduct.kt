package com.galvemex.standin.hearingaid

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getArrayItemCountReference
import com.galvemex.communicationtypes.generated.serializedByteCount

/**
 * STAND-IN, not the product: the one product the stand-in hearing aids are, hardware type "067-1604"
 * (one that both apps' product lists hold, with no private label) version 1.0.0.0 of the brand that
 * the SDK's LDS path serves (of another [mainBrand] where a test asks).
 * The info database that ships with the app (src/main/sql/MobileInfoData.sql) describes the same
 * product: the objects listed in [supported] and the sizes in [dimensions] are the ones written there.
 */
class StandInProduct(val binauralGroupId: Int = 0x5A17, val mainBrand: Byte = MAIN_BRAND_UNITRON) {

    fun bluetoothName(side: Int) = if (side == LEFT) "StandIn-L" else "StandIn-R"

    /** The 124-byte device descriptor (schema 2.5) that GET_IDENTIFICATION answers. */
    fun descriptor(side: Int, serialNumber: String): ByteArray = ByteArray(DESCRIPTOR_LENGTH).also { d ->
        d[0] = 0x25                                           // schema version 2.5
        ascii(serialNumber, 10).copyInto(d, 1)                // serial number
        d[11] = mainBrand
        d[12] = 0                                             // no private label
        ascii("StandIn", 10).copyInto(d, 13)                  // device label
        d[23] = 0                                             // no device options
        d[24] = 9                                             // receiver M
        d[25] = 0                                             // shell type undefined
        productId().copyInto(d, 26)                           // product id
        productId().copyInto(d, 42)                           // base product id
        d[58] = 2                                             // configuration transaction with atomic access
        d[59] = 1                                             // flex mode standard
        productId().copyInto(d, 60)                           // last permanent product id
        d[76] = 1                                             // update state complete
        d[77] = side.toByte()                                 // fitting side
        d[78] = 0x10                                          // SAM version 1.0
        d[79] = 2                                             // customer fitting
        byteArrayOf((binauralGroupId shr 24).toByte(), (binauralGroupId shr 16).toByte(), (binauralGroupId shr 8).toByte(), binauralGroupId.toByte())
            .copyInto(d, 80)                                  // binaural group id, big-endian
        d[84] = 1                                             // device test completed
        d[85] = 2                                             // distributor
        d[86] = 0                                             // hearing system type unknown
        d[87] = 0                                             // no CROS
        d[88] = side.toByte()                                 // device side
        d[89] = 0                                             // unlocked
    }

    private fun productId() = ascii(PRODUCT_TYPE, 12, ' '.code.toByte()) + PRODUCT_VERSION

    /**
     * The non-volatile memory at delivery, by address: a production parameter table at 0 and
     * the file system of the info database (FileSystemInfoMobile, partition CortiFat): a table of
     * 8-byte entries (address, 3-byte length, CRC8) by file id, then each file followed by its CRC32
     * (seed 0, not inverted). The shared client data holds schema version 1.10 (its 125 bytes), the rendezvous id
     * [RENDEZVOUS_ID] (a GUID, its first three groups little-endian) and country code CH.
     */
    fun nvm(): Map<Long, ByteArray> {
        val files = mapOf(
            1 to ascii("main app", 8),
            2 to ascii("fitting data", 16),
            3 to ascii("fitting blob", 16),
            4 to ByteArray(125).also { it[0] = 0x1A; rendezvousId().copyInto(it, 1); ascii("CH", 2).copyInto(it, 95) },
            // The user adjustment blob, the remote control's custom program slot: free (255) at delivery.
            5 to ByteArray(64).also { it[0] = UNDEFINED },
        )
        // Production parameter table (header: size in words, category 6, id 1; entry count; entries of
        // id, reserved, address; CRC32) with one entry, the hybrid identification at 0x100.
        val nvm = linkedMapOf(
            0L to byteArrayOf(4, 6, 1, 0, 1, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0),
            0x100L to byteArrayOf(1, 6, 3, 0) + ascii("HI", 4),
        )
        val fat = ByteArray(8 * (files.size + 1)) { -1 }
        var address = FAT_ADDRESS + 0x100
        files.forEach { (id, bytes) ->
            val entry = byteArrayOf(address.toByte(), (address shr 8).toByte(), (address shr 16).toByte(), (address shr 24).toByte(),
                bytes.size.toByte(), (bytes.size shr 8).toByte(), (bytes.size shr 16).toByte())
            (entry + crc8(entry)).copyInto(fat, 8 * id)
            val padded = bytes.copyOf((bytes.size + 3) and 3.inv())
            nvm[address.toLong()] = padded + StandInHearingAid.crcOf(padded, seed = 0, inverted = false)
            address += padded.size + 4
        }
        nvm[FAT_ADDRESS.toLong()] = fat
        return nvm
    }

    private fun rendezvousId(): ByteArray {
        val hex = RENDEZVOUS_ID.replace("-", "").chunked(2).map { it.toInt(16).toByte() }
        return intArrayOf(3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15).map { hex[it] }.toByteArray()
    }

    private fun crc8(bytes: ByteArray): Byte {
        var crc = 0
        bytes.forEach { b ->
            crc = crc xor (b.toInt() and 0xFF)
            repeat(8) { crc = if (crc and 0x80 != 0) (crc shl 1) xor 0x31 else crc shl 1 }
        }
        return crc.toByte()
    }

    /** Supported objects and whether each is notifiable. */
    val supported: Map<DeviceObjectId, Boolean> = linkedMapOf(
        DeviceObjectId.PERSISTENT_ACCESS_ID_STATE to true,
        DeviceObjectId.VOLATILE_ACCESS_ID_STATE to true,
        DeviceObjectId.BOOT_CYCLE_ID to false,
        DeviceObjectId.SERVER_LOCK_ACTION to false,
        DeviceObjectId.CONFIG_TRANSACTION_ACTION to false,
        DeviceObjectId.CONFIG_TRANSACTION_STATE to false,
        DeviceObjectId.ATOMIC_ACCESS_ACTION to false,
        DeviceObjectId.CONNECTION to false,
        DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION to false,
        DeviceObjectId.ACTIVE_SCENARIO_CONTEXT to true,
        DeviceObjectId.VOLUME to true,
        DeviceObjectId.VOLUME_RANGE to false,
        DeviceObjectId.SET_VOLUME_ACTION_V2 to false,
        DeviceObjectId.VOLUME_STEP_TABLE to false,
        DeviceObjectId.MIC_ATTENUATION to true,
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2 to false,
        DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE to false,
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE to false,
        DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE to false,
        DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE to false,
        DeviceObjectId.HD_SITUATION_CLUSTER_TABLE to false,
        DeviceObjectId.HD_SITUATION_TABLE to false,
        DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE to false,
        DeviceObjectId.AUTOMATES to false,
        DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 to false,
        DeviceObjectId.BATTERY_STATE_OF_CHARGE to true,
        DeviceObjectId.BATTERY_CHARGING_STATE to true,
        DeviceObjectId.TIME_SINCE_REBOOT to false,
        DeviceObjectId.FITTING_ID to false,
        DeviceObjectId.PHONE_EAR_SIDE to false,
        DeviceObjectId.CHARGING_PERIODS to false,
        DeviceObjectId.CHARGING_PERIODS_TIME_TABLE to false,
        DeviceObjectId.INTERVAL_LOGGING to false,
        DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE to false,
        DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE to false,
        DeviceObjectId.LIVE_STEP_COUNT to false,
        // The heart rate, energy and usage (wearing time) logs that the SDK's health sync reads.
        DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE to false,
        DeviceObjectId.BASAL_METABOLIC_RATE to false,
        DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2 to false,
        DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS to false,
        DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE to false,
        // The live heart rate stream that the SDK starts for a number of seconds, and the measurement it notifies.
        DeviceObjectId.HEART_RATE_STREAM_START_ACTION to false,
        DeviceObjectId.HEART_RATE_STREAM_DATA to true,
        DeviceObjectId.USAGE_PERIODS to false,
        DeviceObjectId.USAGE_PERIODS_TIME_TABLE to false,
        DeviceObjectId.AUTO_ON_OUT_OF_CHARGER to false,
        DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH to false,
        // Tap control: the double tap's action with accepting calls and streams, and the tap sensitivity.
        DeviceObjectId.DOUBLE_TAP_CONFIGURATION to false,
        DeviceObjectId.TAP_SENSITIVITY to false,
        DeviceObjectId.X_DOM_EQ_RANGE to false,
        DeviceObjectId.X_DOM_EQ_STEP_TABLE to false,
        DeviceObjectId.RENDEZVOUS_ID to false,
        // The battery's id, which the SDK's monitoring logs to the data lake.
        DeviceObjectId.BATTERY_ID to false,
    )

    val dimensions: Map<String, Int> = linkedMapOf(
        "HdSituation" to 4,
        "HdScenarioContext" to 4,
        "HdScenario" to 4,
        "HdSituationCluster" to 2,
        "NotificationRegistration" to 32,
        "Automat" to 2,
        "XDomEqBands" to 3,
    )

    val notificationTableId = DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION.value

    /** The values each object holds when the device leaves the factory (volatile ones: after each boot). */
    fun startValues(): Map<Int, ByteArray> = supported.keys.associate { id ->
        id.value to (START_VALUES[id] ?: ByteArray(0)).copyOf(id.serializedByteCount * itemCount(id))
    }

    fun itemCount(id: DeviceObjectId): Int =
        if (!id.isArray) 1 else id.getArrayItemCountReference()?.let { dimensions.getValue(it.removePrefix("@Dimension#")) }
            ?: if (LOGS.any { id.name.startsWith(it) }) LOG_COUNT else DYNAMIC_COUNT

    /**
     * What a write of [id] changes: an action object acts on the objects it names; any other object
     * just takes the written bytes (null).
     */
    fun apply(store: StandInObjectStore, id: DeviceObjectId, bytes: ByteArray): List<Pair<DeviceObjectId, ByteArray>>? = when (id) {
        // VolumeActionV2: silent, step, absolute; the step is kept within the volume range.
        // MicAttenuationActionV2: silent, binary control (activate 0, deactivate 1, toggle 2, ignore 3) of the attenuation.
        // DirectActivationActionV2: silent, scenario context key; the program of that context becomes active.
        // ConfigTransactionAction: OPEN (0) or COMMIT (1); the transaction state (CLOSED 0, OPEN 1, then its id) follows.
        // The server lock and atomic access act on nothing here: the stand-in serves one phone and applies each write whole.
        DeviceObjectId.CONFIG_TRANSACTION_ACTION ->
            listOf(DeviceObjectId.CONFIG_TRANSACTION_STATE to store.value(DeviceObjectId.CONFIG_TRANSACTION_STATE).also { it[0] = if (bytes[0] == 0.toByte()) 1 else 0 })
        DeviceObjectId.SERVER_LOCK_ACTION, DeviceObjectId.ATOMIC_ACCESS_ACTION -> emptyList()
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2 -> store.value(DeviceObjectId.MIC_ATTENUATION)[0].toInt()
            .let { attenuated -> listOf(DeviceObjectId.MIC_ATTENUATION to byteArrayOf(intArrayOf(1, 0, 1 - attenuated, attenuated)[bytes[1].toInt()].toByte())) }
        DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 -> listOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT to byteArrayOf(bytes[1]))
        DeviceObjectId.SET_VOLUME_ACTION_V2 -> {
            val range = store.value(DeviceObjectId.VOLUME_RANGE)
            val current = store.value(DeviceObjectId.VOLUME)[0]
            val step = if (bytes[2] != 0.toByte()) bytes[1].toInt() else current + bytes[1]
            listOf(DeviceObjectId.VOLUME to byteArrayOf(step.coerceIn(range[0].toInt(), range[1].toInt()).toByte()))
        }
        else -> null
    }

    /**
     * One clock step of [seconds]. The wearer keeps the hearing aids on until the battery is low,
     * then puts them in the charger until it is full: the battery drains by one percent a minute
     * while worn and fills by ten a minute while charging. Each finished worn or charging period
     * goes into the charging periods log, and each worn one into the usage periods log; while worn,
     * every five minutes an interval with the steps walked at a steady pace and the energy spent
     * (resting: the basal metabolic rate the phone wrote; active: by the steps) goes into the
     * interval log, and a heart rate measurement into its log; the live step count adds up the steps
     * walked since the boot, the live energy expenditure the energy spent since the boot. The logs are rings of
     * [LOG_COUNT] entries numbered on from 0; an entry's times count from the boot.
     */
    fun tick(store: StandInObjectStore, seconds: Long): List<Int> {
        val boot = le(store.value(DeviceObjectId.BOOT_CYCLE_ID), 0, 4)
        val uptime = le(store.value(DeviceObjectId.TIME_SINCE_REBOOT), 0, 4) + seconds
        val changed = store.change(DeviceObjectId.TIME_SINCE_REBOOT, bytes(uptime, 4)).toMutableList()
        val charging = store.value(DeviceObjectId.BATTERY_CHARGING_STATE)[0] == CHARGING
        val periodStart = lastEnd(store, DeviceObjectId.CHARGING_PERIODS, DeviceObjectId.CHARGING_PERIODS_TIME_TABLE, boot, 3)
        if (!charging) {
            val intervalStart = maxOf(periodStart, lastEnd(store, DeviceObjectId.INTERVAL_LOGGING, DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE, boot, 2))
            val duration = uptime - intervalStart
            val steps = duration * (LOW_ACTIVITY_STEPS_PER_MINUTE + MEDIUM_ACTIVITY_STEPS_PER_MINUTE) / 60
            val resting = le(store.value(DeviceObjectId.BASAL_METABOLIC_RATE), 0, 2) * duration / SECONDS_PER_DAY
            val live = store.value(DeviceObjectId.LIVE_STEP_COUNT)
            changed += store.change(DeviceObjectId.LIVE_STEP_COUNT, bytes(le(live, 0, 4) + seconds * LOW_ACTIVITY_STEPS_PER_MINUTE / 60, 4) +
                bytes(le(live, 4, 4) + seconds * MEDIUM_ACTIVITY_STEPS_PER_MINUTE / 60, 4) + live.copyOfRange(8, 12))
            // Spent since the boot: active by the steps, resting by the time worn (a low activity step a second).
            val (low, medium) = store.value(DeviceObjectId.LIVE_STEP_COUNT).let { le(it, 0, 4) to le(it, 4, 4) }
            val wornSeconds = low * 60 / LOW_ACTIVITY_STEPS_PER_MINUTE
            changed += store.change(DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2, bytes((low + medium) / STEPS_PER_KCAL, 2) +
                bytes(le(store.value(DeviceObjectId.BASAL_METABOLIC_RATE), 0, 2) * wornSeconds / SECONDS_PER_DAY, 2) + bytes(0, 4))
            if (duration >= INTERVAL_SECONDS) changed += append(store, DeviceObjectId.INTERVAL_LOGGING, mapOf(
                DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE to bytes(boot, 4) + bytes(intervalStart, 3) + bytes(duration, 2),
                DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE to
                    bytes(duration * LOW_ACTIVITY_STEPS_PER_MINUTE / 60, 2) + bytes(duration * MEDIUM_ACTIVITY_STEPS_PER_MINUTE / 60, 2) + bytes(0, 2),
                DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE to bytes(steps / STEPS_PER_KCAL, 2) + bytes(resting, 2) + bytes(0, 4),
            )) + append(store, DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS, mapOf(DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE to
                bytes(boot, 4) + bytes(uptime, 3) + byteArrayOf(WALKING_HEART_RATE, FULL_QUALITY, PERIODIC_NORMAL)))
        }
        val charge = store.value(DeviceObjectId.BATTERY_STATE_OF_CHARGE)[0].toLong()
        val newCharge = if (charging) minOf(100, charge + 10 * seconds / 60) else maxOf(0, charge - seconds / 60)
        if (newCharge != charge) changed += store.change(DeviceObjectId.BATTERY_STATE_OF_CHARGE, byteArrayOf(newCharge.toByte()))
        if (if (charging) newCharge >= 100 else newCharge <= LOW_BATTERY) {
            changed += append(store, DeviceObjectId.CHARGING_PERIODS, mapOf(DeviceObjectId.CHARGING_PERIODS_TIME_TABLE to
                bytes(boot, 4) + bytes(periodStart, 3) + bytes(uptime - periodStart, 3) + byteArrayOf(if (charging) CHARGING else DISCHARGING)))
            if (!charging) changed += append(store, DeviceObjectId.USAGE_PERIODS, mapOf(DeviceObjectId.USAGE_PERIODS_TIME_TABLE to
                bytes(boot, 4) + bytes(periodStart, 3) + bytes(uptime - periodStart, 3)))
            changed += store.change(DeviceObjectId.BATTERY_CHARGING_STATE, byteArrayOf(if (charging) DISCHARGING else CHARGING))
        }
        return changed
    }

    /**
     * One second of the live heart rate stream: while the seconds its start action gave run, the
     * heart rate is measured (the walking one while worn, none in the charger) into the stream data.
     */
    fun streamHeartRate(store: StandInObjectStore): List<Int> {
        val left = le(store.value(DeviceObjectId.HEART_RATE_STREAM_START_ACTION), 0, 2)
        if (left == 0L) return emptyList()
        val worn = store.value(DeviceObjectId.BATTERY_CHARGING_STATE)[0] != CHARGING
        return store.change(DeviceObjectId.HEART_RATE_STREAM_START_ACTION, bytes(left - 1, 2)) +
            store.change(DeviceObjectId.HEART_RATE_STREAM_DATA, if (worn) byteArrayOf(WALKING_HEART_RATE, FULL_QUALITY) else ByteArray(2))
    }

    /** Where the newest entry of a log ends ([durationBytes] wide), or 0 if it is of an earlier boot or there is none. */
    private fun lastEnd(store: StandInObjectStore, status: DeviceObjectId, table: DeviceObjectId, boot: Long, durationBytes: Int): Long {
        val newest = le(store.value(status), 0, 4).toInt()
        if (newest < 0) return 0
        val entry = store.value(table).copyOfRange(newest % itemCount(table) * table.serializedByteCount, (newest % itemCount(table) + 1) * table.serializedByteCount)
        return if (le(entry, 0, 4) != boot) 0 else le(entry, 4, 3) + le(entry, 7, durationBytes)
    }

    /** Adds an entry to a log: its next number, one element in each of its tables; the oldest drops out of a full ring. */
    private fun append(store: StandInObjectStore, status: DeviceObjectId, entries: Map<DeviceObjectId, ByteArray>): List<Int> {
        val old = store.value(status)
        val newest = le(old, 0, 4).toInt() + 1
        val count = le(old, 8, 2).toInt()
        val oldest = maxOf(le(old, 4, 4).toInt(), newest - count + 1)
        return entries.flatMap { (table, entry) ->
            store.change(table, store.value(table).also { entry.copyInto(it, newest % count * table.serializedByteCount) })
        } + store.change(status, bytes(newest.toLong(), 4) + bytes(oldest.toLong(), 4) + old.copyOfRange(8, 10))
    }

    fun afterReboot(store: StandInObjectStore) {
        val boot = store.value(DeviceObjectId.BOOT_CYCLE_ID)
        store.put(DeviceObjectId.BOOT_CYCLE_ID.value, byteArrayOf((boot[0] + 1).toByte()) + boot.copyOfRange(1, boot.size))
        store.put(DeviceObjectId.TIME_SINCE_REBOOT.value, ByteArray(4))
    }

    companion object {
        const val LEFT = 0
        const val RIGHT = 1
        const val PRODUCT_TYPE = "067-1604"
        val PRODUCT_VERSION = byteArrayOf(1, 0, 0, 0)
        const val DESCRIPTOR_LENGTH = 124
        /** The remote-support invitation (rendezvous) id that both hearing aids hold, as a care professional's fitting writes it. */
        const val RENDEZVOUS_ID = "5a17c0de-0001-4f00-8a00-000000000044"
        /** The CortiFat partition's address (LogicalPartitioningInfoMobile). */
        private const val FAT_ADDRESS = 0x00080000
        private const val MAIN_BRAND_UNITRON: Byte = 2
        private const val DYNAMIC_COUNT = 8
        /** The logs' rings: over two and a half hours of five-minute intervals, so that the tests' wear before a sync is kept whole. */
        private const val LOG_COUNT = 32
        private val LOGS = listOf("CHARGING_PERIODS", "INTERVAL_LOGGING", "HEART_RATE_MEASUREMENTS", "USAGE_PERIODS")
        private const val CHARGING: Byte = 0                            // ChargingState
        private const val DISCHARGING: Byte = 1
        private const val LOW_BATTERY = 10L
        private const val INTERVAL_SECONDS = 300L
        const val LOW_ACTIVITY_STEPS_PER_MINUTE = 60L
        const val MEDIUM_ACTIVITY_STEPS_PER_MINUTE = 30L
        const val STEPS_PER_KCAL = 20L
        const val WALKING_HEART_RATE: Byte = 96
        private const val FULL_QUALITY: Byte = 100                     // Percent
        private const val PERIODIC_NORMAL: Byte = 0                    // HeartRateMeasurementMode
        private const val SECONDS_PER_DAY = 86400L

        private const val UNDEFINED: Byte = -1                          // a foreign key to nothing

        /**
         * Two manual programs: the static toggle sequence holds scenario contexts 0 and 1; context i
         * is scenario i, whose situation cluster i holds situation i, whose program instance is
         * "speech in quiet" (type 3) for 0 and "music" (type 8) for 1. Context 0 is active.
         */
        private val START_VALUES: Map<DeviceObjectId, ByteArray> = mapOf(
            DeviceObjectId.BATTERY_ID to byteArrayOf(0x2A, 0),
            DeviceObjectId.STATIC_TOGGLE_SEQUENCE to byteArrayOf(0, 1) + ByteArray(14) { UNDEFINED },
            DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE to ByteArray(16) { UNDEFINED },
            DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE to byteArrayOf(0, 1, UNDEFINED, UNDEFINED),
            DeviceObjectId.HD_SITUATION_CLUSTER_TABLE to byteArrayOf(0, 1),
            DeviceObjectId.HD_SITUATION_TABLE to byteArrayOf(0, 1, UNDEFINED, UNDEFINED),
            DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE to byteArrayOf(3, 0, 8, 0, 0, 0, 0, 0),
            DeviceObjectId.AUTOMATES to ByteArray(2 * 2) { if (it % 2 == 0) 0 else UNDEFINED },
            DeviceObjectId.ACTIVE_SCENARIO_CONTEXT to byteArrayOf(0),
            // Each scenario context lets the wearer adjust the volume (supported and shown).
            DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE to ByteArray(2 * 4) { 1 },
            DeviceObjectId.VOLUME to byteArrayOf(0),
            DeviceObjectId.VOLUME_RANGE to byteArrayOf(-8, 8, 0),          // lower, upper, nominal step
            DeviceObjectId.BATTERY_STATE_OF_CHARGE to byteArrayOf(90),
            DeviceObjectId.BATTERY_CHARGING_STATE to byteArrayOf(DISCHARGING),      // worn
            DeviceObjectId.AUTO_ON_OUT_OF_CHARGER to byteArrayOf(1),
            DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH to byteArrayOf(1),
            // Double tap: accept calls and streams on, pause or resume a stream (TapGestureAction 2); medium sensitivity.
            DeviceObjectId.DOUBLE_TAP_CONFIGURATION to byteArrayOf(1, 2),
            DeviceObjectId.TAP_SENSITIVITY to byteArrayOf(1),
            // Three equalizer bands (bass, middle, treble) of steps -6..6 around 0; every program's steps start at 0.
            DeviceObjectId.X_DOM_EQ_RANGE to byteArrayOf(-6, 6, 0, -6, 6, 0, -6, 6, 0),
            // Empty logs (newest -1, oldest 0) of LOG_COUNT entries.
            DeviceObjectId.CHARGING_PERIODS to byteArrayOf(-1, -1, -1, -1, 0, 0, 0, 0, LOG_COUNT.toByte(), 0),
            DeviceObjectId.INTERVAL_LOGGING to byteArrayOf(-1, -1, -1, -1, 0, 0, 0, 0, LOG_COUNT.toByte(), 0),
            DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS to byteArrayOf(-1, -1, -1, -1, 0, 0, 0, 0, LOG_COUNT.toByte(), 0),
            DeviceObjectId.USAGE_PERIODS to byteArrayOf(-1, -1, -1, -1, 0, 0, 0, 0, LOG_COUNT.toByte(), 0),
        )

        private fun le(bytes: ByteArray, at: Int, count: Int): Long =
            (0 until count).fold(0L) { acc, i -> acc or ((bytes[at + i].toLong() and 0xFF) shl (8 * i)) }.let {
                if (count == 4) it.toInt().toLong() else it                 // SInt32 sequence numbers; UInt32 ids stay small here
            }

        private fun bytes(value: Long, count: Int) = ByteArray(count) { (value shr (8 * it)).toByte() }

        private fun ascii(text: String, length: Int, padding: Byte = 0) =
            ByteArray(length) { padding }.also { text.toByteArray(Charsets.US_ASCII).copyInto(it) }
    }
}
