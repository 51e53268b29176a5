/*
 * Lists the five log severities, whose serialized names and values both equal the constant names.
 * The companion converts loosely typed values to and from these levels.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public enum class SchemasPegasiLogEvent011Level(public val value: String) {
  Trace("Trace"),
  Debug("Debug"),
  Info("Info"),
  Warn("Warn"),
  Error("Error");
  override fun toString(): String = value
  public companion object {

        /**
         * Only a level instance yields text, so a plain string such as "Info" returns null.
         */
        public fun encode(data: Any?): String? = when(data) {
          is SchemasPegasiLogEvent011Level -> data.toString()
          else -> null
        }

        public fun decode(data: Any?): SchemasPegasiLogEvent011Level? {
          if (data == null) {
            return null
          }
  
          // Matching is case-insensitive: "WARN" lowercases to "warn", equals Warn's lowercased
          // value, and returns Warn. Unmatched input returns null.
          val normalizedData = data.toString().lowercase()
          return when {
            else -> entries.firstOrNull {
              data == it || normalizedData == it.toString().lowercase()
            }
          }
        }
      }
}
