/*
 * Records each change of the sync-enabled setting as a timestamped row in the sync_enabled_state
 * Room table. Rows are built through create, which pairs the given Instant with the new
 * SyncEnabledState.
 */
package com.galvemex.health.db.entity

import androidx.room.PrimaryKey
import androidx.room.Entity
import androidx.room.ColumnInfo
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import java.time.Instant

@Entity(tableName = SyncEnabledStateEntity.TABLE_NAME)
internal data class SyncEnabledStateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,
    @ColumnInfo(name = COLUMN_CHANGED_AT)
    val changedAt: Instant,
    @ColumnInfo(name = COLUMN_SYNC_STATE)
    val syncState: SyncEnabledState,
) {
    companion object {
        /**
         * Zero marks the key as unset for Room's autoGenerate, so each create result is inserted
         * as a new row rather than replacing an earlier one.
         */
        private const val DEFAULT_ID: Long = 0

        const val TABLE_NAME = "sync_enabled_state"

        const val COLUMN_ID = "id"
        const val COLUMN_CHANGED_AT = "changed_at"
        const val COLUMN_SYNC_STATE = "sync_state"

        fun create(
            changedAt: Instant,
            syncState: SyncEnabledState,
        ): SyncEnabledStateEntity {
            return SyncEnabledStateEntity(
                id = DEFAULT_ID,
                changedAt = changedAt,
                syncState = syncState,
            )
        }
    }
}
