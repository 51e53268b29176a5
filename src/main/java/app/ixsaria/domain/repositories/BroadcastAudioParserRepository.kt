/*
 * Parses a broadcast string into BroadcastInfo; callers must handle a null result.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.broadcast.BroadcastInfo

interface BroadcastAudioParserRepository {
    suspend fun parseBroadcastInfo(data: String): BroadcastInfo?
}
