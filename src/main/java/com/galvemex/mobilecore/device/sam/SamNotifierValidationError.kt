package com.galvemex.mobilecore.device.sam

/**
 * Subscribing was refused; [errors] holds one error per rejected object.
 */
class SamNotifierValidationError(val errors: List<SamNotifierError>) : SamNotifierError() {
    override val message: String = errors.joinToString("; ") { it.message.orEmpty() }
}
