package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only HiActionResponse.Fail reaches the downstream collector; successes and other responses are
 * discarded.
 */
internal class MuteStatusErrorFilterCollector<T>(private val `$this_specialFilter`: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = if (value is HiActionResponse.Fail) `$this_specialFilter`.emit(value) else Unit
}
