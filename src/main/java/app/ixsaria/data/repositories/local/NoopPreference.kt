/*
 * A fixed-value PhonakPreference: valueFlow emits the constructor value once, isValueSet reports
 * true, and setValue and remove do nothing.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class NoopPreference<T> (value: T): PhonakPreference<T> {
    override val valueFlow: Flow<T> = flowOf(value)

    override suspend fun setValue(value: T) {
    }

    override fun isValueSet() = flowOf(true)

    override suspend fun remove() {
    }
}
