/*
 * Holds the two outcomes of a pairing event, Success and Failure, with companion helpers that turn
 * instances into their value strings and back.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public enum class SchemasMobileSdkConnectionPairingEvent010Status(public val `value`: String) {
    Success("Success"),
    Failure("Failure");

    public override fun toString(): String = value

    public companion object {
        public fun encode(`data`: Any?): String? = if (data is
                SchemasMobileSdkConnectionPairingEvent010Status) data.toString() else null

        /**
         * Returns the constant whose value matches the input's text, ignoring case; for example,
         * "success" gives Success. Null input or text that matches nothing gives null.
         */
        public fun decode(`data`: Any?): SchemasMobileSdkConnectionPairingEvent010Status? {
            if (data != null) {
                data.toString().lowercase().let { dataString ->
                    SchemasMobileSdkConnectionPairingEvent010Status.values().firstOrNull { schema ->
                        data == schema || dataString == schema.toString().lowercase()
                    }
                        .let { result -> return result }
                }
            } else {
                return null
            }
        }
    }
}
