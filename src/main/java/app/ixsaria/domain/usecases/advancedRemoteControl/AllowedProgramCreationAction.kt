package app.ixsaria.domain.usecases.advancedRemoteControl

/**
 * The action to take when creating a new remote control program.
 *
 * @property SAVE_AS_NEW Save the current settings as a new custom program.
 *
 * @property REPLACE Replace an existing program.
 *
 * @property REPLACE_WHEN_SAME_BASE_PROGRAM Replace an existing program only
 * when it has the same base program.
 */
enum class AllowedProgramCreationAction {
    SAVE_AS_NEW,
    REPLACE,
    /**
     * The use case falls back to this when deletable programs exist but slot information is null
     * or not exceeded.
     */
    REPLACE_WHEN_SAME_BASE_PROGRAM
}
