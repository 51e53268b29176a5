/*
 * Sends the user from this entry destination to the screen chosen by the legal graph's view model,
 * and clears the whole legal graph from the back stack first, so Back never returns here.
 */
package app.ixsaria.android.ui.account.legalconsent

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import app.ixsaria.android.R
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.ui.BaseFragment
import kotlinx.coroutines.launch

class LegalStartEntryFragment : BaseFragment() {

    /**
     * Scoped to the legal nav graph, so this fragment shares one instance with that graph's other
     * destinations.
     */
    private val legalNavigationViewModel: LegalNavigationViewModel by hiltNavGraphViewModels(
        R.id.nav_graph_legal
    )

    override fun onStart() {
        super.onStart()

        // Runs in lifecycleScope, so the navigation is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            navigate(
                legalNavigationViewModel.getInitialScreen(),
                navOptions {
                    popUpTo(R.id.nav_graph_legal) {
                        inclusive = true
                    }
                }
            )
        }
    }
}
