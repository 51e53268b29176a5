/*
 * Holds the two outcomes a connection request can report, each serialized as its value string.
 * encode gives that string only for entries of this enum and returns null for anything else.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/** Connection request success or failure status. */
@Serializable
public enum class SchemasMobileSdkConnectionConnectionEvent010Status(public val value: String) {
  Success("Success"),
  Failure("Failure");

  override public fun toString(): String = value

  public companion object {
    public fun encode(data: Any?): String? = if (data is
        com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010Status)
        data.toString() else null

    /** Matches the same instance or a case-insensitive string form of an entry. */
    public fun decode(data: Any?): com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010Status?
        {
      if (data == null) return null

      // Matching ignores case, so "FAILURE" decodes to Failure, while unmatched text such as "ok"
      // yields null.
      val normalizedData = data.toString().lowercase()
      return com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010Status.values().firstOrNull { data === it || it.toString().lowercase() == normalizedData }
    }
  }
}
