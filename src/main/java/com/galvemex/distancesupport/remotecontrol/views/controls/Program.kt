package com.galvemex.distancesupport.remotecontrol.views.controls

/**
 * Only value can be changed in place, and image may be null.
 */
class Program(val name: String, var value: Float, val image: Int?)
