/*
 * Two fixed true flags, exposed through getters, report whether testing-pool and send-logs items
 * are available.
 */
package app.ixsaria.android.ui.support

private val joinTestingPoolAvailable = true
private val sendLogsAvailable = true

fun isJoinTestingPoolAvailable() = joinTestingPoolAvailable

fun isSendLogsAvailable() = sendLogsAvailable
