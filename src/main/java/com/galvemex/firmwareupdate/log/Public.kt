/*
 * Log fragment equal to another Public with identical text; its hash depends only on the class.
 */
package com.galvemex.firmwareupdate.log

public class Public(message: String) : LogMessage(message) {
    override fun equals(other: Any?): Boolean {
        return other is Public && message == other.message
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
