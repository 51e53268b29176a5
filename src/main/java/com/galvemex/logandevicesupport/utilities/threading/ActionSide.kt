/*
 * Names which side of a device pair an action targets, or both.
 */
package com.galvemex.logandevicesupport.utilities.threading

enum class ActionSide {
    LEFT, RIGHT, BOTH
}
