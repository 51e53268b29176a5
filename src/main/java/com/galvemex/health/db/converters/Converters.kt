package com.galvemex.health.db.converters

import androidx.room.TypeConverter
import com.galvemex.health.model.Side
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Column forms of the health database's types. Instants are stored as fixed-width UTC text, so
 * that comparing the text in SQL orders them as in time.
 */
internal class Converters {

    @TypeConverter
    fun instantToString(instant: Instant?): String? = instant?.let { FORMATTER.format(it) }

    @TypeConverter
    fun stringToInstant(value: String?): Instant? = value?.let { Instant.from(FORMATTER.parse(it)) }

    @TypeConverter
    fun deviceSideToString(side: Side?): String? = side?.name

    @TypeConverter
    fun stringToDeviceSide(value: String?): Side? = value?.let { Side.valueOf(it) }

    @TypeConverter
    fun localDateToString(date: LocalDate?): String? = date?.toString()

    @TypeConverter
    fun stringToLocalDate(value: String?): LocalDate? = value?.let { LocalDate.parse(it) }

    private companion object {
        val FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'").withZone(ZoneOffset.UTC)
    }
}
