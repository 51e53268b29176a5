package standin.backend

import android.content.Context
import android.os.Bundle
import app.ixsaria.android.R
import org.xmlpull.v1.XmlPullParser
import java.io.File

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
        val second = second(context)
        val clients = listOf(R.string.client_id to R.string.client_secret, R.string.client_id_m2m to R.string.client_secret_m2m,
            R.string.oauth_client_id to R.string.oauth_client_secret).associate { (id, secret) -> context.getString(id) to context.getString(secret) } +
            listOf("B2C_CLIENT_ID" to "B2C_CLIENT_SECRET", "ESOL_IDENTITY_CLIENT_ID" to "ESOL_IDENTITY_CLIENT_SECRET",
                "ESOL_IDENTITY_CLIENT_ID_M2M" to "ESOL_IDENTITY_CLIENT_SECRET_M2M", "RID_AUTH_CLIENT_ID" to "RID_AUTH_CLIENT_SECRET")
                .associate { (id, secret) -> second.getString(id)!! to second.getString(secret)!! }
        return BackendStandIn(context.getString(R.string.api_key), clients, context.getString(R.string.signaling_url) + "/gateway",
            File("stubs/standin/backend/firmware.json")).start()
    }
}
