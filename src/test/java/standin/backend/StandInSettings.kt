package standin.backend

import android.content.Context
import android.os.Bundle
import app.ixsaria.android.R
import org.xmlpull.v1.XmlPullParser
import sun.misc.Unsafe
import java.io.File
import java.net.HttpURLConnection

/**
 * The back-end stand-in started with the clients that the apps' settings name: the main app's
 * strings (res/values/backend.xml) and the second app's defaults (res/xml/config_defaults.xml).
 */
object StandInSettings {
    /** The second app's settings, loaded from R.xml.config_defaults as its configuration manager loads them. */
    fun second(context: Context): Bundle = Bundle().also { bundle ->
        val xml = context.resources.getXml(com.galvemex.phonak.dsapp.R.xml.config_defaults)
        try {
            while (xml.next() != XmlPullParser.START_TAG) continue
            context.resources.parseBundleExtras(xml, bundle)
        } finally {
            xml.close()
        }
    }

    fun start(context: Context): BackendStandIn {
        BackendStandIn.trustForProcess()
        allowPatch()
        val second = second(context)
        val clients = listOf(R.string.client_id to R.string.client_secret, R.string.client_id_m2m to R.string.client_secret_m2m,
            R.string.oauth_client_id to R.string.oauth_client_secret).associate { (id, secret) -> context.getString(id) to context.getString(secret) } +
            listOf("B2C_CLIENT_ID" to "B2C_CLIENT_SECRET", "ESOL_IDENTITY_CLIENT_ID" to "ESOL_IDENTITY_CLIENT_SECRET",
                "ESOL_IDENTITY_CLIENT_ID_M2M" to "ESOL_IDENTITY_CLIENT_SECRET_M2M", "RID_AUTH_CLIENT_ID" to "RID_AUTH_CLIENT_SECRET")
                .associate { (id, secret) -> second.getString(id)!! to second.getString(secret)!! }
        return BackendStandIn(context.getString(R.string.api_key), clients, context.getString(R.string.signaling_url) + "/gateway",
            File("stubs/standin/backend/firmware.json")).start()
    }

    /**
     * The back-end client sends its account changes as PATCH, which Android's HttpURLConnection sends
     * and the JVM's refuses ("Invalid HTTP method"): the host lets the JVM's send it too.
     */
    private fun allowPatch() {
        val field = HttpURLConnection::class.java.getDeclaredField("methods")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val base = unsafe.staticFieldBase(field)
        val offset = unsafe.staticFieldOffset(field)
        @Suppress("UNCHECKED_CAST") val methods = unsafe.getObject(base, offset) as Array<String>
        if ("PATCH" !in methods) unsafe.putObject(base, offset, methods + "PATCH")
    }
}
