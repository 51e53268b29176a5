package com.galvemex.mobilecore.protocols.hp.command

/**
 * ACK is the only zero id. Every NACK id listed is odd, with NACK as the generic case.
 */
public enum class AckType(public val id: UByte) {
  ACK(0x00u),                                            // command executed successfully
  NACK(0x01u),                                           // generic negative ack
  NACK_BATTERY_LOW(0x03u),                               // command not executed because battery too low
  NACK_INSUFFICIENT_INTEGRITY_LEVEL(0x05u),              // command not executed due to insufficient integrity level
  NACK_INSUFFICIENT_CONFIDENTIALITY_LEVEL(0x07u),        // command not executed due to insufficient confidentiality level
  NACK_INSUFFICIENT_INTEGRITY_AND_CONFIDENTIALITY_LEVEL(0x09u), // command not executed due to insufficient integrity/confidentiality level
  NACK_INVALID_SERVER_LOCK_STATE(0x0Bu),                 // command not executed due to invalid server lock state
  NACK_OBJECT_NOT_SUPPORTED(0x0Du),                      // command not executed due to unsupported object
  NACK_OBJECT_INVALID_VALUE(0x0Fu),                      // command not executed due to invalid object value
  NACK_PERSISTENT_ACCESS_ID_CHECK_FAILURE(0x11u),        // command not executed due to persistent access ID check failure
  NACK_VOLATILE_ACCESS_ID_CHECK_FAILURE(0x13u),          // command not executed due to volatile access ID check failure
  NACK_PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILURE(0x15u), // command not executed due to persistent and volatile access ID failure
  NACK_SERVER_LOCKED(0x17u),                             // command not executed because server is locked
  NACK_OBJECT_ACCESS_TYPE_NOT_SUPPORTED(0x19u),          // command not executed due to unsupported access type
  NACK_EXCEEDED_RESPONSE_LENGTH(0x1Bu),                  // command not executed due to exceeding max response length
  NACK_INDEX_OUT_OF_BOUNDS(0x1Du),                       // command not executed due to invalid index
  NACK_CTA_REQUIRED(0x1Fu),                              // command not executed due to CTA required
  NACK_ATOMIC_ACCESS_REQUIRED(0x21u);                    // command not executed due to atomic access requirement

  public companion object {
    /**
     * Any id not listed maps to the generic NACK, so an unknown code is never taken as success.
     * values() is scanned on each call.
     */
    public fun from(id: UByte): AckType {
      return values().firstOrNull { it.id == id } ?: NACK
    }
  }
}
