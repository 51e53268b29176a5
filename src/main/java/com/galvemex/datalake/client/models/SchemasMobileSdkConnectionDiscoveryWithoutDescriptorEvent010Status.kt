/*
 * Defines the two statuses that a discovery event without a descriptor can carry. Each constant
 * holds its wire string, and companion helpers convert between enum instances and strings.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public enum class SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status(public val `value`: String) {
    Failure("Failure"),
    Disappeared("Disappeared");

    public override fun toString(): String = value

    public companion object {
        /**
         * Returns the wire string only for an instance of this enum. Any other input, even a
         * string that matches a value, yields null.
         */
        public fun encode(`data`: Any?): String? = if (data is
                SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status) data.toString()
                else null

        public fun decode(`data`: Any?): SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status? {
            if (data != null) {
                // The comparison ignores case, so "FAILURE" decodes to Failure. An unknown string
                // gives null.
                data.toString().lowercase().let { dataString ->
                    SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status.values().firstOrNull {
                            schema ->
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
