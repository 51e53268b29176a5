/*
 * Re-checks OTA update availability on every resume of a fragment's view. A lifecycle observer on
 * the fragment attaches a forever-observer to viewLifecycleOwnerLiveData at ON_CREATE and detaches
 * it at ON_DESTROY. Each new view lifecycle it receives gets its own resume observer, which calls
 * checkForChanges on a view model scoped to the fragment.
 */
package app.ixsaria.ui.common.ui.common.ota

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

// Re-checks OTA update availability each time the fragment's view is resumed.
fun <F : Fragment> setupOtaUpdateAvailabilityCheckContext(fragment: F) {
    // Lazy delegate, so the view model is first created at the first resume.
    val otaUpdateAvailabilityCheckViewModel by fragment.viewModels<OtaUpdateAvailabilityCheckViewModel>()

    fragment.lifecycle.addObserver(object : LifecycleEventObserver {

        // A null owner, sent when the view is destroyed, is skipped by the safe calls.
        val viewLifecycleLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
            viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    otaUpdateAvailabilityCheckViewModel.checkForChanges()
                }
            })
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleLiveDataObserver)
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleLiveDataObserver)
            }
        }

    })
}
