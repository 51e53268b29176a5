package com.galvemex.mobilesdk.requiredinterface

/**
 * User Agents are sent in a header entry when performing server communication.
 *
 * @param productName product name part of the user agent
 * @param productVersion product version part of the user agent
 * @param buildNumber optional, is added in addition to product name and version, if not blank
 * @param comment optional, is added in addition to product name, version, and build number, if not blank
 */
data class UserAgent(
    val productName: String,
    val productVersion: String,
    val buildNumber: String? = null,
    val comment: String? = null,
) {
    /**
     * String that can be used for the 'User-Agent' header.
     */
    val headerValue: String get() {
        // Example: name App, version 1.2, build 42, comment beta gives "App/1.2 (42) beta"; a null
        // or blank build or comment adds nothing.
        var str = "$productName/$productVersion"
        if (!buildNumber.isNullOrBlank()) {
            str += " ($buildNumber)"
        }
        if (!comment.isNullOrBlank()) {
            str += " $comment"
        }
        return str
    }
}
