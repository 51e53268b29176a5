/*
 * Translates a component's update status into an interruption type; the when is exhaustive, so
 * every status needs its own branch.
 */
@file:JvmName("OtaUpdateInterruptionTypeKt")

package app.ixsaria.domain.models.ota

fun OtaComponentUpdateStatus.toInterruptionType(): OtaUpdateInterruptionType {
    return when (this) {
        // A status still in progress counts as an unexpected exit.
        OtaComponentUpdateStatus.IN_PROGRESS -> OtaUpdateInterruptionType.UNEXPECTED_EXIT
        OtaComponentUpdateStatus.IDLE -> OtaUpdateInterruptionType.NOT_INTERRUPTED
        OtaComponentUpdateStatus.INTERRUPTED -> OtaUpdateInterruptionType.INSTALLATION_ERROR
    }
}
