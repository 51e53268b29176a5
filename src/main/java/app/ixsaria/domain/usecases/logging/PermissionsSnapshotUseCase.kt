/*
 * Declares a suspending use case for a permissions snapshot, driven by a prefix string and two
 * logging flags.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

interface PermissionsSnapshotUseCase : SuspendedBaseUseCase<PermissionsSnapshotUseCase.Params, Unit> {
    data class Params(
        val prefix: String,
        val shouldLogInAnyCase: Boolean,
        val logEventIfChanged: Boolean,
    )

    /**
     * Both flags default to false; the arguments are wrapped in Params by position and passed to
     * the Params overload.
     */
    suspend operator fun invoke(
        prefix: String,
        logInAnyCase: Boolean = false,
        logEventIfChanged: Boolean = false,
    ) = invoke(
            Params(prefix, logInAnyCase, logEventIfChanged)
    )
}
