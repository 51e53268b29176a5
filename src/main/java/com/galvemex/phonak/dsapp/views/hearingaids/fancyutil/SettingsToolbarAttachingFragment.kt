package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment

/**
 * Base fragment that keeps track of its child [SettingsToolbarFragment] and lets the toolbar's back action go
 * through the activity's back handling.
 */
abstract class SettingsToolbarAttachingFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    // The settings toolbar fragment attached as a child of this fragment, if any.
    protected var settingsToolbarFragment: SettingsToolbarFragment? = null

    /**
     * Final so subclasses cannot skip tracking the toolbar; a later SettingsToolbarFragment child
     * replaces the earlier reference.
     */
    final override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is SettingsToolbarFragment) {
            settingsToolbarFragment = childFragment
            // Re-applies the back listener at ON_CREATE of every toolbar view lifecycle, so a
            // recreated toolbar view gets it too.
            childFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

                // Hooks into every view lifecycle the toolbar fragment creates.
                val viewLifecycleLiveDataObserver = Observer<LifecycleOwner?> {
                    // Null is emitted while the toolbar has no view, so there is nothing to hook.
                    val viewLifecycleOwner = it ?: return@Observer
                    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_CREATE) {
                                childFragment.setLeftButtonCallback { activity?.onBackPressed() }
                            }
                        }
                    })
                }

                override fun onCreate(owner: LifecycleOwner) {
                    // Registered once per fragment lifecycle, so only one observer watches the
                    // view lifecycles at a time.
                    childFragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleLiveDataObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Removed here so the forever observer does not outlive the toolbar fragment.
                    childFragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleLiveDataObserver)
                }
            })
        }
    }
}
