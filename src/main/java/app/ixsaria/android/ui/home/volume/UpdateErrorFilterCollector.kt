package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only HiActionResponse.Fail values; every other response is dropped without notice.
 */
internal class UpdateErrorFilterCollector<T>(private val `$this_specialFilter`: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = if (value is HiActionResponse.Fail) `$this_specialFilter`.emit(value) else Unit
}
