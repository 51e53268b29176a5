package com.galvemex.mobilecore.bluetooth.gatt

import com.galvemex.mobilecore.utils.TimeoutError

/**
 * A GATT operation did not finish in time.
 */
class GattTimeoutError(message: String) : GattError(message), TimeoutError
