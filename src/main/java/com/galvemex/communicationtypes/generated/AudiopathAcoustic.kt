package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  For microphones, an acoustic is a prioritized list of approach/recommendation vectors indicating which microphone will be used when in close
 *  proximity to the user's ear.
Most hearing devices will have four microphones with one or two to the front and one or two facing rearward.
If there are several microphones front‐facing or a single microphone center‐facing, the acoustic must disambiguate which microphone will be
used when in close proximity to the user's ear, as such, there is no typical front‐facing vs. rear‐facing terminology.
An acoustic is a prioritized list of approach/source direction vectors that uniquely identify the microphone.
The first element in a microphone acoustic should be the approach/source direction used for recommending a microphone.

 *  Possible values of an [Enum8] in an [Audiopath].
 */
@Serializable
@Suppress("EnumEntryName")
enum class AudiopathAcoustic(val value: Short) {
    /**
     *  Omni directional main microphone
     */
    @SerialName("0")
    OMNIENV(0),

    /**
     *  Second microphone in acoustic telecoil position
     */
    @SerialName("1")
    ACOUSTICPHONE(1),

    /**
     *  Omni front microphone
     */
    @SerialName("2")
    OMNIENVSIDE(2),

    /**
     *  Directional front-back microphone. beamformer
     */
    @SerialName("3")
    DIRFD(3),

    /**
     *  Inverted directional front-back
     */
    @SerialName("4")
    DIRFDBACK(4),

    /**
     *  Second omni rear microphone
     */
    @SerialName("5")
    OMNIBACKENV(5),

    /**
     *  Third microphone, omni environment
     */
    @SerialName("6")
    OMNI3RDENV(6),

    /**
     *  Beamformer working in binaural link mode
     */
    @SerialName("7")
    BINBF(7),

    /**
     *  Wi FwGen ErrorCode
     */
    @SerialName("255")
    NONE(255);


    companion object {
        /**
         * Short can hold the unsigned byte 255 as NONE, which a signed Byte would turn into -1.
         * Values 8 to 254 have no entry, so first throws NoSuchElementException for them.
         */
        fun createFromValue(value: Short): AudiopathAcoustic {
            return AudiopathAcoustic.values().first { it.value == value }
        }
        /**
         * The output keeps the input order. One unmatched value aborts the whole array.
         */
        fun createFromValues(values: Array<Short>): Array<AudiopathAcoustic> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
