/*
 * Decodes each upstream JSON object text into a map of names to booleans and forwards it;
 * malformed JSON makes emit throw.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PreconditionCheckResultsJsonCollector(private val downstream: FlowCollector<Map<String, Boolean>>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(Json.decodeFromString<Map<String, Boolean>>(value))
    }
}
