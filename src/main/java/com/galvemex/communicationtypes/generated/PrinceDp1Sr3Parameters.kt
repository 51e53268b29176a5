package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Q0_15
import kotlinx.serialization.Serializable

/**
 * This structure defines the control parameters for the DP1 module and the SR3
 * module.
 */
@Serializable
public data class PrinceDp1Sr3Parameters (

    /**
     * Transition time for SR3 parameters.
     */
    public val transitionTime: Q0_15,

    /**
     * Alpha at maximum SPL. SR3 uses alpha parameter to determine the HF
     * bandwidth of the bins below the stop bin.
     */
    public val alphaAtMaxSpl: Q0_15,

    /**
     * Alpha at minimum SPL. SR3 uses alpha parameter to determine the HF
     * bandwidth of the bins below the stop bin.
     */
    public val alphaAtMinSpl: Q0_15,

    /**
     * Slope of adaptive alpha.
     */
    public val adaptiveAlphaSlope: Q0_15,

    /**
     * Intercept for adaptive alpha.
     */
    public val adaptiveAlphaIntercept: Q0_15,

    /**
     * Cut-off for HA-PRO at minimum level, in dB.
     */
    public val haProCutOffMinBinDb: Q0_15,

    /**
     * Cut-off for HA-PRO at maximum level, in dB.
     */
    public val haProCutOffMaxBinDb: Q0_15,

    /**
     * Slope for adaptive HA-PRO cut-off.
     */
    public val adaptiveHaProSlope: Q0_15,

    /**
     * Intercept for adaptive HA-PRO cut-off.
     */
    public val adaptiveHaProIntercept: Q0_15,

    /**
     * Bin index at which the gain for compression output ends
     */
    public val compOutStopBin: Short,

    /**
     * Bin index at which the HF remover starts to take effect.
     */
    public val hfRemStartBin: Short,

    /**
     * Stop bin for the fill-in path.
     */
    public val fcStopBin: Short,

    /**
     * Indicates whether SR3 is enabled.
     */
    public val enableSr3: Boolean,

    ): StructureType {

    /**
     * Each Q0_15 is stored by its raw 16-bit value rather than its fractional value.
     */
    private val _transitionTime: SInt16
    private val _alphaAtMaxSpl: SInt16
    private val _alphaAtMinSpl: SInt16
    private val _adaptiveAlphaSlope: SInt16
    private val _adaptiveAlphaIntercept: SInt16
    private val _haProCutOffMinBinDb: SInt16
    private val _haProCutOffMaxBinDb: SInt16
    private val _adaptiveHaProSlope: SInt16
    private val _adaptiveHaProIntercept: SInt16
    /**
     * The bin indices are public as Short but go on the wire as one unsigned byte each.
     */
    private val _compOutStopBin: UInt8
    private val _hfRemStartBin: UInt8
    private val _fcStopBin: UInt8
    private val _enableSr3: Bool8


    /**
     * Wire values are fixed at construction, so serialize always reflects the constructor
     * arguments.
     */
    init {

        _transitionTime = transitionTime.rawValue
        _alphaAtMaxSpl = alphaAtMaxSpl.rawValue
        _alphaAtMinSpl = alphaAtMinSpl.rawValue
        _adaptiveAlphaSlope = adaptiveAlphaSlope.rawValue
        _adaptiveAlphaIntercept = adaptiveAlphaIntercept.rawValue
        _haProCutOffMinBinDb = haProCutOffMinBinDb.rawValue
        _haProCutOffMaxBinDb = haProCutOffMaxBinDb.rawValue
        _adaptiveHaProSlope = adaptiveHaProSlope.rawValue
        _adaptiveHaProIntercept = adaptiveHaProIntercept.rawValue
        _compOutStopBin = UInt8(compOutStopBin)
        _hfRemStartBin = UInt8(hfRemStartBin)
        _fcStopBin = UInt8(fcStopBin)
        _enableSr3 = Bool8(enableSr3)

    }

    /**
     * Fields are written in declaration order with no padding or length prefix. deserializeFrom
     * reads them back in exactly this order, so the two sequences must be reordered together.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._transitionTime)
        stream.serialize(this._alphaAtMaxSpl)
        stream.serialize(this._alphaAtMinSpl)
        stream.serialize(this._adaptiveAlphaSlope)
        stream.serialize(this._adaptiveAlphaIntercept)
        stream.serialize(this._haProCutOffMinBinDb)
        stream.serialize(this._haProCutOffMaxBinDb)
        stream.serialize(this._adaptiveHaProSlope)
        stream.serialize(this._adaptiveHaProIntercept)
        stream.serialize(this._compOutStopBin)
        stream.serialize(this._hfRemStartBin)
        stream.serialize(this._fcStopBin)
        stream.serialize(this._enableSr3)
        return stream.bytes
    }

    public companion object {

        /**
         * Fixed wire size of one structure: nine SInt16 fields at 2 bytes each (18), three UInt8
         * fields (3) and one Bool8 (1), giving 22. It must change whenever a field is added,
         * removed or resized, or deserializeArrayFrom will slice elements at the wrong offsets.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 22

        /**
         * Reads one structure from the start of bytes. Little-endian is the default, so data
         * written with big-endian serialize must pass the same byte order here.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): PrinceDp1Sr3Parameters {

            val stream = StreamSerializableStream(bytes, byteOrder)

            val _transitionTime: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _alphaAtMaxSpl: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _alphaAtMinSpl: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _adaptiveAlphaSlope: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _adaptiveAlphaIntercept: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _haProCutOffMinBinDb: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _haProCutOffMaxBinDb: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _adaptiveHaProSlope: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _adaptiveHaProIntercept: Q0_15 = Q0_15(SInt16.deserializeFrom(stream))
            val _compOutStopBin: Short = UInt8.deserializeFrom(stream).get()
            val _hfRemStartBin: Short = UInt8.deserializeFrom(stream).get()
            val _fcStopBin: Short = UInt8.deserializeFrom(stream).get()
            val _enableSr3: Boolean = Bool8.deserializeFrom(stream).get()

            return PrinceDp1Sr3Parameters(
                    _transitionTime,
                    _alphaAtMaxSpl,
                    _alphaAtMinSpl,
                    _adaptiveAlphaSlope,
                    _adaptiveAlphaIntercept,
                    _haProCutOffMinBinDb,
                    _haProCutOffMaxBinDb,
                    _adaptiveHaProSlope,
                    _adaptiveHaProIntercept,
                    _compOutStopBin,
                    _hfRemStartBin,
                    _fcStopBin,
                    _enableSr3
            )

        }

        /**
         * Expects count elements packed back to back. A count of zero returns an empty array
         * without reading any bytes.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<PrinceDp1Sr3Parameters> {
            val result = mutableListOf<PrinceDp1Sr3Parameters>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each element is cut as its own 22-byte slice and decoded separately, so element
                // n starts at byte n * 22. For count = 3 the input must hold at least 66 bytes.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }

    }

}
