/*
 * Pairs HiType and HiPrivateLabel entries through cartesianProduct, keeps those Whitelist.getEntry
 * recognises, and writes them as pretty-printed JSON to the file named by the first argument.
 */
package app.ixsaria.utils

import app.ixsaria.data.extensions.cartesianProduct
import app.ixsaria.data.repositories.local.hiinfo.Whitelist
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Exports and generates the list of Safelisted Hi Types & Private Labels
 * to the provided output json file.
 */
class HiTypeExporter {
    companion object {
        @Serializable
        data class HiTypeData(val type: String, val name: String, val privateLabel: String)

        @JvmStatic
        fun main(args: Array<String>) {
            /**
             * Needs at least one argument; with none this throws before anything is written.
             */
            val output = File(args[0])

            val list = HiType.entries.cartesianProduct(HiPrivateLabel.entries)
                .map { (type, label) ->
                    val entry = Whitelist.getEntry(type, label)
                    // Unlisted pairs map to null and filterNotNull drops them; the name comes from
                    // the whitelist entry, not the type.
                    if (entry != null) {
                        HiTypeData(type.name, entry.name, label.name)
                    } else null
                }.filterNotNull()

            val json = Json { prettyPrint = true }
            val result = json.encodeToString(list)
            output.writeText(result)
        }
    }
}
