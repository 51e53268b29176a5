/*
 * Gives kotlinx serialization a text form for SignalProcessingControlAvailabilityType by writing
 * its numeric value as a decimal string, so 3 is written as "3" and read back as 3.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// GENERATED CODE - DO NOT MODIFY BY HAND


public object SignalProcessingControlAvailabilityTypeSerializer :
    KSerializer<SignalProcessingControlAvailabilityType> {
  public override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("SignalProcessingControlAvailabilityType",
      PrimitiveKind.STRING)

  public override fun serialize(encoder: Encoder, `value`:
      SignalProcessingControlAvailabilityType) {
    encoder.encodeString("${value.value}")
  }

  public override fun deserialize(decoder: Decoder): SignalProcessingControlAvailabilityType {
    val string = decoder.decodeString()

    // Non-numeric text makes toInt throw NumberFormatException, and unlike the binary reader this
    // builds the value with the constructor directly.
    return SignalProcessingControlAvailabilityType(string.toInt())
  }
}
