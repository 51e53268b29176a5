package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/** Device serial numbers.
*/
class SerialNumber(message: String) : LogMessage(message)
