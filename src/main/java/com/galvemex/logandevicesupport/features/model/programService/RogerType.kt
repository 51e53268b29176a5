/*
 * Names the two Roger variants: Adult with code 1 and School with code 2.
 */
package com.galvemex.logandevicesupport.features.model.programService

enum class RogerType(val value: Int) {
    Adult(1),
    School(2)
}
