package com.galvemex.health.component.service.sync.state

/**
 * Enumeration of the possible sync enabled states.
 * @param id Specific state ID.
 */
enum class SyncEnabledState(val id: Int) {
    /**
     * Sync is enabled.
     */
    ENABLED(1),
    /**
     * Sync is disabled.
     */
    DISABLED(2);

    /**
     * Neither ENABLED (1) nor DISABLED (2) uses this value, so it cannot be taken for a real
     * state.
     */
    companion object {
        /**
         * ID used when no sync enabled state is defined.
         */
        const val UNDEFINED_ID = -1
    }
}

val SyncEnabledState.isEnabled: Boolean
    get() = this == SyncEnabledState.ENABLED

val SyncEnabledState.isDisabled: Boolean
    get() = this == SyncEnabledState.DISABLED
