/*
 * Stores and reads debug event log items through the DAO, converting between domain items and
 * stored entries. Reads return the DAO flow mapped to items, and entries whose stored type name
 * matches no known type are dropped. Saves and deletes are launched on the injected scope with the
 * IO dispatcher and return at once, so callers cannot wait for them to finish. LOG and SCREEN_VIEW
 * items are saved only when the consent flow's first value is true. Parameters are kept as a JSON
 * object string.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.debug.entries.EventLogEntry
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao
import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.usecases.consents.GetGeneralDataLoggingConsentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class DatabaseEventLogRepository(
    scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val getGeneralDataLoggingConsentUseCase: GetGeneralDataLoggingConsentUseCase,
    private val eventLogEntryDao: EventLogEntryDao
) : DebugLoggingRepository, CoroutineScope by scope {

    override fun fetchAll(typeList: List<EventLogItem.Type>): Flow<List<EventLogItem>> {
        // flowOn moves only the DAO query upstream onto the IO dispatcher; the mapping below runs
        // in the collector's context.
        return eventLogEntryDao.getAll(typeList)
            .flowOn(ioDispatcher)
            .map { entryList -> entryList.mapNotNull { it.toItem() } }
    }

    override fun save(entry: EventLogItem) {
        launch(ioDispatcher) {
            if (entry.eventType.requiresDataLoggingConsent()) {
                // Only the first emission counts; if the consent flow completes without a value,
                // the item is not saved.
                val consent = getGeneralDataLoggingConsentUseCase().firstOrNull() ?: return@launch
                if (!consent) return@launch
            }
            // Old entries are pruned before every insert, so pruning runs once per accepted save.
            eventLogEntryDao.deleteOldEntries()
            eventLogEntryDao.save(entry.toEntry())
        }
    }

    override fun deleteAll(typeList: List<EventLogItem.Type>) {
        launch(ioDispatcher) {
            eventLogEntryDao.deleteAll(typeList)
        }
    }

    private fun EventLogItem.toEntry(): EventLogEntry {
        // For example, mapOf("a" to "1") is stored as the string {"a":"1"}.
        val parameters = Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), this.parameters)
        return EventLogEntry(
            eventType = this.eventType.name,
            eventName = this.eventName,
            parameters = parameters,
            createdOn = createdOn
        )
    }

    private fun EventLogEntry.toItem(): EventLogItem? {
        // Returning null makes fetchAll skip this entry through mapNotNull.
        val type = EventLogItem.Type.entries.find { it.name == eventType } ?: return null
        return when (type) {
            EventLogItem.Type.LOG -> EventLogItem.Log(eventName, parseParameters(), createdOn)
            // Screen views carry no parameters, so the stored parameter string is never parsed
            // here.
            EventLogItem.Type.SCREEN_VIEW -> EventLogItem.ScreenView(eventName, createdOn)
            EventLogItem.Type.BACKGROUND_OPS -> EventLogItem.BackgroundOps(eventName, parseParameters(), createdOn)
            EventLogItem.Type.BACKEND_RESPONSE -> EventLogItem.BackendResponse(eventName, parseParameters(), createdOn)
        }
    }

    private fun EventLogEntry.parseParameters(): Map<String, String> {
        val paramObject = Json.parseToJsonElement(parameters).jsonObject
        // Each value must be a JSON primitive, otherwise jsonPrimitive throws; content yields
        // strings without their quotes.
        return paramObject.mapValues { it.value.jsonPrimitive.content }
    }
}

/**
 * Only LOG and SCREEN_VIEW items depend on the user's data logging consent.
 */
private fun EventLogItem.Type.requiresDataLoggingConsent(): Boolean = when (this) {
    EventLogItem.Type.LOG, EventLogItem.Type.SCREEN_VIEW -> true
    EventLogItem.Type.BACKGROUND_OPS, EventLogItem.Type.BACKEND_RESPONSE -> false
}
