/*
 * Describes a logged data file's content: hearing context ID, item count and type, raw JSON length
 * and schema.
 */
package app.ixsaria.domain.models.debug

interface DataLoggingFileContentContext {
    val hearingContextID: String
    val itemCount: Int
    val itemTypeName: String
    val rawJsonLength: Int
    val schema: String
}
