package com.galvemex.standin.hearingaid

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import com.galvemex.communicationtypes.generated.DeviceObjectId
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * STAND-IN, not the product: a hearing aid that exists only in this process. No device, radio or
 * firmware is to be had here, so this plays one side of a pair for the SDK's own Bluetooth code:
 * it offers Generic Access and the FroG service over a host's BluetoothGatt (Robolectric's, see
 * stubs/robolectric), and below the SDK's protocol stack it speaks FroG (credits, frames),
 * fragmentation, CRC32 and HP, answering identification, pairing category, object reads/writes
 * (singular and array elements), memory/NVM writes, reboot, and sending notifications of the
 * objects registered in its notification table. Its object values live in [store] and change only
 * by what is written to it or by its own clock ([tick]).
 */
class StandInHearingAid(val product: StandInProduct, val side: Int, val address: String, val serialNumber: String) {

    val name: String get() = product.bluetoothName(side)
    val store = StandInObjectStore(product)
    /** The identification GET_IDENTIFICATION answers; SET_IDENTIFICATION replaces it (update state, versions). */
    @Volatile var descriptor: ByteArray = product.descriptor(side, serialNumber)
        private set
    /** Memory written by WRITE_MEM/WRITE_NVM (firmware and files), by address; it starts with the product's file system. */
    val memory = sortedMapOf<Long, ByteArray>().apply { putAll(product.nvm()) }
    /** The last SET_BOOT_SELECTION parameters. */
    var bootSelection: ByteArray? = null
        private set
    var rebootCount = 0
        private set
    var pairingStorageCategory: Int? = null
        private set

    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "standin-$address").apply { isDaemon = true } }
    @Volatile private var link: Link? = null

    init {
        // A boot cycle id of its own: the two sides of the pair boot at the same time, but their logs never share a boot cycle.
        store.put(DeviceObjectId.BOOT_CYCLE_ID.value, ByteArray(4) { (address.hashCode() shr (8 * it)).toByte() })
        // The phone's calls go to the right hearing aid (PhoneEarSide true there only).
        store.put(DeviceObjectId.PHONE_EAR_SIDE.value, byteArrayOf(if (side == StandInProduct.RIGHT) 1 else 0))
        executor.scheduleWithFixedDelay({ tick() }, CLOCK_SECONDS, CLOCK_SECONDS, TimeUnit.SECONDS)
        // The live heart rate stream, a measurement a second while it runs.
        executor.scheduleWithFixedDelay({ link?.notifyChanged(product.streamHeartRate(store)) }, 1, 1, TimeUnit.SECONDS)
    }

    /** How the host radio signals link changes; the Robolectric glue implements it over its shadows. */
    interface Radio {
        fun connected()
        fun disconnected()
        fun bonded()
    }

    /** A new GATT client: returns the callback the host must call instead of the phone's own one. */
    fun open(gatt: BluetoothGatt, phone: BluetoothGattCallback, radio: Radio): Link =
        Link(gatt, phone, radio).also { link = it; executor.execute { radio.connected() } }

    /** The hearing aid goes out of range or off: the link drops, whatever is under way. */
    fun dropLink() {
        executor.execute { link?.radio?.disconnected() }
    }

    /** The link drops as the phone's next object write arrives, before it is taken or answered. */
    fun dropLinkOnNextWrite() {
        dropOnNextWrite = true
    }

    @Volatile private var dropOnNextWrite = false

    /** The link drops as the phone's [count]th memory write from now on arrives (a transfer cut short). */
    fun dropLinkOnMemoryWrite(count: Int) {
        memoryWritesBeforeDrop = count
    }

    @Volatile private var memoryWritesBeforeDrop = 0

    /** The OS pairing with this device: bonding completes a moment later and is broadcast. */
    fun bond(context: Context, device: BluetoothDevice, radio: Radio) {
        executor.schedule({
            radio.bonded()
            context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        }, BOND_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    /** The device's own clock: battery drains, wearing time and step counters go on. */
    fun tick() = executor.execute {
        val changed = store.tick(CLOCK_SECONDS)
        link?.notifyChanged(changed)
    }

    /** Runs [change] on the device's thread and notifies what it changed. */
    fun change(change: StandInObjectStore.() -> List<Int>) = executor.submit {
        val changed = store.change()
        link?.notifyChanged(changed)
    }.get()

    inner class Link(val gatt: BluetoothGatt, private val phone: BluetoothGattCallback, val radio: Radio) : BluetoothGattCallback() {
        private val deviceName = characteristic(DEVICE_NAME, PROPERTY_READ).apply { value = name.toByteArray() }
        private val txCredits = characteristic(TX_CREDITS, PROPERTY_NOTIFY, notifying = true)
        private val rxCredits = characteristic(RX_CREDITS, PROPERTY_WRITE)
        private val txData = characteristic(TX_DATA, PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE)
        private val rxData = characteristic(RX_DATA, PROPERTY_NOTIFY, notifying = true)
        private val forceEncryption = characteristic(FORCE_ENCRYPTION, PROPERTY_READ).apply { value = byteArrayOf(1) }

        val services: List<BluetoothGattService> = listOf(
            BluetoothGattService(GENERIC_ACCESS, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(deviceName) },
            BluetoothGattService(FROG, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                listOf(txCredits, rxCredits, txData, rxData, forceEncryption).forEach { addCharacteristic(it) }
            },
        )
        val notifyingCharacteristics = listOf(txCredits, rxData)

        @Volatile private var open = true
        private var frogOpen = false
        private var mtu = 23
        private var sendBudget = 0
        private val outgoing = ArrayDeque<ByteArray>()
        private var frogMessage = ByteArray(0)
        private var frogExpected = -1
        private val fragments = mutableListOf<Byte>()
        private var notificationTable = emptySet<Int>()

        // region host callbacks: forwarded to the phone; what the phone wrote is taken by the device
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) open = false
            phone.onConnectionStateChange(gatt, status, newState)
        }
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = phone.onServicesDiscovered(gatt, status)
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            this.mtu = mtu
            phone.onMtuChanged(gatt, mtu, status)
        }
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            phone.onDescriptorWrite(gatt, descriptor, status)
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = phone.onReadRemoteRssi(gatt, rssi, status)
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = phone.onPhyUpdate(gatt, txPhy, rxPhy, status)
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = phone.onPhyRead(gatt, txPhy, rxPhy, status)

        @Deprecated("Deprecated in Android 13")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            phone.onCharacteristicRead(gatt, characteristic, characteristic.value, status)

        @Deprecated("Deprecated in Android 13")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val written = characteristic.value.copyOf()
            phone.onCharacteristicWrite(gatt, characteristic, status)
            executor.execute { if (open) received(characteristic.uuid, written) }
        }
        // endregion

        private fun received(uuid: UUID, data: ByteArray) {
            when (uuid) {
                RX_CREDITS -> {
                    // The first credits open FroG: the phone gets its first send budget.
                    if (!frogOpen) sendCredits(INITIAL_TX_CREDITS).also { frogOpen = true }
                    sendBudget += (data[0].toInt() and 0xFF) or ((data.getOrElse(1) { 0 }.toInt() and 0xFF) shl 8)
                    flush()
                }
                TX_DATA -> {
                    // A control frame (connect/disconnect) starts with 0; a data frame with the size.
                    if (data.isNotEmpty() && (frogExpected >= 0 || data[0] != 0.toByte())) frogFrame(data)
                    sendCredits(data.size)
                }
            }
        }

        private fun frogFrame(frame: ByteArray) {
            if (frogExpected < 0) {
                frogExpected = frame[0].toInt() and 0xFF
                frogMessage = frame.copyOfRange(1, frame.size)
            } else {
                frogMessage += frame
            }
            if (frogMessage.size >= frogExpected) {
                val message = frogMessage
                frogExpected = -1
                frogMessage = ByteArray(0)
                fragment(message)
            }
        }

        /** Fragmentation: [10, sequence << 1 | more, (total length LE on a first fragment with more), payload]. */
        private fun fragment(pdu: ByteArray) {
            if (pdu.size < 2 || pdu[0] != FRAGMENTATION) return
            val more = pdu[1].toInt() and 1 == 1
            val sequence = (pdu[1].toInt() and 0xFE) shr 1
            fragments += pdu.copyOfRange(if (sequence == 0 && more) 4 else 2, pdu.size).toList()
            if (!more) {
                val sdu = fragments.toByteArray()
                fragments.clear()
                crc32(sdu)
            }
        }

        /** CRC32: [9, payload, CRC32 of id and payload, least significant byte first]; a bad one is dropped. */
        private fun crc32(sdu: ByteArray) {
            if (sdu.size < 5 || sdu[0] != CRC) return
            val body = sdu.copyOfRange(0, sdu.size - 4)
            if (!sdu.copyOfRange(sdu.size - 4, sdu.size).contentEquals(crcOf(body))) return
            val payload = body.copyOfRange(1, body.size)
            val command = if (payload.size > 2 && payload[0] == HP) payload[2].toInt() and 0xFF else -1
            val dropMemoryWrite = command in listOf(WRITE_MEM, WRITE_NVM, WRITE_NVM_CACHED) && memoryWritesBeforeDrop > 0 && --memoryWritesBeforeDrop == 0
            if (command == WRITE_OBJECTS && dropOnNextWrite || dropMemoryWrite) {
                dropOnNextWrite = false
                open = false
                radio.disconnected()
            } else if (payload.isNotEmpty() && payload[0] == HP) send(hp(payload))
        }

        /** HP: [0, (length, id, sequence, payload)...]; each answered in order with (length, id | 1, sequence, ack, payload). */
        private fun hp(pdu: ByteArray): ByteArray {
            var index = 1
            var response = byteArrayOf(HP)
            while (index < pdu.size) {
                val length = pdu[index].toInt() and 0xFF
                val id = pdu[index + 1].toInt() and 0xFF
                val sequence = pdu[index + 2]
                val (ack, payload) = command(id, pdu.copyOfRange(index + 3, index + 1 + length))
                response += byteArrayOf((payload.size + 3).toByte(), (id or 1).toByte(), sequence, ack.toByte()) + payload
                index += length + 1
            }
            return response
        }

        private fun command(id: Int, payload: ByteArray): Pair<Int, ByteArray> = when (id) {
            GET_IDENTIFICATION -> ACK to descriptor
            SET_BLE_PAIRING_STORAGE_CATEGORY -> { pairingStorageCategory = payload[0].toInt(); ACK to ByteArray(0) }
            READ_OBJECTS -> store.read(payload)
            WRITE_OBJECTS -> store.write(payload).also { (ack, _) -> if (ack == ACK) afterWrite(payload) }
            READ_ARRAY_OBJECTS_ELEMENTS -> store.readElements(payload)
            WRITE_ARRAY_OBJECTS_ELEMENTS -> store.writeElements(payload).also { (ack, _) ->
                if (ack == ACK) {
                    val objectId = u16(payload, 0)
                    if (objectId == product.notificationTableId) notificationTable = store.notificationTable()
                    else afterWrite(payload)
                }
            }
            // Memory: a 4-byte little-endian address, then the bytes (a write) or one length byte (a read);
            // each answer echoes the address. Cached NVM writes are kept at once, so a flush has nothing left.
            WRITE_MEM, WRITE_NVM, WRITE_NVM_CACHED -> { memory[u32(payload, 0)] = payload.copyOfRange(4, payload.size); ACK to payload.copyOfRange(0, 4) }
            READ_MEM, READ_NVM -> ACK to (payload.copyOfRange(0, 4) + readMemory(u32(payload, 0), payload[4].toInt() and 0xFF))
            HI_REBOOT -> { rebootCount++; store.reboot(); executor.schedule({ radio.disconnected() }, REBOOT_DELAY_MS, TimeUnit.MILLISECONDS); ACK to ByteArray(0) }
            GET_BOOT_INFO -> ACK to byteArrayOf(BOOT_STATE_READY, BOOT_LEVEL_FULL)
            SET_BOOT_SELECTION -> { bootSelection = payload; ACK to ByteArray(0) }
            SET_IDENTIFICATION -> { descriptor = payload.copyOf(StandInProduct.DESCRIPTOR_LENGTH); ACK to ByteArray(0) }
            FLUSH_NVM_CACHE, SET_BLE_CONNECTION_REPLACEMENT_POLICY, SUGGEST_BLE_CONNECTION_PARAMETER_UPDATE, PING -> ACK to ByteArray(0)
            else -> NACK to ByteArray(0)
        }

        private fun afterWrite(payload: ByteArray) = notifyChanged(store.lastChanged)

        private fun readMemory(address: Long, length: Int): ByteArray = ByteArray(length) { offset ->
            val at = address + offset
            memory.headMap(at + 1).entries.lastOrNull()?.let { (start, bytes) -> bytes.getOrNull((at - start).toInt()) } ?: 0xFF.toByte()
        }

        /** Sends the changed objects that the notification table holds, with the access id states that changed too. */
        fun notifyChanged(objectIds: List<Int>) {
            if (!open) return
            val records = objectIds.distinct().filter { it in notificationTable }
                .fold(ByteArray(0)) { acc, id -> acc + byteArrayOf(id.toByte(), (id shr 8).toByte()) + store.value(id) }
            if (records.isEmpty()) return
            // Notification packet [8, length, SINGLE, records], carried by CRC32 and fragmentation.
            send(byteArrayOf(NOTIFICATION, (records.size + 1).toByte(), 1) + records)
        }

        private fun send(payload: ByteArray) {
            val crcBody = byteArrayOf(CRC) + payload
            val sdu = crcBody + crcOf(crcBody)
            val pieces = if (sdu.size <= FRAGMENT_PAYLOAD) listOf(sdu)
            else listOf(sdu.copyOfRange(0, FIRST_FRAGMENT_PAYLOAD)) +
                sdu.copyOfRange(FIRST_FRAGMENT_PAYLOAD, sdu.size).toList().chunked(FRAGMENT_PAYLOAD).map { it.toByteArray() }
            pieces.forEachIndexed { sequence, piece ->
                val more = sequence < pieces.size - 1
                val header = byteArrayOf(FRAGMENTATION, ((sequence shl 1) or (if (more) 1 else 0)).toByte())
                val length = if (sequence == 0 && more) byteArrayOf(sdu.size.toByte(), (sdu.size shr 8).toByte()) else ByteArray(0)
                frogSend(header + length + piece)
            }
        }

        /** FroG data frames: the first carries the message size, each no longer than the MTU allows. */
        private fun frogSend(message: ByteArray) {
            val frameSize = minOf(mtu - 3, MAX_FROG_PAYLOAD + 1)
            val first = byteArrayOf(message.size.toByte()) + message.copyOfRange(0, minOf(message.size, frameSize - 1))
            outgoing += first
            message.copyOfRange(first.size - 1, message.size).toList().chunked(frameSize).forEach { outgoing += it.toByteArray() }
            flush()
        }

        private fun flush() {
            while (open && outgoing.isNotEmpty() && sendBudget >= outgoing.first().size) {
                val frame = outgoing.removeFirst()
                sendBudget -= frame.size
                phone.onCharacteristicChanged(gatt, rxData, frame)
            }
        }

        private fun sendCredits(credits: Int) {
            if (open) phone.onCharacteristicChanged(gatt, txCredits, byteArrayOf(credits.toByte(), (credits shr 8).toByte()))
        }
    }

    companion object {
        val GENERIC_ACCESS: UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb")
        val DEVICE_NAME: UUID = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb")
        val FROG: UUID = UUID.fromString("d099cd20-b2ea-11e5-bf01-0002a5d5c51b")
        val TX_CREDITS: UUID = UUID.fromString("43802b40-b2eb-11e5-b6c5-0002a5d5c51b")
        val RX_CREDITS: UUID = UUID.fromString("2c1b1820-b2eb-11e5-8f66-0002a5d5c51b")
        val TX_DATA: UUID = UUID.fromString("2016ec20-b2eb-11e5-a307-0002a5d5c51b")
        val RX_DATA: UUID = UUID.fromString("388706a0-b2eb-11e5-a790-0002a5d5c51b")
        val FORCE_ENCRYPTION: UUID = UUID.fromString("48facb60-c0d9-11e5-b34c-0002a5d5c51b")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        const val HP: Byte = 0
        const val NOTIFICATION: Byte = 8
        const val CRC: Byte = 9
        const val FRAGMENTATION: Byte = 10

        const val ACK = 0x00
        const val NACK = 0x01
        const val NACK_OBJECT_NOT_SUPPORTED = 0x0D
        const val NACK_OBJECT_INVALID_VALUE = 0x0F
        const val NACK_INDEX_OUT_OF_BOUNDS = 0x1D

        const val GET_IDENTIFICATION = 0x00
        const val HI_REBOOT = 0x02
        const val READ_MEM = 0x04
        const val WRITE_MEM = 0x06
        const val READ_NVM = 0x0A
        const val WRITE_NVM = 0x0C
        const val WRITE_NVM_CACHED = 0x18
        const val FLUSH_NVM_CACHE = 0x1A
        const val PING = 0x34
        const val SET_BLE_CONNECTION_REPLACEMENT_POLICY = 0x4C
        const val WRITE_OBJECTS = 0x4E
        const val SET_BLE_PAIRING_STORAGE_CATEGORY = 0x50
        const val SUGGEST_BLE_CONNECTION_PARAMETER_UPDATE = 0x52
        const val READ_OBJECTS = 0x58
        const val WRITE_ARRAY_OBJECTS_ELEMENTS = 0x60
        const val READ_ARRAY_OBJECTS_ELEMENTS = 0x62
        const val GET_BOOT_INFO = 0x56
        const val SET_BOOT_SELECTION = 0xBC
        const val SET_IDENTIFICATION = 0xBE
        private const val BOOT_STATE_READY: Byte = 1
        private const val BOOT_LEVEL_FULL: Byte = 3

        private const val INITIAL_TX_CREDITS = 1024
        private const val CRC32_POLYNOMIAL = 0x04C11DB7
        private const val MAX_FROG_PAYLOAD = 144
        private const val FIRST_FRAGMENT_PAYLOAD = 140
        private const val FRAGMENT_PAYLOAD = 142
        private const val CLOCK_SECONDS = 60L
        private const val BOND_DELAY_MS = 200L
        private const val REBOOT_DELAY_MS = 100L

        /**
         * The CRC32 the FroG link checks: polynomial 0x04C11DB7 most significant bit first, over
         * 4-byte words taken from their last byte to their first (zero-padded), inverted. The file
         * system's CRC32 is the same from seed 0, not inverted.
         */
        fun crcOf(bytes: ByteArray, seed: Int = -1, inverted: Boolean = true): ByteArray {
            var crc = seed
            val words = bytes.copyOf((bytes.size + 3) and 3.inv())
            for (i in words.indices step 4) for (offset in 3 downTo 0) {
                crc = crc xor ((words[i + offset].toInt() and 0xFF) shl 24)
                repeat(8) { crc = if (crc < 0) (crc shl 1) xor CRC32_POLYNOMIAL else crc shl 1 }
            }
            if (inverted) crc = crc.inv()
            return byteArrayOf(crc.toByte(), (crc shr 8).toByte(), (crc shr 16).toByte(), (crc shr 24).toByte())
        }

        fun u16(bytes: ByteArray, at: Int) = (bytes[at].toInt() and 0xFF) or ((bytes[at + 1].toInt() and 0xFF) shl 8)

        fun u32(bytes: ByteArray, at: Int): Long = (0 until 4).fold(0L) { acc, i -> acc or ((bytes[at + i].toLong() and 0xFF) shl (8 * i)) }

        private fun characteristic(uuid: UUID, properties: Int, notifying: Boolean = false) =
            BluetoothGattCharacteristic(uuid, properties, PERMISSION_READ or PERMISSION_WRITE).apply {
                if (notifying) addDescriptor(BluetoothGattDescriptor(CCCD, PERMISSION_READ or PERMISSION_WRITE))
            }
    }
}
