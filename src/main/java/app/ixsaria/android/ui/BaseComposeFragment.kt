package app.ixsaria.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.ixsaria.domain.logger.AppLogger
import javax.inject.Inject

/**
 * A fragment whose view is a [ComposeView] showing [ComposeContent]; the logger is injected by
 * [BaseComposeFragment_MembersInjector].
 */
abstract class BaseComposeFragment : Fragment() {

    @Inject
    lateinit var logger: AppLogger

    @Composable
    abstract fun ComposeContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { ComposeContent() }
    }
}
