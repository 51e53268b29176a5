package app.ixsaria.ui.common.ui

import androidx.lifecycle.ViewModel
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.domain.usecases.pairing.GetStaticSupportLinkUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Support links of the paired hearing aids; null where they give none for the type.
 */
@HiltViewModel
class StaticSupportLinkViewModel @Inject constructor(
    private val getStaticSupportLinkUseCase: GetStaticSupportLinkUseCase,
) : ViewModel() {

    fun getStaticLink(key: StaticSupportLinkType): String? = getStaticSupportLinkUseCase(key)
}
