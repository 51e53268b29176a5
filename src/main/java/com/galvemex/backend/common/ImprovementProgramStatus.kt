/*
 * A three-state status where NOT_SET is separate from DISABLED; each value matches its name.
 */
package com.galvemex.backend.common

enum class ImprovementProgramStatus(val value: String) {
    ENABLED("ENABLED"),
    DISABLED("DISABLED"),
    NOT_SET("NOT_SET")
}
