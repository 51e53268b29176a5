/*
 * Turns Android GATT callbacks into coroutine events. Each callback wraps its arguments in a
 * GattEvent subtype and pushes it into an unbounded channel, which is exposed as a flow shared in
 * the given scope. Characteristic notifications go to their own channel and flow, while every
 * other callback feeds events. Connection changes, reads, notifications and RSSI reads are also
 * logged through the BluetoothLogger before they are sent.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

import com.galvemex.mobilecore.bluetooth.BluetoothLogger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

class WatchGattCallback @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val bluetoothLogger: BluetoothLogger,
) : BluetoothGattCallback() {

    /**
     * With unlimited capacity, trySend never fails for lack of room, so callbacks never block, and
     * events sent before anyone collects wait in the buffer.
     */
    private val _events = Channel<GattEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow consumes each event once, and shareIn puts one collector in front of it that
     * broadcasts to every subscriber with no replay; WhileSubscribed stops that collector when the
     * last subscriber leaves, so later events stay in the channel.
     */
    val events: SharedFlow<GattEvent> = _events.receiveAsFlow().shareIn(scope, SharingStarted.WhileSubscribed())

    /**
     * Notifications have their own channel, so collectors of events see only request responses and
     * connection changes, and collectors of this flow see only notifications.
     */
    private val _characteristicChangedEvents = Channel<CharacteristicChanged>(Channel.UNLIMITED)
    val characteristicChangedEvents: Flow<CharacteristicChanged> =
        _characteristicChangedEvents.receiveAsFlow().shareIn(scope, SharingStarted.WhileSubscribed())

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // The trySend result is not checked; on an unlimited channel it fails only once the
        // channel is closed.
        _events.trySend(CharacteristicWritten(characteristic, status))
    }

    override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
        // Both PHY values travel together in one PhyValue.
        _events.trySend(PhyUpdate(PhyValue(txPhy, rxPhy), status))
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        bluetoothLogger.logConnectionStateChanged(status, newState)
        // This is the only event that carries the BluetoothGatt itself, alongside the status and
        // new state.
        _events.trySend(ConnectionStateChanged(gatt, status, newState))
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        _events.trySend(ServicesDiscovered(status))
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        bluetoothLogger.logCharacteristicReadResponse(characteristic, value, status)
        _events.trySend(CharacteristicRead(characteristic, value, status))
    }

    /**
     * Older platforms call this overload, which has no value argument, so the value is taken from
     * the characteristic.
     */
    @Deprecated("Deprecated in Android 13")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        val value = characteristic.value
        if (value != null) {
            bluetoothLogger.logCharacteristicReadResponse(characteristic, value, status)
            _events.trySend(CharacteristicRead(characteristic, value, status))
        } else {
            // A null value sends no event, so anything waiting for this read receives nothing;
            // only the log records it.
            bluetoothLogger.logUnexpectedCharacteristicNullValue()
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        bluetoothLogger.logCharacteristicChanged(characteristic, value)
        _characteristicChangedEvents.trySend(CharacteristicChanged(characteristic, value))
    }

    /**
     * Same null handling as the older read overload, but the result goes to the notification
     * channel.
     */
    @Deprecated("Deprecated in Android 13")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        val value = characteristic.value
        if (value != null) {
            bluetoothLogger.logCharacteristicChanged(characteristic, value)
            _characteristicChangedEvents.trySend(CharacteristicChanged(characteristic, value))
        } else {
            bluetoothLogger.logUnexpectedCharacteristicNullValue()
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        _events.trySend(DescriptorWritten(descriptor, status))
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        _events.trySend(MtuChanged(mtu, status))
    }

    /**
     * gatt is nullable here but never used, so a null gatt still produces an event.
     */
    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        bluetoothLogger.logOnReadRemoteRssi(rssi, status)
        _events.trySend(RssiRead(rssi, status))
    }
}
