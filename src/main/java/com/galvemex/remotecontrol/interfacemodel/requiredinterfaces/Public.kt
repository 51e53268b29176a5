package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/** Public information. Firmware version info, port numbers, etc.
*/
class Public(message: String) : LogMessage(message)
