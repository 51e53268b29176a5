/*
 * Video is on, or off, with who switched it off: user or HCP.
 */
package app.ixsaria.domain.models.remotesupport

enum class RemoteSupportConferenceVideoState {
    ON,
    OFF_BY_USER,
    OFF_BY_HCP,
}
