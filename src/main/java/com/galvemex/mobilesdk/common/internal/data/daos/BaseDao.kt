package com.galvemex.mobilesdk.common.internal.data.daos

/*
 * There is a restriction on the maximum number of variables that can be passed to a SQL statement
 * but we can circumvent this by splitting the query into smaller chunks.
 */
internal interface BaseDao {
    companion object {
        const val DEFAULT_CHUNK_SIZE = 999
    }

    suspend fun deleteSafe(ids: List<Long>, delete: suspend (ids: List<Long>) -> Unit) {
        // Empty input runs no query.
        if (ids.isEmpty()) {
            return
        }

        // 2500 ids become chunks of 999, 999 and 502, each deleted by its own call.
        val chunks = ids.chunked(DEFAULT_CHUNK_SIZE)
        for (chunk in chunks) {
            delete(chunk)
        }
    }
}
