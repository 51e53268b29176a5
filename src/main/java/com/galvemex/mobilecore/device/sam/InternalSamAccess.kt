package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier
import com.galvemex.mobilecore.device.sam.notifications.SamNotifierFactory
import com.galvemex.mobilecore.device.sam.reader.SamReader
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory
import com.galvemex.mobilecore.device.sam.writer.SamWriter
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * Every public call first checks that the connection is fully booted and fails fast otherwise.
 * Connection failures are logged through the matching logger and wrapped in an operation-specific
 * error.
 */
class InternalSamAccess @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted serialNumber: SerialNumber,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted protocolRouter: ProtocolRouter,
    @Assisted initialSupportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted samCacheSnapshot: SamCacheSnapshot?,
    samReaderFactory: SamReaderFactory,
    samWriterFactory: SamWriterFactory,
    samNotifierFactory: SamNotifierFactory,
    samCacheFactory: SamCacheFactory,
    samCacheStateHandlerFactory: SamCacheStateHandlerFactory,
    samLoggerFactory: SamLoggerFactory
) : com.galvemex.mobilecore.device.sam.SamAccess {

    /**
     * The helpers below receive this StateFlow during construction. Assigning a new flow later
     * does not change the one they already hold.
     */
    override var supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>> = initialSupportedObjects
        internal set

    /**
     * The loggers are declared before the helpers because property initializers run top to bottom
     * and the helper factories take these loggers.
     */
    private val readerLogger: SamLogger = samLoggerFactory.create(serialNumber, "Reader")
    private val writerLogger: SamLogger = samLoggerFactory.create(serialNumber, "Writer")
    private val notifierLogger: SamLogger = samLoggerFactory.create(serialNumber, "Notifier")

    /**
     * The factories receive `this` while construction is still running. Properties declared
     * further down are still unset at that point, so no factory may read them inside `create`.
     */
    internal val samCache: SamCache = samCacheFactory.create(
        serialNumber,
        samCacheSnapshot,
        this,
        scope
    )

    internal val samReader: SamReader = samReaderFactory.create(
        protocolRouter,
        supportedObjects,
        this,
        readerLogger
    )

    internal val samWriter: SamWriter = samWriterFactory.create(
        scope,
        connectionState,
        protocolRouter,
        supportedObjects,
        this,
        writerLogger
    )

    internal val samNotifier: SamNotifier = samNotifierFactory.create(
        scope,
        protocolRouter,
        supportedObjects,
        connectionState,
        this,
        notifierLogger
    )

    internal val samCacheStateHandler: SamCacheStateHandler = samCacheStateHandlerFactory.create(
        scope,
        serialNumber,
        this,
        supportedObjects,
        connectionState
    )

    override suspend fun read(request: SamReadRequest): Result<DeviceObject> =
        connectionState.fullyBootedSanityCheck()
            .onFailure { error ->
                readerLogger.logErrorConnection(error)

                // This `return` is a non-local return from `read`, because `onFailure` is inline.
                // The `let` branch never runs without a booted connection.
                return Result.failure(
                    ReadSamAccessError(error)
                )
            }
            .let {
                samReader.readObjects(listOf(request))
                    .onFailure { error -> readerLogger.logErrorSamRead(listOf(request), error) }
                    .mapCatching {
                        // An empty success, meaning no object came back, becomes a logged
                        // `SamReadNoResponseError`. Throwing inside `mapCatching` turns it into
                        // `Result.failure`.
                        if (it.isEmpty()) {
                            val error = ReadSamAccessError(
                                SamReadNoResponseError(request.id)
                            )

                            readerLogger.logErrorSamRead(listOf(request), error)

                            throw error
                        } else {
                            it.first()
                        }
                    }
            }

    override suspend fun read(requests: List<SamReadRequest>) =
        connectionState.fullyBootedSanityCheck()
            .onFailure {
                readerLogger.logErrorConnection(it)
                // The multi-request error type holds a list of results, so the single connection
                // failure is wrapped as a one-element list.
                return Result.failure(MultipleReadSamAccessError(listOf(Result.failure<DeviceObject>(it))))
            }
            .let {
                samReader.readObjects(requests)
                    .onFailure { error -> readerLogger.logErrorSamRead(requests, error) }
            }

    override suspend fun write(request: SamWriteRequest): Result<Unit> =
        connectionState.fullyBootedSanityCheck()
            .onFailure { error ->
                writerLogger.logErrorConnection(error)

                return Result.failure(
                    WriteSamAccessError(error)
                )
            }
            .let {
                samWriter.writeObjects(listOf(request))
                    .onFailure { error -> writerLogger.logErrorSamWrite(listOf(request), error) }
            }

    override suspend fun write(requests: List<SamWriteRequest>) =
        connectionState.fullyBootedSanityCheck()
            .onFailure {
                writerLogger.logErrorConnection(it)
                return Result.failure(MultipleWriteSamAccessError(listOf(Result.failure<Unit>(it))))
            }
            .let {
                samWriter.writeObjects(requests)
                    .onFailure { error -> writerLogger.logErrorSamWrite(requests, error) }
            }

    /**
     * The connection is checked once, when this is called. On failure, the returned flow throws
     * `SubscribeSamAccessError` when collected, not here.
     */
    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> =
        connectionState.fullyBootedSanityCheck()
            .fold(
                onSuccess = {
                    samNotifier.subscribeToObjects(deviceObjectIds)
                },
                onFailure = {
                    notifierLogger.logErrorConnection(it)

                    flow { throw SubscribeSamAccessError(it) }
                }
            )

    /**
     * Unlike `subscribe`, failures come back as a `Result` instead of a flow that throws on
     * collection.
     */
    internal suspend fun subscribeImmediately(deviceObjectIds: Set<DeviceObjectId>):
        Result<Flow<List<DeviceObject>>> = connectionState.fullyBootedSanityCheck()
        .fold(
            onSuccess = {
                samNotifier.subscribeToObjectsImmediately(deviceObjectIds)
                    .map { it.flow }
            },
            onFailure = {
                Result.failure(SubscribeSamAccessError(it))
            }
        )
}
