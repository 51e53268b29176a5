package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothDevice

// Bonding ends either bonded or back at no bond.
internal fun isBondFinalState(state: Int) =
    state == BluetoothDevice.BOND_BONDED.toInt() || state == BluetoothDevice.BOND_NONE.toInt()
