package com.galvemex.phonak.dsapp

import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences
import com.galvemex.distancesupport.model.setup.AuthenticationHelper
import com.google.gson.JsonParser
import standin.backend.StandInSettings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A user of the back end that the app is signed in as (its saved credentials), who also writes the
 * back end's document store through its token endpoint, with the app's settings: what a care
 * professional's side would have stored for the user (subscriptions, diary, tasks), which nothing in
 * the build writes.
 */
class SignedInUser(screen: DsAppScreen) {
    private val settings = StandInSettings.second(screen.app)
    val id = screen.backEnd.addUser(EMAIL, PASSWORD, "Bo", "Berg", EMAIL, "SE")
    private val token = JsonParser.parseString(request("POST", settings.getString("B2C_AUTH_URL")!!, listOf("grant_type" to "password",
        "username" to EMAIL, "password" to PASSWORD, "client_id" to settings.getString("B2C_CLIENT_ID")!!,
        "client_secret" to settings.getString("B2C_CLIENT_SECRET")!!).joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, "UTF-8") },
        "application/x-www-form-urlencoded", null)).asJsonObject.get("access_token").asString

    init {
        AuthenticationPreferences.set(screen.app, EMAIL, PASSWORD)
        AuthenticationHelper.applySavedCredentials(screen.app)
    }

    /** Stores [json] at the feature path [path] (under the settings' `features/`). */
    fun put(path: String, json: String) {
        request("PUT", settings.getString("IXSARIA_BASE_URL") + "features/" + path, json, "application/json", token)
    }

    private fun request(method: String, url: String, body: String, type: String, bearer: String?): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = method
            doOutput = true
            setRequestProperty("Content-Type", type)
            bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
            outputStream.use { it.write(body.toByteArray()) }
            check(responseCode == 200) { "$method $url: $responseCode" }
            inputStream.use { String(it.readBytes()) }
        }

    private companion object {
        const val EMAIL = "bo@example.com"
        const val PASSWORD = "Pa55word"
    }
}
