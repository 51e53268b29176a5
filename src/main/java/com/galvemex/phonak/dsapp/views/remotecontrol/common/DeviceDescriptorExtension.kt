/*
 * Reads productId as semicolon-separated fields, so "A;7" gives type "A" and version "7".
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import com.galvemex.mobilecore.DeviceDescriptor

val DeviceDescriptor.type: String
    get() = productId.split(";")[0]

val DeviceDescriptor.version: String
    get() = productId.split(";")[1]
