/*
 * Builds one FileStorage lazily on the given dispatcher and hands that same instance to every
 * caller of getFileStorage.
 */
package app.ixsaria.data.repositories.local

import android.content.Context
import app.ixsaria.domain.logger.ExceptionLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FileStorageFactory(
    private val context: Context,
    private val exceptionLogger: ExceptionLogger,
    private val dispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
) {

    /**
     * LAZY start delays construction until the first await; concurrent callers wait on the same
     * Deferred, and an exception thrown by the constructor is rethrown on every later await.
     */
    private val instance: Deferred<FileStorage> = scope.async(
        context = dispatcher,
        start = CoroutineStart.LAZY,
    ) {
        FileStorage(context, exceptionLogger)
    }

    suspend fun getFileStorage(): FileStorage = withContext(dispatcher) {
        return@withContext instance.await()
    }
}
