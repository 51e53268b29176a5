/*
 * Lists the ICE provider kinds this configuration code distinguishes, including an Unknown entry.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

enum class IceProvider {
  Unknown,
  Twilio,
  Xirsys,
  LiveSwitch,
}
