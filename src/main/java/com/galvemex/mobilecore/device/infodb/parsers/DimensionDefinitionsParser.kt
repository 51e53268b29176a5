/*
 * Reads Dimension tags from XML into a map from dimension name to integer size, and passes any
 * parser failure through unchanged.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory

internal object DimensionDefinitionsParser {

    private const val DIMENSION_TAG = "Dimension"

    private const val DIMENSION_ATTRIBUTE_NAME = "Name"
    private const val DIMENSION_ATTRIBUTE_SIZE = "Size"

    suspend fun parseDimensionDefinitions(
        dimensionDefinitionsXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory,
    ): Result<Map<String, Int>> {
        val parser = infoAccessXmlParserFactory.create(dimensionDefinitionsXml)
        val dimensions = mutableMapOf<String, Int>()

        parser.getAttributesOfTag(DIMENSION_TAG).fold(onSuccess = {
            it.forEach {
                // Entries without a Name or a decimal Size are skipped silently; a repeated Name
                // keeps the last size, so Size "4" then "8" yields 8.
                val name = it[DIMENSION_ATTRIBUTE_NAME] ?: return@forEach
                val size = it[DIMENSION_ATTRIBUTE_SIZE]?.toIntOrNull() ?: return@forEach
                dimensions[name] = size
            }
        }, onFailure = {
            return Result.failure(it)
        })

        // The result can be a successful empty map when no tag qualifies.
        return Result.success(dimensions)
    }
}
