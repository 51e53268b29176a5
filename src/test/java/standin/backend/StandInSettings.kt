package standin.backend

import org.w3c.dom.Element
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The apps' back-end settings as src/main/res writes them (main app: values/backend.xml; second app:
 * xml/config_defaults.xml), and the back-end stand-in started with the clients they name.
 */
object StandInSettings {
    val main: Map<String, String> by lazy { read("src/main/res/values/backend.xml", "string") { it.getAttribute("name") to it.textContent } }
    val second: Map<String, String> by lazy {
        read("src/main/res/xml/config_defaults.xml", "extra") { it.getAttribute("android:name") to it.getAttribute("android:value") }
    }

    fun start(): BackendStandIn {
        BackendStandIn.trustForProcess()
        val clients = listOf("client_id" to "client_secret", "client_id_m2m" to "client_secret_m2m",
            "oauth_client_id" to "oauth_client_secret").associate { (id, secret) -> main.getValue(id) to main.getValue(secret) } +
            listOf("B2C_CLIENT_ID" to "B2C_CLIENT_SECRET", "ESOL_IDENTITY_CLIENT_ID" to "ESOL_IDENTITY_CLIENT_SECRET",
                "ESOL_IDENTITY_CLIENT_ID_M2M" to "ESOL_IDENTITY_CLIENT_SECRET_M2M", "RID_AUTH_CLIENT_ID" to "RID_AUTH_CLIENT_SECRET")
                .associate { (id, secret) -> second.getValue(id) to second.getValue(secret) }
        return BackendStandIn(main.getValue("api_key"), clients, main.getValue("signaling_url") + "/gateway",
            File("stubs/standin/backend/firmware.json")).start()
    }

    private fun read(path: String, tag: String, entry: (Element) -> Pair<String, String>): Map<String, String> {
        val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File(path)).getElementsByTagName(tag)
        return (0 until nodes.length).associate { entry(nodes.item(it) as Element) }
    }
}
