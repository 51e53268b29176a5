/*
 * Converts between the Long and String values Room can store in columns and the Instant, UUID,
 * enum, list and AppCustomAttributes types used by the SDK entities. SDKDatabase registers this
 * class with @TypeConverters, and Room picks each function by its parameter and return types, so
 * every stored type needs a matching to/from pair. Each function passes null through unchanged, so
 * a null column reads back as null.
 */
package com.galvemex.mobilesdk.common.internal.data

import androidx.room.TypeConverter
import com.galvemex.mobilesdk.services.connection.internal.AppCustomAttributes
import com.galvemex.mobilesdk.services.connection.internal.EventOrigin
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.EventType
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * Type converters for Room database to handle custom types like Instant, UUID, and enums.
 */
internal class Converters {
    
    @TypeConverter
    fun toInstant(value: Long?): Instant? {
        // Instants are stored as epoch milliseconds, so any precision finer than a millisecond is
        // dropped on write; for example, 1700000000000 reads back as that exact millisecond.
        return value?.let { Instant.ofEpochMilli(it) }
    }

    @TypeConverter
    fun fromInstant(value: Instant?): Long? {
        return value?.toEpochMilli()
    }

    @TypeConverter
    fun toUUID(value: String?): UUID? {
        // UUID.fromString throws IllegalArgumentException on text that is not a UUID, so a
        // malformed column fails the read rather than giving null.
        return value?.let { UUID.fromString(it) }
    }

    @TypeConverter
    fun fromUUID(value: UUID?): String? {
        return value?.toString()
    }

    // JSON converter for AppCustomAttributes
    @TypeConverter
    fun toCustomAttributes(value: String?): AppCustomAttributes? {
        return value?.let { Json.decodeFromString<AppCustomAttributes?>(it) }
    }

    @TypeConverter
    fun fromCustomAttributes(value: AppCustomAttributes?): String? {
        return value?.let { Json.encodeToString(AppCustomAttributes.serializer(), it) }
    }

    // Enum converters
    @TypeConverter
    fun toEventOrigin(value: String?): EventOrigin? {
        // Enums are stored by constant name and valueOf needs an exact match, so renaming or
        // removing a constant makes existing rows throw on load.
        return value?.let { EventOrigin.valueOf(it) }
    }

    @TypeConverter
    fun fromEventOrigin(value: EventOrigin?): String? {
        return value?.name
    }

    @TypeConverter
    fun toEventStatus(value: String?): EventStatus? {
        return value?.let { EventStatus.valueOf(it) }
    }

    @TypeConverter
    fun fromEventStatus(value: EventStatus?): String? {
        return value?.name
    }

    @TypeConverter
    fun toEventType(value: String?): EventType? {
        return value?.let { EventType.valueOf(it) }
    }

    @TypeConverter
    fun fromEventType(value: EventType?): String? {
        return value?.name
    }

    @TypeConverter
    fun toLocationServicePermission(value: String?): LocationServicePermission? {
        return value?.let { LocationServicePermission.valueOf(it) }
    }

    @TypeConverter
    fun fromLocationServicePermission(value: LocationServicePermission?): String? {
        return value?.name
    }

    // UUID List converters
    @TypeConverter
    fun toUUIDList(value: String?): List<UUID>? {
        return value?.let { 
            // The list is stored as a JSON array of UUID strings; an empty list becomes [] and
            // reads back as empty, which stays distinct from a null column.
            Json.decodeFromString<List<String>>(it).map { uuidString -> UUID.fromString(uuidString) }
        }
    }

    @TypeConverter
    fun fromUUIDList(value: List<UUID>?): String? {
        return value?.let { 
            Json.encodeToString(value.map { uuid -> uuid.toString() })
        }
    }
}
