package com.galvemex.firmwareupdate.errors

/** A precondition could not be checked; reason is the message and error the cause. */
class ValidationError(reason: String, error: Throwable? = null) : Error(reason, error)
