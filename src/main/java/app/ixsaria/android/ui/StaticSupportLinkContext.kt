package app.ixsaria.android.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.ui.common.ui.StaticSupportLinkViewModel

interface StaticSupportLinkContext {

    /**
     * Get a static support link from the [StaticSupportLinkViewModel].
     * If the value is not available there, then the value from res is taken.
     */
    fun Fragment.getStaticSupportLink(key: StaticSupportLinkType): String {
        // Scoped to this fragment, so repeated calls get the same stored instance.
        val viewModel: StaticSupportLinkViewModel by viewModels()
        // requireContext throws if this fragment is not attached.
        return viewModel.getStaticLink(key) ?: requireContext().getDefaultLink(key)
    }
}
