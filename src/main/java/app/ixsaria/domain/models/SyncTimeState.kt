/*
 * Three sync states; only the success case carries a date.
 */
package app.ixsaria.domain.models

import java.util.Date

sealed class SyncTimeState {
    object NotSynced : SyncTimeState()
    object Synchronizing : SyncTimeState()
    class SyncedSuccess(val date: Date) : SyncTimeState()
}
