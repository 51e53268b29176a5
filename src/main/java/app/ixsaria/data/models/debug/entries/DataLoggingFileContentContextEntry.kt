package app.ixsaria.data.models.debug.entries

import app.ixsaria.domain.models.debug.DataLoggingFileContentContext
import org.json.JSONObject

/**
 * Summary of one logged JSON payload. Build it through createFromJsonPayload, which never throws
 * on bad input.
 */
data class DataLoggingFileContentContextEntry(
    override val hearingContextID: String,
    override val itemTypeName: String,
    override val itemCount: Int,
    override val rawJsonLength: Int,
    override val schema: String,
) : DataLoggingFileContentContext {
    companion object {
        const val HEARING_DEVICE_CONTEXT_ID_KEY = "HearingDeviceContextId"

        /**
         * Shared instance returned when the payload parses but has no top-level keys, e.g. "{}".
         */
        val EMPTY by lazy {
            DataLoggingFileContentContextEntry(
                "Can not find $HEARING_DEVICE_CONTEXT_ID_KEY in payload",
                "No item type detected", 0,
                0,
                "No schema detected"
            )
        }

        /**
         * Shared instance returned when JSONObject cannot parse the payload, including arrays and
         * blank strings.
         */
        val WRONG_JSON_FORMAT by lazy {
            DataLoggingFileContentContextEntry(
                "No hearing device context id: wrong JSON format detected",
                "No item type: wrong JSON format detected",
                0,
                0,
                "No schema: wrong JSON format detected"
            )
        }

        fun createFromJsonPayload(originalJsonPayload: String): DataLoggingFileContentContextEntry {
            val payloadJsonObject = try {
                JSONObject(originalJsonPayload)
            } catch (e: Exception) {
                return WRONG_JSON_FORMAT
            }

            // Getting schema from payload
            val fullSchemaList = payloadJsonObject.keys().asSequence().toList()
            if (fullSchemaList.isEmpty()) {
                return EMPTY
            }
            // Only the first top-level key is used as the schema; any other keys are ignored.
            val fullSchema = fullSchemaList.first()

            // Getting item list
            val itemList = payloadJsonObject.optJSONArray(fullSchema)

            // Only the first item is checked for the context
            val itemContext = itemList?.optJSONObject(0)
            // Getting hearing context id
            val hearingContextID = itemContext?.optString(HEARING_DEVICE_CONTEXT_ID_KEY)
                ?.takeIf { it.isNotBlank() }
                ?: "Can not find $HEARING_DEVICE_CONTEXT_ID_KEY in payload"

            // Get the item type name and if possible, the item count
            var matchingSchema = fullSchema.split("/")
            // Drop the last schema segment when there is more than one
            if (matchingSchema.size > 1) {
                // For example, "a/b/c" becomes ["a","b"] and the item type defaults to "b". A
                // single segment such as "logs" is kept.
                matchingSchema = matchingSchema.dropLast(1)
            }
            var itemTypeName = matchingSchema.last() // The last remaining element of the schema is the item type
            var itemCount = 0

            // Check if the item type name is present in the item context
            itemContext?.keys()?.forEach {
                // The last matching key in iteration order wins. The count is 0 when that value is
                // not an array.
                if (matchingSchema.contains(it)) {
                    // If the item type name is present, we can get the item count
                    itemCount = itemContext.optJSONArray(it)?.length() ?: 0
                    itemTypeName = it
                }
            }

            // Creating the item content context
            return DataLoggingFileContentContextEntry(
                hearingContextID,
                itemTypeName,
                itemCount,
                originalJsonPayload.length,
                fullSchema
            )
        }
    }
}
