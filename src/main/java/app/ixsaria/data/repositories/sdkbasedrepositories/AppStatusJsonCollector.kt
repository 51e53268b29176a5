/*
 * Forwards each upstream value downstream after decoding it as a JSON string literal; text that is
 * not one makes emit throw.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AppStatusJsonCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(Json.decodeFromString<String>(value))
    }
}
