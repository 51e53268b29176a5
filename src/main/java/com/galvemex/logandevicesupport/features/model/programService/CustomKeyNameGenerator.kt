/*
 * Builds a key name for a program by starting from the program type's name and instance number and
 * then appending at most one suffix, picked by the first case that applies: media-sense OS type,
 * Roger type, or speech media stream. Two getKeyName overloads share this flow. One searches
 * separate arrays of dynamic service state descriptors by scenario context foreign key, and the
 * other searches the scenario context keys of a StreamingTypeTable. When the identifier is not
 * found, the suffix is empty, so the key stays, for example, "Music.1". The companion functions
 * hold no state.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.semantictypes.ForeignKey

internal class CustomKeyNameGenerator {

    companion object {

        /**
         * Builds the key name from the program type name and instance number, followed by a suffix for
         * the dynamic state, e.g. `.A2dp.0`, `.Dm30.0`, `.Roger.Adult` or the index of a speech media stream.
         */
        fun getKeyName(
            programType: ProgramType,
            instance: Short,
            identifier: ForeignKey,
            mediaSenseOsType: MediaSenseOsType?,
            rogerType: RogerType?,
            a2dpStates: Array<DynamicServiceStateDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
            dm30States: Array<DynamicServiceStateDescriptor>,
            hfpStates: Array<DynamicServiceStateDescriptor>
        ): String {
            var name = "${programType.name}.${instance}"

            // Only the first true branch runs. A program with both a media-sense OS type and a
            // Roger type therefore gets only the media-sense suffix, and a speech media stream
            // with a Roger type gets the Roger suffix.
            when {
                mediaSenseOsType != null -> name += getMediaSenseOsKeyName(
                    mediaSenseOsType,
                    identifier,
                    a2dpStates,
                    dmStates,
                    dm30States
                )
                rogerType != null -> name += getRogerKeyName(rogerType)
                programType == ProgramType.SpeechMediaStream -> name += getSpeechMediaStreamKeyName(
                    identifier,
                    dm30States
                )
            }
            return name
        }

        private fun getSpeechMediaStreamKeyName(
            identifier: ForeignKey,
            dm30States: Array<DynamicServiceStateDescriptor>
        ): String {
            // The index is the position of the first descriptor in dm30States whose
            // scenarioContextForeignKey equals the identifier. A match at position 2 gives ".2".
            val index =
                dm30States.indexOfFirst { it.scenarioContextForeignKey == identifier }

            return if (index >= 0) {
                ".$index"
            } else {
                ""
            }
        }

        private fun getRogerKeyName(rogerType: RogerType) = when (rogerType) {
            RogerType.Adult -> ".Roger.Adult"
            RogerType.School -> ".Roger.School"
        }

        private fun getMediaSenseOsKeyName(
            mediaSenseOsType: MediaSenseOsType,
            identifier: ForeignKey,
            a2dpStates: Array<DynamicServiceStateDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
            dm30States: Array<DynamicServiceStateDescriptor>
        ) = when (mediaSenseOsType) {
            // The A2dp case searches only a2dpStates, so the number is a position within that
            // array.
            MediaSenseOsType.A2dp -> {
                val index =
                    a2dpStates.indexOfFirst { it.scenarioContextForeignKey == identifier }
                if (index >= 0) {
                    ".A2dp.$index"
                } else {
                    ""
                }
            }

            MediaSenseOsType.Dm30 -> {
                // dmStates is searched before dm30States. If the identifier appears in both, its
                // position in dmStates wins. Both arrays produce the same ".Dm30." prefix, so the
                // key does not show which array matched.
                val index = dmStates.indexOfFirst { it.scenarioContextForeignKey == identifier }
                if (index >= 0) {
                    ".Dm30.$index"
                } else {
                    // This runs only when dmStates has no match. A match at position 0 in
                    // dm30States gives ".Dm30.0".
                    val index =
                        dm30States.indexOfFirst { it.scenarioContextForeignKey == identifier }

                    if (index >= 0) {
                        ".Dm30.$index"
                    } else {
                        ""
                    }
                }
            }
        }

        /**
         * This overload uses the same branch order as the array-based one, but every index comes
         * from the single list returned by getScenarioContextKeys.
         */
        internal fun getKeyName(
            programType: ProgramType,
            instance: Short,
            identifier: ForeignKey,
            mediaSenseOsType: MediaSenseOsType?,
            rogerType: RogerType?,
            streamingTypeTable: StreamingTypeTable
        ): String {
            var name = "${programType.name}.${instance}"

            when {
                mediaSenseOsType != null -> name += getMediaSenseOsKeyName(
                    mediaSenseOsType,
                    identifier,
                    streamingTypeTable
                )
                rogerType != null -> name += getRogerKeyName(rogerType)
                programType == ProgramType.SpeechMediaStream -> name += getSpeechMediaStreamKeyName(
                    identifier,
                    streamingTypeTable
                )
            }
            return name
        }

        private fun getSpeechMediaStreamKeyName(
            identifier: ForeignKey,
            streamingTypeTable: StreamingTypeTable
        ): String {
            // The index is the position among all of the table's scenario context keys, with -1
            // when the identifier is absent.
            val index =
                (streamingTypeTable.getScenarioContextKeys().indexOfFirst { it == identifier })

            return if (index >= 0) {
                ".$index"
            } else {
                ""
            }
        }

        private fun getMediaSenseOsKeyName(
            mediaSenseOsType: MediaSenseOsType,
            identifier: ForeignKey,
            streamingTypeTable: StreamingTypeTable
        ): String {
            // looking of index in the table, if there is one the value of index occurrence of the same scenarioKind else is -1
            val index =
                (streamingTypeTable.getScenarioContextKeys().indexOfFirst { it == identifier })

            // A2dp and Dm30 share one index and differ only in their label. An identifier at
            // position 1 gives ".A2dp.1" or ".Dm30.1".
            return when (mediaSenseOsType) {
                MediaSenseOsType.A2dp -> {
                    if (index >= 0) {
                        ".A2dp.$index"
                    } else {
                        ""
                    }
                }
                MediaSenseOsType.Dm30 -> {
                    if (index >= 0) {
                        ".Dm30.$index"
                    } else {
                        ""
                    }
                }
            }
        }
    }
}
