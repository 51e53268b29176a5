/*
 * Lists the reasons a connection event can report for a failure, each tied to the exact string
 * used in serialized data. toString returns that string, and the companion's encode and decode
 * turn entries into strings and back, returning null for input they cannot map.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/** Reason a connection attempt failed. */
@Serializable
public enum class SchemasMobileSdkConnectionConnectionEvent010FailureReason(public val value: String) {
  /**
   * Each string matches its entry's name, so toString gives the same text as name.
   */
  Bluetooth_Adapter_Turned_Off("Bluetooth_Adapter_Turned_Off"),
  Bluetooth_Permission_Not_Allowed("Bluetooth_Permission_Not_Allowed"),
  Connection_Already_Established("Connection_Already_Established"),
  Device_Product_Not_Supported("Device_Product_Not_Supported"),
  Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
  Device_Communication_Protocol_Not_Supported("Device_Communication_Protocol_Not_Supported"),
  Device_Communication_Protocol_Not_Initialized("Device_Communication_Protocol_Not_Initialized"),
  Local_Pairing_Info_Lost("Local_Pairing_Info_Lost"),
  Remote_Pairing_Info_Lost("Remote_Pairing_Info_Lost"),
  Connection_Rejected("Connection_Rejected"),
  Connection_Interrupted("Connection_Interrupted"),
  Connection_Request_Timed_Out("Connection_Request_Timed_Out"),
  Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
  Connection_Option_Setting_Failed("Connection_Option_Setting_Failed"),
  Unknown_Communication_Failure("Unknown_Communication_Failure"),
  Other("Other");

  override public fun toString(): String = value

  public companion object {
    /**
     * Only an entry of this enum is encoded; encode("Other") returns null because a String is not
     * an entry.
     */
    public fun encode(data: Any?): String? = if (data is
        com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010FailureReason) data.toString() else
        null

    /** Matches the same instance or a case-insensitive string form of an entry. */
    public fun decode(data: Any?): com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010FailureReason?
        {
      if (data == null) return null

      // Both sides are lowercased, so "connection_rejected" decodes to Connection_Rejected; text
      // that matches no entry yields null.
      val normalizedData = data.toString().lowercase()
      return com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010FailureReason.values().firstOrNull { data === it || it.toString().lowercase() == normalizedData }
    }
  }
}
