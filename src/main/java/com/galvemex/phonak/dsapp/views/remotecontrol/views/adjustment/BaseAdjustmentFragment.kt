/*
 * Base for adjustment screens. It inflates the shared adjustment layout, calls the subclass's
 * initViewModel once the view exists, and stops the view model when the fragment is destroyed.
 * popBackStack closes the screen by popping the back stack up to and including the
 * RemoteControlFragment entry. A request made while paused is stored and replayed in onResume, and
 * fragmentPopped blocks a second pop until onResume or reset clears it. On resume, if the
 * navigator's current fragment is ADJUSTMENTS, the menu is disabled and the left button becomes a
 * back button wired to popBackStack.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.databinding.FragmentAdjustmentBinding
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.BaseAdjustmentViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import com.galvemex.remotecontrol.interfacemodel.BaseCascade

abstract class BaseAdjustmentFragment<VIEW_MODEL : BaseAdjustmentViewModel> : Fragment() {
    protected lateinit var binding: FragmentAdjustmentBinding
    protected lateinit var vm: VIEW_MODEL

    private var cascade: BaseCascade<BaseAdjustmentFragment<VIEW_MODEL>>? = null

    abstract fun initViewModel()

    /**
     * Starts true, so a pop requested before the first onResume is stored instead of run.
     */
    private var paused = true
    private var pendingPopBackStack = false

    private var fragmentPopped = false


    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Example: a call while paused only sets pendingPopBackStack. The next onResume clears paused
     * and calls this again, which posts the pop and sets fragmentPopped, so further calls before
     * the next resume do nothing.
     */
    protected fun popBackStack() {
        if (!fragmentPopped) {
            if (paused) {
                pendingPopBackStack = true
            } else {
                pendingPopBackStack = false
                fragmentPopped = true

                // Deferred to the main looper instead of popping right away.
                Handler(Looper.getMainLooper()).post {
                    activity?.supportFragmentManager?.popBackStackImmediate(RemoteControlFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }

    fun reset() {
        pendingPopBackStack = false
        fragmentPopped = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentAdjustmentBinding
        .inflate(inflater, container, false)
        .run {
            // Stored so subclasses can reach the layout's views. A subclass that overrides
            // onCreateView with its own layout leaves it unset.
            binding = this
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    override fun onResume() {
        super.onResume()

        // paused must be false before the pending pop is replayed; otherwise popBackStack would
        // only set pendingPopBackStack again.
        paused = false
        fragmentPopped = false

        if(pendingPopBackStack) {
            popBackStack()
        }

        (activity as? RemoteControlNavigator)?.also { navigator ->
            if(navigator.currentFragment == RemoteControlNavigator.AvailableFragments.ADJUSTMENTS) {
                navigator.setMenuEnabled(false)
                navigator.setLeftButtonCallback { popBackStack() }
                navigator.setLeftButtonIcon(R.drawable.button_back)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the fragment is destroyed before onViewCreated ran initViewModel, vm was never
        // assigned, and reading it would throw.
        if(::vm.isInitialized) vm.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cascade?.unregister()
    }
}
