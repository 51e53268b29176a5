package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * Represents the type of a preset.
 *
 * @property FITTED A fitted preset.
 * @property FACTORY A factory preset.
 * @property CUSTOM A custom preset.
 */
enum class PresetType {
    /**
     * Reordering these entries changes their ordinals and natural sort order.
     */
    FITTED,
    FACTORY,
    CUSTOM
}
