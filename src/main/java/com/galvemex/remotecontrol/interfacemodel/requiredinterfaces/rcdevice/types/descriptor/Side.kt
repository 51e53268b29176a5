/*
 * Gives the two values DeviceDescriptor can hold in its side property.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

enum class Side {
    LEFT,
    RIGHT,
}
