package app.ixsaria.data.models

import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.StaticSupportLinkType

/**
 * One whitelisted hearing aid for one private label: the name shown to the user, and the keys the
 * static asset server matches its picture by (family is the image key, color the shell color).
 * Both sides share one picture, so no side is sent. The whitelist gives no support links.
 */
data class HiInfoData(
    val name: String,
    val family: String,
    val shellColor: ShellColor,
    val staticLinks: Map<StaticSupportLinkType, String>? = null,
) {
    val type: String? = null
    val side: String? = null
    val color: String get() = shellColor.name
    val size: String = PICTURE_SIZE

    enum class ShellColor { P6, P8 }

    companion object {
        const val PICTURE_SIZE = "default"

        /**
         * The entry for [privateLabel], or null when [names] gives no name for that label.
         */
        fun toInfoData(
            privateLabel: HiPrivateLabel,
            shellColor: ShellColor,
            imageKey: String,
            vararg names: Pair<HiPrivateLabel, String>,
        ): HiInfoData? = names.firstOrNull { it.first == privateLabel }
            ?.let { HiInfoData(name = it.second, family = imageKey, shellColor = shellColor) }
    }
}
