package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/** Private information such as IP address, full device name, etc. which is tied to the client device or the user.
*/
class Private(message: String) : LogMessage(message)
