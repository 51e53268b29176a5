/*
 * Program is an abstract model of a program whose concrete subclasses supply the id, type,
 * streaming source and flags. From those values it derives a display description: the custom name
 * if it is not blank, otherwise the type description plus a source label and instance number.
 * toString builds a similar string, and equals and hashCode compare the same properties, including
 * the derived description. baseProgramId and baseProgramType take no part in equality or hashing.
 */
package com.galvemex.mobilesdk.services.remotecontrol

public abstract class Program {
    public abstract val id: Int
    public abstract val type: ProgramType
    public abstract val baseProgramId: Int
    public abstract val baseProgramType: FittedProgramType?
    public abstract val streamingSourceInfo: StreamingSourceInfo?
    public abstract val hasAmbientBalance: Boolean
    public abstract val hasTinnitusNoiser: Boolean
    public abstract val customName: String?
    public abstract val canDelete: Boolean

    /** Returns the description of the program, either the description set by the user, or the type + streaming source */
    public val description: String
        get() = customName?.takeIf { it.isNotBlank() }
            ?: run {
                // A null or blank customName falls through to here. For example, type description
                // "Music" with BLUETOOTH_A2DP instance 2 yields "Music - Bluetooth A2DP - 2",
                // while a program without streaming info yields just "Music".
                var description = type.description
                streamingSourceInfo?.let {
                    description += when (it.sourceType) {
                        StreamingSourceType.TV_CONNECTOR -> " - TvConnector - "
                        StreamingSourceType.BLUETOOTH_A2DP -> " - Bluetooth A2DP - "
                        StreamingSourceType.MEDIA_STREAMER -> " - Media Streamer - "
                        StreamingSourceType.ROGER_ADULT_03 -> " - Roger Adult 03 - "
                        StreamingSourceType.ROGER_SCHOOL_02 -> " - Rogger School 02 - "
                        StreamingSourceType.AIR_STREAM_MIC -> "- AirStream Mic - "
                        StreamingSourceType.BLUETOOTH_HFP -> "- Bluetooth HFP - "
                        StreamingSourceType.AUDIO_BROADCAST -> "- Audio Broadcast - "
                        StreamingSourceType.NONE -> "- None - "
                    } + it.sourceInstanceNumber
                }
                description
            }

    override fun toString(): String {
        // Unlike description, this always shows the type description and puts the raw customName
        // in parentheses, even when it is null. For example, Music with no name and no source
        // gives "Music(null)".
        var description = "${type.description}($customName)"
        streamingSourceInfo?.let {
            description += when (it.sourceType) {
                StreamingSourceType.TV_CONNECTOR -> " - TvConnector - "
                StreamingSourceType.BLUETOOTH_A2DP -> " - Bluetooth A2DP - "
                StreamingSourceType.MEDIA_STREAMER -> " - Media Streamer - "
                StreamingSourceType.ROGER_ADULT_03 -> " - Roger Adult 03 - "
                StreamingSourceType.ROGER_SCHOOL_02 -> " - Rogger School 02 - "
                StreamingSourceType.AIR_STREAM_MIC -> "- AirStream Mic - "
                StreamingSourceType.BLUETOOTH_HFP -> " - Bluetooth HFP - "
                StreamingSourceType.AUDIO_BROADCAST -> "- Audio Broadcast - "
                StreamingSourceType.NONE -> " - None - "
            } + it.sourceInstanceNumber
        }
        return description
    }

    override fun equals(other: Any?): Boolean {
        if (other is Program) {
            // Programs of different concrete subclasses are equal when these values match. Because
            // description is derived from type, customName and the streaming info, its comparison
            // only repeats those checks.
            return id == other.id
                    && type == other.type
                    && streamingSourceInfo == other.streamingSourceInfo
                    && hasAmbientBalance == other.hasAmbientBalance
                    && hasTinnitusNoiser == other.hasTinnitusNoiser
                    && customName == other.customName
                    && canDelete == other.canDelete
                    && description == other.description
        }
        return false
    }

    override fun hashCode(): Int {
        // This mixes the same fields as equals with a factor of 31, so equal programs hash alike.
        // A null field adds 0, and each boolean adds 1 or 0.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (streamingSourceInfo?.hashCode() ?: 0)
        result = 31 * result + (if (hasAmbientBalance) 1 else 0)
        result = 31 * result + (if (hasTinnitusNoiser) 1 else 0)
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + (if (canDelete) 1 else 0)
        result = 31 * result + description.hashCode()
        return result
    }
}
