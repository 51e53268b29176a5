package app.ixsaria.data.repositories

import android.content.Context
import app.ixsaria.android.common.getVersionName
import app.ixsaria.domain.repositories.UserAgentRepository

/**
 * Implementation of the [UserAgentRepository] being used within application.
 *
 * It reuses the default user agent string that is based on JRE values of operating system or emulator,
 * so call to the [System.getProperty] API is needed. Then product name, version and build number are
 * prepended to the same output.
 *
 */
class InternalUserAgentRepository(
    context: Context,
    app: String = "ixsaRia",
    region: String = "restofworld",
    override val buildNumber: String = "1948",
) : UserAgentRepository {
    // Get the default "http.agent" property as the default agent.
    // E.g. emulator: "Dalvik/2.1.0 (Linux; U; Android 12; sdk_gphone64_arm64 Build/SE1A.211012.001)".
    private val baseUserAgent = System.getProperty("http.agent")

    /**
     * Only region "china", in any letter case, adds the "-China" suffix.
     */
    override val productName: String =
        if (region.equals("china", ignoreCase = true)) {
            "$app-China"
        } else {
            app
        }

    override val productVersion: String = context.getVersionName()

    /**
     * The trailing space separates this part from runtimeDetails in userAgent.
     */
    override val deviceInfo: String = "$productName/$productVersion ($buildNumber) "

    /**
     * If http.agent is unset, only the okhttp token remains, with no leading space.
     */
    override val runtimeDetails: String =
        (baseUserAgent?.plus(" ") ?: "") + "okhttp/4.12.0"
    override val userAgent: String = deviceInfo + runtimeDetails
}
