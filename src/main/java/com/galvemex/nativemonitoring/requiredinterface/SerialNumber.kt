package com.galvemex.nativemonitoring.requiredinterface

/**
 * A Serial Number of the device. Contain device specific information which may be hashed or encrypted.
 */
public class SerialNumber(message: String) : LogMessage(message)
