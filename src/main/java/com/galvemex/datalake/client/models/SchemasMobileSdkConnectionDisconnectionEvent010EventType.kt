/*
 * Records whether a disconnection was started by the app or came from a lost connection, with each
 * entry serialized as its value string. encode and decode convert entries to and from that string
 * and return null for input they cannot map.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/** Determines how the disconnection happened. */
@Serializable
public enum class SchemasMobileSdkConnectionDisconnectionEvent010EventType(public val value: String) {
  TriggeredByApp("TriggeredByApp"),
  ConnectionLost("ConnectionLost");

  override public fun toString(): String = value

  public companion object {
    public fun encode(data: Any?): String? = if (data is
        com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010EventType)
        data.toString() else null

    /** Matches the same instance or a case-insensitive string form of an entry. */
    public fun decode(data: Any?): com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010EventType?
        {
      if (data == null) return null

      // Lowercasing both sides lets "connectionlost" decode to ConnectionLost.
      val normalizedData = data.toString().lowercase()
      return com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010EventType.values().firstOrNull { data === it || it.toString().lowercase() == normalizedData }
    }
  }
}
