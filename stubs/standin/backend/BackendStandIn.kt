/*
 * Stand-in for the maker's back end that both apps call (sign-in, identity, users and accounts, health
 * data, data lake dispatcher, log upload, firmware, remote-support configuration, subscription invitations). It is not the
 * product's server: one small local HTTPS server on https://localhost/ (port 443), with a certificate
 * that it makes itself at run time. Tests and starts give its trust to the process (trustForProcess);
 * the apps reach it through their own settings (res/values/backend.xml, res/xml/config_defaults.xml).
 * It keeps what it is sent: users, accounts, issued tokens (unknown, expired or revoked ones are
 * refused), documents, health logs and payloads. Every answer is computed from what was sent or stored.
 */
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * @param apiKey the key that requests carrying an `apikey` header must send
 * @param clients client id to client secret, one pair per client of the apps' settings
 * @param gatewayUrl the URL at which the in-process LiveSwitch stand-in gateway runs; `/Configuration`
 *   hands it out
 * @param firmwareFile firmware offered to the hearing aids: a properties file (hiType, version, the
 *   bytes as `data`, and `notes`)
 */
class BackendStandIn(
    private val apiKey: String,
    clients: Map<String, String>,
    private val gatewayUrl: String,
    private val firmwareFile: File? = null,
) {
    /** One request that the stand-in accepted and kept: a dispatcher payload, a log upload, health logs, ... */
    data class Received(val path: String, val type: String?, val userId: String?, val body: ByteArray, val apiKey: String? = null)

    private class User(val id: String, val username: String, var password: String, val record: JsonObject)
    private class Grant(val userId: String?, val clientId: String, val expiresAt: Long)
    private class PendingLogin(val params: Map<String, String>)
    private class Code(val userId: String, val params: Map<String, String>)

    private val clients = ConcurrentHashMap(clients)
    private val users = ConcurrentHashMap<String, User>()
    private val pending = ConcurrentHashMap<String, PendingLogin>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val lastRedirect = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val documents = ConcurrentHashMap<String, JsonElement>()
    /** Rendezvous (remote-support invitation) id to the id of the user it is handed to. */
    private val rendezvous = ConcurrentHashMap<String, String>()
    private val healthLogs = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val received: MutableList<Received> = CopyOnWriteArrayList()

    private val signingKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val gson = Gson()
    private var server: HttpsServer? = null

    /** The in-process video gateway (stubs/fm/liveswitch) that `/Configuration` hands out, while running. */
    var gateway: fm.liveswitch.Gateway? = null
        private set

    /** Binds https://localhost/; while another process holds the port it waits up to two minutes. */
    fun start(): BackendStandIn {
        val deadline = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0).apply {
                    httpsConfigurator = HttpsConfigurator(serverContext)
                    executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-standin").apply { isDaemon = true } }
                    createContext("/") { exchange -> handle(exchange) }
                    start()
                }
                gateway = fm.liveswitch.Gateway.start(gatewayUrl)
                return this
            } catch (e: BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(500)
            }
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
        gateway?.stop()
        gateway = null
    }

    /** Adds a user that can sign in; returns the user's id (the `sub` of its tokens). */
    fun addUser(username: String, password: String, firstName: String, lastName: String, email: String, country: String): String {
        val record = JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("email", email)
            addProperty("username", username)
            addProperty("country", country)
            addProperty("status", "ACTIVE")
        }
        return createUser(username, password, record).id
    }

    /** The record of a user (details as the back end keeps them), or null. */
    fun user(username: String): JsonObject? = users[username.lowercase()]?.record

    /** The health logs the back end keeps for a user (by id). */
    fun healthLogs(userId: String): List<JsonObject> = healthLogs[userId].orEmpty()

    /** Adds a rendezvous id, as a care professional's invitation gives one, handed to a user. */
    fun addRendezvous(id: String, username: String) {
        rendezvous[id] = users[username.lowercase()]?.id ?: throw IllegalArgumentException("no user $username")
    }

    private fun createUser(username: String, password: String, record: JsonObject): User {
        val id = UUID.nameUUIDFromBytes(username.lowercase().toByteArray()).toString()
        record.addProperty("userProfileId", id)
        val user = User(id, username, password, record)
        if (users.putIfAbsent(username.lowercase(), user) != null) throw Conflict("user $username exists")
        return user
    }

    //region dispatch
    private class Reply(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json",
                        val headers: Map<String, String> = emptyMap())
    private class Failure(val code: Int, message: String) : Exception(message)
    private class Conflict(message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(Request(exchange))
        } catch (e: Failure) {
            error(e.code, e.message.orEmpty())
        } catch (e: Conflict) {
            error(409, e.message.orEmpty())
        } catch (e: Exception) {
            error(400, e.toString())
        }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
        exchange.close()
    }

    private inner class Request(val exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.rawPath
        val query: Map<String, String> = form(exchange.requestURI.rawQuery)
        val body: ByteArray = exchange.requestBody.readBytes()
        val host: String = exchange.requestHeaders.getFirst("Host") ?: "localhost"
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        val form: Map<String, String> by lazy { form(String(body)) }
        val json: JsonElement by lazy { JsonParser.parseString(String(body)) }
    }

    private fun route(r: Request): Reply {
        val p = r.path.trimEnd('/')
        subscriptionAction(p)?.let { return subscription(r, it) }
        return when {
            p == "/oauth/.well-known/openid-configuration" -> discovery(r)
            p == "/oauth/authorize" -> if (r.method == "POST") signIn(r) else loginPage(r.query, null)
            p == "/oauth/logout" -> endSession(r)
            p == "/oauth/jwks" -> json(200, JsonObject().apply { add("keys", JsonArray()) })
            p.startsWith("/oauth/") && p.endsWith("/mfa") -> mfa(r)
            p == "/oauth/token" || p == "/identity/connect/token" || p == "/b2c/token" -> token(r)
            p == "/identity/connect/revocation" -> revoke(r)
            p.endsWith("/maps/reverseGeocode") -> reverseGeocode(r)
            else -> resource(r, p)
        }
    }
    //endregion

    /** The address of a place (coordinates as longitude,latitude): no street data is had here, so it is the place itself. */
    private fun reverseGeocode(r: Request): Reply {
        val (longitude, latitude) = r.query.getValue("coordinates").split(',').map { it.trim().toDouble() }
        val address = JsonObject().apply { addProperty("formattedAddress", String.format(java.util.Locale.ROOT, "%.5f N, %.5f E", latitude, longitude)) }
        val feature = JsonObject().apply { add("properties", JsonObject().apply { add("address", address) }) }
        return json(200, JsonObject().apply { add("features", JsonArray().apply { add(feature) }) })
    }

    //region sign-in
    private fun issuer(r: Request) = "https://${r.host}/oauth"

    private fun discovery(r: Request): Reply {
        val issuer = issuer(r)
        return json(200, JsonObject().apply {
            addProperty("issuer", issuer)
            addProperty("authorization_endpoint", "$issuer/authorize")
            addProperty("token_endpoint", "$issuer/token")
            addProperty("end_session_endpoint", "$issuer/logout")
            addProperty("jwks_uri", "$issuer/jwks")
            add("response_types_supported", strings("code"))
            add("subject_types_supported", strings("public"))
            add("id_token_signing_alg_values_supported", strings("HS256"))
            add("code_challenge_methods_supported", strings("S256", "plain"))
            add("grant_types_supported", strings("authorization_code", "refresh_token", "client_credentials", "password"))
        })
    }

    /** A plain page with the request's parameters as hidden fields; prompt=create adds name fields. */
    private fun loginPage(params: Map<String, String>, message: String?): Reply {
        if (!clients.containsKey(params["client_id"] ?: "")) throw Failure(400, "unknown client_id")
        if (params["response_type"] != "code" || params["redirect_uri"].isNullOrEmpty()) throw Failure(400, "invalid_request")
        val id = UUID.randomUUID().toString()
        pending[id] = PendingLogin(params)
        val create = params["prompt"] == "create"
        val fields = listOfNotNull("username", "password", "firstName".takeIf { create }, "lastName".takeIf { create },
            "email".takeIf { create })
        val html = buildString {
            append("<html><body><h1>").append(if (create) "Create account" else "Sign in").append("</h1>")
            message?.let { append("<p>").append(it).append("</p>") }
            append("<form method=\"post\" action=\"authorize\"><input type=\"hidden\" name=\"login\" value=\"$id\"/>")
            fields.forEach { append("<label>$it <input name=\"$it\" type=\"${if (it == "password") "password" else "text"}\"/></label>") }
            append("<button type=\"submit\">OK</button></form></body></html>")
        }
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    private fun signIn(r: Request): Reply {
        val login = pending.remove(r.form["login"]) ?: throw Failure(400, "unknown or used sign-in page")
        val params = login.params
        val username = r.form["username"].orEmpty()
        val password = r.form["password"].orEmpty()
        val user = if (params["prompt"] == "create") {
            if (username.isEmpty() || password.isEmpty()) return loginPage(params, "User name and password are needed.")
            try {
                createUser(username, password, JsonObject().apply {
                    listOf("firstName", "lastName", "email").forEach { addProperty(it, r.form[it].orEmpty()) }
                    addProperty("username", username)
                    addProperty("country", params["client_country"].orEmpty())
                    addProperty("language", params["client_language"].orEmpty())
                    addProperty("status", "ACTIVE")
                })
            } catch (e: Conflict) {
                return loginPage(params, "This user name is taken.")
            }
        } else {
            users[username.lowercase()]?.takeIf { it.password == password }
                ?: return loginPage(params, "Wrong user name or password.")
        }
        val code = token()
        codes[code] = Code(user.id, params)
        lastRedirect[user.id] = params.getValue("redirect_uri")
        val location = params.getValue("redirect_uri") + "?code=" + enc(code) +
            (params["state"]?.let { "&state=" + enc(it) } ?: "")
        return Reply(302, headers = mapOf("Location" to location))
    }

    private fun endSession(r: Request): Reply {
        val hint = r.query["id_token_hint"]?.let { claims(it) } ?: throw Failure(400, "id_token_hint is missing")
        val subject = hint.get("sub").asString
        refreshTokens.entries.removeIf { it.value.userId == subject }
        accessTokens.entries.removeIf { it.value.userId == subject }
        // Ending the session with prompt=terminate closes the account as well.
        if (r.query["prompt"] == "terminate") users.values.removeIf { it.id == subject }
        val redirect = r.query["post_logout_redirect_uri"] ?: throw Failure(400, "post_logout_redirect_uri is missing")
        return Reply(302, headers = mapOf("Location" to redirect + (r.query["state"]?.let { "?state=" + enc(it) } ?: "")))
    }

    /**
     * Two-step verification set-up: the user signs in on the page, the stand-in marks the account and
     * sends the browser back to the redirect address of the user's last sign-in.
     */
    private fun mfa(r: Request): Reply {
        val language = r.path.removePrefix("/oauth/").substringBefore('/')
        if (r.method == "POST") {
            val user = users[r.form["username"].orEmpty().lowercase()]?.takeIf { it.password == r.form["password"] }
            if (user != null) {
                val redirect = lastRedirect[user.id] ?: throw Failure(400, "the user has not signed in from an app")
                user.record.addProperty("mfaConfigured", true)
                return Reply(302, headers = mapOf("Location" to "$redirect?mfa=configured"))
            }
        }
        val html = "<html lang=\"$language\"><body><h1>Two-step verification</h1><form method=\"post\">" +
            "<label>username <input name=\"username\"/></label><label>password <input name=\"password\" type=\"password\"/></label>" +
            "<button type=\"submit\">OK</button></form></body></html>"
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    /** The token endpoint of the sign-in (AppAuth), of the identity service and of the second app's B2C step. */
    private fun token(r: Request): Reply {
        val f = r.form
        val basic = r.header("Authorization")?.takeIf { it.startsWith("Basic ") }
            ?.let { String(Base64.getDecoder().decode(it.substring(6))).split(':', limit = 2) }
        val clientId = basic?.get(0)?.let { URLDecoder.decode(it, "UTF-8") } ?: f["client_id"]
        val secret = basic?.get(1)?.let { URLDecoder.decode(it, "UTF-8") } ?: f["client_secret"]
        if (clientId == null || clients[clientId] != secret) return oauthError(401, "invalid_client")
        val subject: String? = when (val grant = f["grant_type"]) {
            "authorization_code" -> {
                val code = codes.remove(f["code"]) ?: return oauthError(400, "invalid_grant")
                val params = code.params
                if (params["client_id"] != clientId || params["redirect_uri"] != f["redirect_uri"]) return oauthError(400, "invalid_grant")
                params["code_challenge"]?.let { challenge ->
                    val verifier = f["code_verifier"] ?: return oauthError(400, "invalid_grant")
                    val computed = if (params["code_challenge_method"] == "S256") b64(MessageDigest.getInstance("SHA-256")
                        .digest(verifier.toByteArray())) else verifier
                    if (computed != challenge) return oauthError(400, "invalid_grant")
                }
                return json(200, tokens(r, code.userId, clientId, params["nonce"], params["scope"]))
            }
            "refresh_token" -> {
                val old = refreshTokens[f["refresh_token"]]?.takeIf { it.clientId == clientId }
                    ?: return oauthError(400, "invalid_grant")
                refreshTokens.remove(f["refresh_token"])
                old.userId
            }
            "client_credentials" -> null
            "rid" -> rendezvous[f["token"]] ?: return oauthError(400, "invalid_grant")
            "password" -> users[f["username"].orEmpty().lowercase()]?.takeIf { it.password == f["password"] }?.id
                ?: return oauthError(400, "invalid_grant")
            null -> return oauthError(400, "unsupported_grant_type")
            // Token exchange (the identity service's own grant types): the token sent must be one this
            // stand-in issued to a user.
            else -> grantOf(f["token"])?.userId ?: return oauthError(400, "invalid_grant", grant)
        }
        return json(200, tokens(r, subject, clientId, null, f["scope"]))
    }

    private fun revoke(r: Request): Reply {
        val f = r.form
        if (clients[f["client_id"]] != f["client_secret"]) return oauthError(401, "invalid_client")
        refreshTokens.remove(f["token"])
        accessTokens.remove(f["token"])
        return Reply(200)
    }

    private fun tokens(r: Request, userId: String?, clientId: String, nonce: String?, scope: String?): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val access = jwt(JsonObject().apply {
            addProperty("iss", issuer(r)); userId?.let { addProperty("sub", it) }; addProperty("client_id", clientId)
            addProperty("aud", clientId); addProperty("iat", now); addProperty("exp", now + LIFETIME); addProperty("jti", token())
        })
        accessTokens[access] = Grant(userId, clientId, (now + LIFETIME) * 1000)
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", LIFETIME)
            scope?.let { addProperty("scope", it) }
            if (userId != null) {
                val refresh = token()
                refreshTokens[refresh] = Grant(userId, clientId, Long.MAX_VALUE)
                addProperty("refresh_token", refresh)
                addProperty("id_token", jwt(JsonObject().apply {
                    addProperty("iss", issuer(r)); addProperty("sub", userId); addProperty("aud", clientId)
                    addProperty("iat", now); addProperty("exp", now + LIFETIME); nonce?.let { addProperty("nonce", it) }
                    users.values.firstOrNull { it.id == userId }?.let { addProperty("preferred_username", it.username) }
                }))
            }
        }
    }

    private fun grantOf(token: String?): Grant? =
        accessTokens[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }?.takeIf { claims(token!!) != null }

    private fun jwt(claims: JsonObject): String {
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return unsigned + "." + b64(hmac(unsigned))
    }

    /** The claims of a token this stand-in signed, or null. */
    private fun claims(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3 || b64(hmac(parts[0] + "." + parts[1])) != parts[2]) return null
        return JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
    }

    private fun hmac(text: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(signingKey, "HmacSHA256")); doFinal(text.toByteArray())
    }
    //endregion

    //region resources
    /** The user a bearer token was issued for; refuses a missing, unknown, expired or revoked token. */
    private fun caller(r: Request): Grant {
        r.header("apikey")?.let { if (it != apiKey) throw Failure(403, "wrong apikey") }
        val bearer = r.header("Authorization")?.removePrefix("Bearer ")?.trim()
        return grantOf(bearer) ?: throw Failure(401, "unknown or expired token")
    }

    private fun userOf(grant: Grant): User =
        users.values.firstOrNull { it.id == grant.userId } ?: throw Failure(403, "the token has no user")

    private fun resource(r: Request, p: String): Reply {
        val grant = caller(r)
        val segments = p.split('/')
        // A path that names a user (accounts/{id}, user/{id}) is open only to that user's tokens.
        segments.zipWithNext().firstOrNull { (a, _) -> a == "accounts" || a == "user" }?.let { (_, id) ->
            if (id != grant.userId) throw Failure(403, "the path names another user")
        }
        return when {
            p.endsWith("/users/current") || p.endsWith("/user-profiles/current") -> currentUser(r, userOf(grant))
            segments.getOrNull(segments.size - 2) == "accounts" -> account(r, userOf(grant))
            (p.endsWith("/user-profiles") || p.endsWith("/user-profiles/subscription")) && r.method == "POST" -> registerProfile(r)
            p.endsWith("/Configuration") -> remoteSupportConfiguration(r)
            // a user's subscriptions (`subscription/list/{user}`, `list-ids/{user}`): those the app added the user's account to, and any stored there
            r.method == "GET" && segments.getOrNull(segments.size - 3) == "subscription" && segments[segments.size - 2] in listOf("list", "list-ids") ->
                json(200, held(segments.last(), grant, segments[segments.size - 2] == "list").apply { (documents[p] as? JsonArray)?.let { addAll(it) } })
            p.contains("/health-data/") -> health(r, p, segments, grant)
            p.contains("/firmware-update/availability") -> firmwareAvailability(r)
            p.contains("/firmwareupdate") -> firmwareUpdate(r, segments)
            p.endsWith("/valid") || p.endsWith("/phone") -> {
                val id = segments[segments.size - 2]
                val holder = rendezvous[id] ?: return error(404, "no rendezvous $id")
                if (p.endsWith("/phone")) rendezvous[id] = userOf(grant).id else if (holder != grant.userId) return error(403, "rendezvous $id is another user's")
                Reply(200)
            }
            p.startsWith("/dispatcher/") -> {
                val id = UUID.randomUUID().toString()
                received += Received(p, r.header("Payload-Type") ?: r.header("Content-Type"), grant.userId, r.body, r.header("apikey"))
                json(if (p.endsWith("/payloads")) 202 else 200, JsonObject().apply { addProperty("id", id); addProperty("size", r.body.size) })
            }
            p.endsWith("/management/assets") -> json(200, JsonArray().apply {
                // The static assets stored under this path that match the brand, client and size asked for.
                documents.filterKeys { it.startsWith("$p/") }.values.map { it.asJsonObject }
                    .filter { a -> listOf("brand", "client", "size").all { a.get(it)?.asString == r.query[it] } }.forEach { add(it) }
            })
            p.endsWith("/health/goals") && r.method == "PUT" -> goals(r, p)
            // deleting the health data account drops the health data kept for the user too
            p.endsWith("/health") && r.method == "DELETE" -> document(r, p, grant).also { healthLogs.remove(userOf(grant).id) }
            else -> document(r, p, grant)
        }
    }

    /**
     * `accounts/{id}/health/goals` (PUT): each goal sent becomes the current one that
     * `health/goal/stepcount` and `health/goal/usagetime` answer (its createdOn as createdOnUtc, now if
     * none was sent); the answer holds both current goals.
     */
    private fun goals(r: Request, p: String): Reply {
        received += Received(p, r.header("Content-Type"), null, r.body)
        val sent = r.json.asJsonObject
        val kinds = listOf("stepCountGoal" to "stepcount", "usageTimeGoal" to "usagetime")
        val base = p.removeSuffix("goals") + "goal/"
        kinds.forEach { (key, kind) ->
            val goal = sent.get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
            documents[base + kind] = JsonObject().apply {
                addProperty("createdOnUtc", goal.get("createdOn")?.takeIf { !it.isJsonNull }?.asString ?: java.time.Instant.now().toString())
                add("timeFrame", goal.get("timeFrame"))
                add("value", goal.get("value"))
            }
        }
        return json(200, JsonObject().apply { kinds.forEach { (key, kind) -> documents[base + kind]?.let { add(key, it) } } })
    }

    private fun currentUser(r: Request, user: User): Reply {
        if (r.method == "PATCH") {
            val changes = JsonObject().also { patch(it, r.json) }
            changes.remove("password")?.let { user.password = it.asString }
            changes.remove("userProfileId")
            changes.entrySet().forEach { (k, v) -> user.record.add(k, v) }
        }
        return json(200, user.record)
    }

    /** The account details of the signed-in user, read from and written to the user's record. */
    private fun account(r: Request, user: User): Reply {
        if (r.method == "PATCH") {
            val changes = JsonObject().also { patch(it, r.json) }
            changes.remove("languageCode")?.let { changes.add("language", it) }
            changes.remove("emailAddress")?.let { changes.add("email", it) }
            listOf("firstName", "lastName", "country", "language", "email", "mobileNumber")
                .forEach { k -> changes.get(k)?.let { user.record.add(k, it) } }
        }
        return json(200, JsonObject().apply {
            listOf("firstName", "lastName", "country", "language", "mobileNumber").forEach { add(it, user.record.get(it)) }
            add("emailAddress", user.record.get("email"))
        })
    }

    /**
     * Applies a PATCH body: an object is merged; an array of JSON-patch operations ({op, path, value})
     * sets or removes each path, nested by '/', with property names in camel case.
     */
    private fun patch(target: JsonObject, body: JsonElement) {
        if (!body.isJsonArray) return body.asJsonObject.entrySet().forEach { (k, v) -> target.add(k, v) }
        body.asJsonArray.map { it.asJsonObject }.forEach { op ->
            val keys = op.get("path").asString.trim('/').split('/').map { k -> k.replaceFirstChar { it.lowercase() } }
            val parent = keys.dropLast(1).fold(target) { o, k -> o.getAsJsonObject(k) ?: JsonObject().also { o.add(k, it) } }
            if (op.get("op")?.asString == "remove") parent.remove(keys.last()) else parent.add(keys.last(), op.get("value"))
        }
    }

    private fun registerProfile(r: Request): Reply {
        val sent = r.json.asJsonObject
        // Registering through a subscription sends the profile inside, next to the signed subscription id.
        val body = (sent.getAsJsonObject("phonakUserProfileCreateDTO") ?: sent).deepCopy()
        sent.get("signedSubscriptionId")?.let { body.add("signedSubscriptionId", it) }
        val password = body.remove("password")?.asString ?: throw Failure(400, "password is missing")
        val username = body.get("username")?.asString ?: throw Failure(400, "username is missing")
        body.addProperty("status", "ACTIVE")
        return json(200, createUser(username, password, body).record)
    }

    /**
     * The remote-support configuration of one rendezvous: the in-process video gateway's URL and a
     * token it issued for the rendezvous channel and the device's participant id.
     */
    private fun remoteSupportConfiguration(r: Request): Reply {
        val body = r.json.asJsonObject
        val rendezvousId = body.get("rendezvousId")?.asString ?: throw Failure(400, "rendezvousId is missing")
        val clientId = body.get("clientDeviceId")?.asString ?: throw Failure(400, "clientDeviceId is missing")
        val gateway = gateway ?: throw Failure(503, "the video gateway is not running")
        return json(200, JsonObject().apply {
            addProperty("applicationId", APPLICATION_ID)
            addProperty("token", gateway.issueToken(APPLICATION_ID, clientId, rendezvousId))
            addProperty("gatewayUrl", gatewayUrl)
            add("channels", JsonArray().apply {
                add(JsonObject().apply { addProperty("channelId", rendezvousId); addProperty("channelType", "Communication") })
            })
            add("iceConfiguration", JsonObject().apply { addProperty("provider", "LiveSwitch"); add("servers", JsonArray()) })
            addProperty("remoteSessionClientId", clientId)
            add("participant", JsonObject().apply { addProperty("id", clientId); addProperty("role", "EndUser") })
            addProperty("pinCode", String.format("%06d", (rendezvousId + clientId).hashCode().toLong().and(0xfffff) % 1_000_000))
        })
    }

    /** Stores, merges, reads and deletes the JSON documents the apps send, by path; POSTs are kept in order too. */
    private fun document(r: Request, p: String, grant: Grant): Reply = when (r.method) {
        "GET" -> documents[p]?.let { json(200, it) } ?: error(404, "nothing stored at $p")
        "PUT", "POST" -> {
            val value = if (r.body.isEmpty()) JsonObject() else r.json
            documents[p] = value
            if (r.method == "POST") received += Received(p, r.header("Content-Type"), grant.userId, r.body)
            json(200, value)
        }
        "PATCH" -> {
            val stored = (documents[p] as? JsonObject)?.deepCopy() ?: JsonObject()
            patch(stored, r.json)
            documents[p] = stored
            json(200, stored)
        }
        "DELETE" -> {
            val removed = documents.keys.filter { it == p || it.startsWith("$p/") }.onEach { documents.remove(it) }
            if (removed.isEmpty()) error(404, "nothing stored at $p")
            else json(200, JsonObject().apply { addProperty("operationId", UUID.randomUUID().toString()) })
        }
        else -> error(405, r.method)
    }
    //endregion

    //region subscriptions
    private class Subscription(val id: String, val details: JsonObject, var accepted: Boolean = false) {
        val createdOn: String = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))
        /** The user whose account the app added, and the state of the devices it reported. */
        var account: String? = null
        var devices: String? = null
    }
    /** A care professional's invitations: the signed id of each subscription by its invitation code, and each subscription by its signed id. */
    private val invitations = ConcurrentHashMap<String, String>()
    private val subscriptions = ConcurrentHashMap<String, Subscription>()

    /** Adds an invitation to a subscription with these details (countryCode, languageCode, endUserInfo, products); returns its signed id. */
    fun addInvitation(code: String, details: JsonObject): String {
        val id = UUID.randomUUID().toString()
        val signed = jwt(JsonObject().apply { addProperty("subscriptionId", id) })
        subscriptions[signed] = Subscription(id, details)
        invitations[code] = signed
        return signed
    }

    /** Whether the app reported the invitation of this signed subscription id accepted. */
    fun isAccepted(signedSubscriptionId: String) = subscriptions[signedSubscriptionId]?.accepted == true

    /** The user whose account the app added to this signed subscription id, and the devices' state it reported, as kept. */
    fun accountOf(signedSubscriptionId: String) = subscriptions[signedSubscriptionId]?.run { account to devices }

    /**
     * `resolve/{code}`, `invitation/{reportedAction}` and `details` of the subscription API, whose lifecycle calls carry the apikey
     * and the signed id only, and `{id}/account/{reportedAction}` and `{id}/device/{reportedAction}`, with the user's token.
     */
    private fun subscriptionAction(p: String): List<String>? = p.split('/').dropWhile { it != "subscription" }.drop(1)
        .takeIf { (it.size == 2 && it[0] in listOf("resolve", "invitation")) || it == listOf("details") || (it.size == 3 && it[1] in listOf("account", "device")) }

    /** The subscriptions whose account is the user's, with their clinic's details for `list`. */
    private fun held(user: String, grant: Grant, details: Boolean) = JsonArray().apply {
        if (user != grant.userId) throw Failure(403, "the path names another user")
        subscriptions.values.filter { it.account == user }.forEach { s ->
            add(JsonObject().apply {
                addProperty("subscriptionId", s.id); addProperty("createdOn", s.createdOn)
                if (details) s.details.getAsJsonObject("clinic")?.get("clinicDetails")?.let { add("clinicDetails", it) }
            })
        }
    }

    private fun subscription(r: Request, action: List<String>): Reply {
        r.header("apikey")?.let { if (it != apiKey) throw Failure(403, "wrong apikey") }
        if (action[0] == "resolve") return invitations[action[1]]?.let { signed ->
            json(200, JsonObject().apply { addProperty("subscriptionId", subscriptions.getValue(signed).id); addProperty("signedSubscriptionId", signed) })
        } ?: error(404, "no invitation ${action[1]}")
        if (action.size == 3) {
            val user = caller(r).userId
            val subscription = subscriptions.values.firstOrNull { it.id == action[0] } ?: return error(404, "unknown subscription")
            if (action[1] == "device") subscription.devices = action[2]
            else if (r.json.asJsonObject.get("b2CUserId")?.asString != user) throw Failure(403, "the account is not the caller's")
            else subscription.account = user
            return Reply(204)
        }
        val subscription = subscriptions[r.query["signedSubscriptionId"]] ?: return error(404, "unknown subscription")
        if (action[0] == "invitation") {
            if (action[1] == "Accepted") subscription.accepted = true
            return Reply(204)
        }
        return json(200, JsonObject().apply { addProperty("subscriptionId", subscription.id); add("subscriptionDetails", subscription.details) })
    }
    //endregion

    //region health data
    /**
     * `user/{id}` (POST) keeps the logs sent; `user/{id}/log/{Type}` answers the records of one metric
     * between `from` and `to`; the other `.../list` queries answer the documents stored under their
     * path.
     */
    private fun health(r: Request, p: String, segments: List<String>, grant: Grant): Reply {
        val userId = grant.userId ?: throw Failure(403, "the token has no user")
        val afterUser = segments.dropWhile { it != "user" }.drop(2)
        if (afterUser.isEmpty()) {
            val data = r.json.asJsonObject
            val logs = data.getAsJsonArray("logs") ?: throw Failure(400, "logs are missing")
            healthLogs.getOrPut(userId) { CopyOnWriteArrayList() }
                .addAll(logs.map { it.asJsonObject.deepCopy().apply { add("deviceInfo", data.get("device")) } })
            received += Received(p, r.header("Content-Type"), userId, r.body)
            return json(200, JsonObject().apply { addProperty("operationId", UUID.randomUUID().toString()) })
        }
        if (afterUser.first() == "log") {
            val key = (afterUser.getOrNull(1) ?: throw Failure(400, "metric type is missing")).replaceFirstChar { it.lowercase() }
            val from = r.query["from"].orEmpty()
            val to = r.query["to"]
            val items = healthLogs[userId].orEmpty().mapNotNull { entry ->
                val value = entry.getAsJsonObject("logItems")?.get(key) ?: return@mapNotNull null
                val end = entry.getAsJsonObject("reconstructedTime")?.get("maxEnd")?.asString.orEmpty()
                if (end < from || (to != null && end > to)) return@mapNotNull null
                JsonObject().apply {
                    add("value", value)
                    add("logContext", JsonObject().apply {
                        add("deviceInfo", entry.get("deviceInfo")); add("interval", entry.get("interval"))
                        add("sequenceNumber", entry.getAsJsonObject("logItems").get("sequenceNumber"))
                        add("reconstructedTime", entry.get("reconstructedTime"))
                    })
                }
            }
            // Pages continue from the offset that the previous page's continuationToken names.
            val offset = (if (r.body.isEmpty()) null else r.json.asJsonObject.get("continuationToken")?.asString)?.toInt() ?: 0
            val size = r.query["pageSize"]?.toIntOrNull() ?: items.size
            val page = items.drop(offset).take(size)
            return json(200, JsonObject().apply {
                add("items", JsonArray().apply { page.forEach { add(it) } })
                if (offset + page.size < items.size) addProperty("continuationToken", (offset + page.size).toString())
            })
        }
        val base = p.removeSuffix("/list")
        return json(200, JsonObject().apply {
            add("items", JsonArray().apply { documents.filterKeys { it == base || it.startsWith("$base/") }.values.forEach { add(it) } })
        })
    }
    //endregion

    //region firmware
    /**
     * The firmware file: `hiType`, `hiVersion`, `releaseSeverity`, `releaseNotes` and `update` (the
     * prepared update's sections, blobs in Base64).
     */
    private fun firmware(): JsonObject =
        firmwareFile?.takeIf { it.exists() }?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()

    private fun firmwareAvailability(r: Request): Reply {
        val fw = firmware()
        val version = fw.get("hiVersion")?.asString.orEmpty()
        val available = fw.get("hiType")?.asString == r.query["HiType"] &&
            compareVersions(version, r.query["CurrentHiVersion"].orEmpty()) > 0 &&
            compareVersions(version, r.query["MaxSupportedHiVersion"].orEmpty()) <= 0
        return json(200, JsonObject().apply {
            addProperty("availability", if (available) "Available" else "NotAvailable")
            if (available) {
                addProperty("hiVersion", version)
                addProperty("releaseSeverity", fw.get("releaseSeverity")?.asString)
                add("releaseNotes", JsonArray().apply {
                    fw.getAsJsonArray("releaseNotes")?.filter { it.asJsonObject.get("languageCode")?.asString == r.query["LanguageCode"] }
                        ?.forEach { add(it) }
                })
            }
        })
    }

    /** POST prepares the update for the firmware sent and keeps the request; GET reads a prepared one. */
    private fun firmwareUpdate(r: Request, segments: List<String>): Reply {
        val fw = firmware()
        val update = fw.getAsJsonObject("update") ?: return error(404, "no firmware")
        val (id, privateLabel) = if (r.method == "POST") {
            val sent = r.json.asJsonObject
            val id = UUID.nameUUIDFromBytes((sent.get("identification")?.asString + fw.get("hiVersion")).toByteArray()).toString()
            documents["/firmwareupdate/$id"] = sent
            id to (sent.get("privateLabel")?.asString ?: "")
        } else {
            val id = segments.last()
            val sent = documents["/firmwareupdate/$id"]?.asJsonObject ?: return error(404, "no prepared update $id")
            if (sent.get("privateLabel")?.asString != segments[segments.size - 2]) return error(404, "no prepared update $id")
            id to segments[segments.size - 2]
        }
        return json(200, update.deepCopy().apply {
            addProperty("firmwareUpdateId", id)
            addProperty("privateLabel", privateLabel)
            addProperty("resultCode", "Success")
            addProperty("baseHiVersion", fw.get("hiType")?.asString + ";" + fw.get("hiVersion")?.asString)
        })
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
    //endregion

    //region helpers
    private fun json(code: Int, value: JsonElement) = Reply(code, gson.toJson(value).toByteArray())

    /** Errors in the form the apps' back-end client reads: an array of name/description. */
    private fun error(code: Int, description: String) = json(code, JsonArray().apply {
        add(JsonObject().apply { addProperty("name", "error $code"); addProperty("description", description) })
    })

    private fun oauthError(code: Int, error: String, description: String? = null) = json(code, JsonObject().apply {
        addProperty("error", error); description?.let { addProperty("error_description", it) }
    })

    private fun strings(vararg values: String) = JsonArray().apply { values.forEach { add(it) } }
    private fun token() = b64(ByteArray(24).also { SecureRandom().nextBytes(it) })
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    //endregion

    companion object {
        const val PORT = 443
        private const val APPLICATION_ID = "remote-support"
        private const val LIFETIME = 3600L
        private val password = UUID.randomUUID().toString().toCharArray()

        private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

        /** A key pair for localhost, made once per process with the JDK's keytool. */
        private val keyStore: KeyStore by lazy {
            val file = File.createTempFile("backend-standin", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-groupname", "secp256r1",
                "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-keystore", file.path, "-storetype", "PKCS12", "-storepass", String(password), "-keypass", String(password))
                .redirectErrorStream(true).start()
            val output = process.inputStream.readBytes()
            check(process.waitFor() == 0) { "keytool failed: " + String(output) }
            KeyStore.getInstance("PKCS12").apply { FileInputStream(file).use { load(it, password) } }
        }

        private val serverContext: SSLContext by lazy {
            SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }.keyManagers,
                    null, null)
            }
        }

        /**
         * Makes this process trust the stand-in's certificate: the default SSLContext, the default
         * HttpsURLConnection socket factory, and the trust store that OkHttp's platform default reads.
         */
        fun trustForProcess() {
            val trusted = KeyStore.getInstance("PKCS12").apply {
                load(null, password)
                setCertificateEntry("standin", keyStore.getCertificate("standin"))
            }
            val file = File.createTempFile("backend-standin-trust", ".p12").apply { deleteOnExit() }
            FileOutputStream(file).use { trusted.store(it, password) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", String(password))
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val context = SSLContext.getInstance("TLS").apply {
                init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }.trustManagers, null)
            }
            SSLContext.setDefault(context)
            HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        }
    }
}
