package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Wire layout is four one-byte UInt8 values in declaration order, so each Short field is sent as a
 * single byte.
 */
@Serializable
data class HeartRateMeasurementDurationAndInterval(
    val intervalNormal: Short,
    val samplesPerMeasurementNormal: Short,
    val intervalExercise: Short,
    val samplesPerMeasurementExercise: Short,
) : StructureType {
    @Transient
  private val _intervalNormal = UInt8(intervalNormal)
    @Transient
  private val _samplesPerMeasurementNormal = UInt8(samplesPerMeasurementNormal)
    @Transient
  private val _intervalExercise = UInt8(intervalExercise)
    @Transient
  private val _samplesPerMeasurementExercise = UInt8(samplesPerMeasurementExercise)


    /**
     * Serializes the type into a byte array.
     * @return The byte array.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The write order must match the read order in deserializeFrom; reordering would shift
        // every field.
        stream.serialize(_intervalNormal)
        stream.serialize(_samplesPerMeasurementNormal)
        stream.serialize(_intervalExercise)
        stream.serialize(_samplesPerMeasurementExercise)
        return stream.getBytes()
    }

  companion object {
    /**
     * One byte per field: 4 fields x 1 byte = 4.
     */
    const val SERIALIZED_BYTE_COUNT = 4

    /**
     * Deserializes a byte array into an instance of the type.
     * @param[bytes] The byte array to deserialize.
     * @param[byteOrder] The byte order.
     * @return The deserialized instance.
     */
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HeartRateMeasurementDurationAndInterval {
      val stream = StreamSerializableStream(bytes, byteOrder)
      // Reads follow the same field order that serialize writes.
      val _intervalNormal = UInt8.deserializeFrom(stream)
      val _samplesPerMeasurementNormal = UInt8.deserializeFrom(stream)
      val _intervalExercise = UInt8.deserializeFrom(stream)
      val _samplesPerMeasurementExercise = UInt8.deserializeFrom(stream)
      return HeartRateMeasurementDurationAndInterval(
        _intervalNormal.get(),
        _samplesPerMeasurementNormal.get(),
        _intervalExercise.get(),
        _samplesPerMeasurementExercise.get(),
      )
    }

      /**
       * Deserializes an array of struct instances from a byte array.
       * @param[bytes] The byte array to deserialize.
       * @param[count] The number of struct instances in the array.
       * @param[byteOrder] The byte order.
       * @return The deserialized array.
       */
      fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HeartRateMeasurementDurationAndInterval> {
        val instances = mutableListOf<HeartRateMeasurementDurationAndInterval>()
        // A single stream is shared across iterations, so each instance takes the next 4 bytes:
        // count 3 consumes bytes 0..11, and count 0 gives an empty array.
        val stream = StreamSerializableStream(bytes, byteOrder)
        (0 until count).forEach { _ ->
          val instance = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
          instances.add(instance)
        }
        return instances.toTypedArray()
      }
    }
}
