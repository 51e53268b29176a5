/*
 * Exercises SingularObjectCache with three singular objects, one for each volatility. An empty
 * cache reports misses, and after the puts the persistent and volatile entries are valid.
 * Invalidating VOLATILE makes the volatile entry invalid but keeps its object, and it leaves the
 * persistent entry valid. A snapshot carries the valid entry but not the invalidated one.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.volatility
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SingularObjectCacheTest {

    private class CachedObject(override val id: DeviceObjectId) : SingularDeviceObject {
        /**
         * All three objects share the same content, so entries differ only by id.
         */
        override val content: StructureType = VolumeObject(3)
    }

    /**
     * Picks the first singular id with the given volatility; if none exists, first throws
     * NoSuchElementException while the test class is being built.
     */
    private fun singularIdOf(volatility: Volatility) =
        DeviceObjectId.entries.first { it.isSingular && it.volatility == volatility }

    private val persistent = CachedObject(singularIdOf(Volatility.PERSISTENT))
    private val volatile = CachedObject(singularIdOf(Volatility.VOLATILE))
    private val untracked = CachedObject(singularIdOf(Volatility.NOT_TRACKED))

    @Test
    fun hitMissAndInvalidation() = runTest {
        val cache = SingularObjectCache()
        // An empty cache answers false and null rather than throwing.
        assertFalse(cache.containsValid(persistent.id))
        assertNull(cache.getValidOrInvalid(persistent.id))

        listOf(persistent, volatile, untracked).forEach { cache.put(it) }
        assertTrue(cache.containsValid(persistent.id))
        assertTrue(cache.containsValid(volatile.id))
        // An object whose changes no access id tracks is kept but never served as valid.
        assertFalse(cache.containsValid(untracked.id))

        cache.invalidate(Volatility.VOLATILE)
        assertFalse(cache.containsValid(volatile.id))
        assertEquals(Validity.INVALID, cache.getValidOrInvalid(volatile.id)!!.validity)
        assertEquals(volatile, cache.getValidOrInvalid(volatile.id)!!.deviceObject)
        assertTrue(cache.containsValid(persistent.id))

        val snapshot = cache.snapshot()
        assertTrue(snapshot.containsValid(persistent.id))
        // The snapshot holds no entry at all for the invalidated id, not even an invalid one.
        assertNull(snapshot.getValidOrInvalid(volatile.id))
    }
}
