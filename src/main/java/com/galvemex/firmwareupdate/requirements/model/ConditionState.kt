package com.galvemex.firmwareupdate.requirements.model

/** Outcome of one update precondition. */
enum class ConditionState {
    PASSED,
    FAILED,
}
