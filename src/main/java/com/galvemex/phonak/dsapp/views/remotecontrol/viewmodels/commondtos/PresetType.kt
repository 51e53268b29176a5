/*
 * Lists the three preset kinds, which parcels store by constant name.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos

enum class PresetType {
    FITTED, FACTORY, CUSTOM
}
