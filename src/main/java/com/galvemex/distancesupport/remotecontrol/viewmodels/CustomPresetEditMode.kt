/*
 * Lists the two modes a custom preset edit can take: adding or updating.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

enum class CustomPresetEditMode {
    ADD,
    UPDATE,
}
