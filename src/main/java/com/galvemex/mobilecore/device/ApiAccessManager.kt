/*
 * Counts how many callers currently use each of five kinds of device API access, and refuses a new
 * use when a kind already in use is missing from the requested kind's compatibleApis. All counting
 * runs under one coroutine Mutex. increaseUses and decreaseUses pair up through handles, while
 * useApi counts a use around a single action. After each change, updateUses refreshes the per-kind
 * inUse and isApiAvailable flows and the apisInUse set, then logs the set.
 */
package com.galvemex.mobilecore.device

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.reflect.KClass
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ApiAccessManager @AssistedInject constructor(
    @Assisted private val logger: ApiAccessManagerLogger,
) {
    /**
     * Keys are matched by isAssignableFrom, so an instance of a subclass counts against the first
     * listed key it extends; every counter starts at zero uses and available.
     */
    private val apisWithUse: MutableMap<KClass<out ApiAccess>, ApiAccessUsage> = setOf(
        ApiAccess.File::class,
        ApiAccess.Memory::class,
        ApiAccess.Hp::class,
        ApiAccess.Sam::class,
        ApiAccess.Fragmentation::class,
    )
        .associateWithTo(mutableMapOf()) { ApiAccessUsage() }

    /** supports suspending functions */
    val accessMutex = Mutex()

    /**
     * Live handles from increaseUses; IncreaseHandle keeps identity equality, so each handle can
     * pass decreaseUses once.
     */
    private val usesHandles: MutableList<IncreaseHandle> = mutableListOf()

    fun isApiInUse(kClass: KClass<out ApiAccess>) = apisInUse.value.contains(kClass)

    private val _apisInUse = MutableStateFlow(setOf<KClass<out ApiAccess>>())
    val apisInUse: StateFlow<Set<KClass<out ApiAccess>>> = _apisInUse

    fun getAccessInUseFlow(apiAccess: ApiAccess): StateFlow<Boolean> = getApiAccessUsage(apiAccess).inUse

    fun getIsApiAvailableFlow(apiAccess: ApiAccess): StateFlow<Boolean> = getApiAccessUsage(apiAccess).isApiAvailable

    /**
     * Runs work while holding accessMutex; Mutex is not reentrant, so work must not call
     * increaseUses, decreaseUses or useApi, or it waits forever.
     */
    suspend fun <T> lockInConnection(work: suspend () -> T): T {
        accessMutex.withLock {
            return work()
        }
    }

    data class ApiAccessUsage(
        var uses: Int = 0,
        val inUse: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val isApiAvailable: MutableStateFlow<Boolean> = MutableStateFlow(true),
    )

    class IncreaseHandle()

    /**
     * The check and the increment share one locked section, so no other caller can add an
     * incompatible use between them; a failed check leaves the counts untouched.
     */
    suspend fun increaseUses(api: ApiAccess): Result<IncreaseHandle> {
        accessMutex.withLock {
            return apiAccessSanityCheck(api)
                .fold(
                    onFailure = {
                        Result.failure(it)
                    },
                    onSuccess = {
                        updateUses(api, 1)
                        val handle = IncreaseHandle()
                        usesHandles.add(handle)
                        Result.success(handle)
                    },
                )
        }
    }

    suspend fun decreaseUses(api: ApiAccess, handle: IncreaseHandle): Result<Unit> {
        accessMutex.withLock {
            // The api argument is not matched against the one given to increaseUses, so callers
            // must pass the same one for the right counter to drop.
            val removed = usesHandles.remove(handle)
            if (removed) {
                updateUses(api, -1)
                return Result.success(Unit)
            } else {
                return Result.failure(IllegalStateException("Handle already removed"))
            }
        }
    }

    /**
     * @param action Returning a failure result will release the API Access
     */
    suspend fun <T> useApi(
        apiAccess: ApiAccess,
        action: suspend () -> Result<T>,
    ): Result<T> {
        // The lock covers only the check and the increment; action runs unlocked, and the raised
        // count keeps incompatible kinds out meanwhile.
        accessMutex.withLock {
            apiAccessSanityCheck(apiAccess).onFailure {
                return Result.failure(it)
            }
            updateUses(apiAccess, 1)
        }

        try {
            return action()
        } finally {
            // NonCancellable lets the lock be taken and the count dropped even after the caller
            // was cancelled, so the use is released whether action succeeds, fails or throws.
            withContext(NonCancellable) {
                accessMutex.withLock {
                    updateUses(apiAccess, -1)
                }
            }
        }
    }

    /**
     * Must run with accessMutex held, else sanityMutexCheck throws IllegalStateException; isLocked
     * only shows that some caller holds it.
     */
    fun updateUses(apiAccess: ApiAccess, delta: Int) {
        sanityMutexCheck()
        val apiAccessUsage = getApiAccessUsage(apiAccess)
        apiAccessUsage.uses += delta
        apiAccessUsage.inUse.value = apiAccessUsage.uses > 0
        if (apiAccessUsage.uses > 0) {
            // The set gains the instance's concrete class, but on reaching zero it loses every
            // entry that is a supertype of that class.
            _apisInUse.value = _apisInUse.value + apiAccess::class
        } else {
            _apisInUse.value = _apisInUse.value.filter { apis -> !apis.java.isAssignableFrom(apiAccess.javaClass) }.toSet()
        }

        // All five kinds are rechecked because one kind's count decides whether the others pass.
        apisWithUse.forEach { entry ->
            entry.value.isApiAvailable.value = apiAccessSanityCheckForKClass(entry.key).isSuccess
        }

        logger.logApisInUse(apisInUse)
    }

    private fun getApiAccessUsage(apiAccess: ApiAccess): ApiAccessUsage {
        // The !! throws NullPointerException for an instance that extends none of the five keys.
        return apisWithUse.entries.firstOrNull {
            it.key.java.isAssignableFrom(apiAccess.javaClass)
        }!!.value
    }

    private fun apiAccessSanityCheck(apiAccess: ApiAccess) =
        apiAccessSanityCheckForKClass(apiAccess::class)

    /**
     * This check fails if any type now in use is not in kClass.compatibleApis, including
     * kClass itself when it is already in use. It always succeeds when nothing is in use.
     */
    private fun apiAccessSanityCheckForKClass(kClass: KClass<out ApiAccess>): Result<Unit> {
        sanityMutexCheck()
        // Example: with File at one use, checking Memory succeeds only if Memory.compatibleApis
        // contains File; otherwise the error lists File's name.
        val apisWithUses = apisWithUse.filter { it.value.uses > 0 }.map { it.key }
        val apisNotCompatible = apisWithUses.filter {
            !kClass.compatibleApis.contains(it)
        }
        if (apisNotCompatible.isNotEmpty()) {
            return Result.failure(
                ApiNotAvailableForUseError(
                    apisNotCompatible.map { it.name },
                ),
            )
        }
        return Result.success(Unit)
    }

    private fun sanityMutexCheck() {
        check(accessMutex.isLocked) { "accessMutex should be locked when calling this function" }
    }
}
