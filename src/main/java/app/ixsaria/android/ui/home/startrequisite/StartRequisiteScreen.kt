/*
 * Names the four screens the startrequisite flow can show.
 */
package app.ixsaria.android.ui.home.startrequisite

enum class StartRequisiteScreen {
  NOTIFICATION_PERMISSIONS,
  CONNECTION_MANAGEMENT,
  HI_FINDER,
  HI_FINDER_NO_PERMISSION
}
