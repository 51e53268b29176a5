/*
 * Start and stop pair that an implementer uses to toggle Hi connecting.
 */
package app.ixsaria.ui.common.ui.common.connection

interface HiConnectingToggleable {
  fun startHiConnecting()
  fun stopHiConnecting()
}
