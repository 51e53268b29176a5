/*
 * Holds the settings for one dialog as mutable fields with defaults. Equality and hashing look
 * only at the resource ids and the persistent flag, so the click and show callbacks never affect
 * comparison.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling

import app.ixsaria.android.common.R
import kotlin.properties.Delegates

class DialogConfigBuilder {
    /**
     * Delegates.notNull makes any read before assignment throw IllegalStateException; the same
     * holds for textResId, and both equals and hashCode read these fields.
     */
    var titleResId: Int by Delegates.notNull()
    var textResId: Int by Delegates.notNull()
    var confirmButtonTitleResId: Int = R.string.common_action_ok
    var confirmButtonOnClick: () -> Unit = {}
    var dismissButtonTitleResId: Int? = null
    var dismissButtonOnClick: () -> Unit = {}
    var persistent = true
    var onBeforeShow: () -> Unit = {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DialogConfigBuilder

        if (titleResId != other.titleResId) return false
        if (textResId != other.textResId) return false
        if (confirmButtonTitleResId != other.confirmButtonTitleResId) return false
        if (dismissButtonTitleResId != other.dismissButtonTitleResId) return false
        return persistent == other.persistent
    }

    override fun hashCode(): Int {
        var result = titleResId
        result = 31 * result + textResId
        result = 31 * result + confirmButtonTitleResId
        // A null dismiss title contributes 0 here, so it hashes the same as a dismiss id of 0.
        result = 31 * result + (dismissButtonTitleResId ?: 0)
        result = 31 * result + persistent.hashCode()
        return result
    }
}
