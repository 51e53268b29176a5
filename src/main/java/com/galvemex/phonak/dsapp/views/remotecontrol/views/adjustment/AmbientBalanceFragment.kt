/*
 * Shows an ambient balance control bound to its own view model. When the view is created,
 * initViewModel builds and starts a fresh view model and hands it the base class's popBackStack.
 * It also registers a cascade, so each AMBIENT_BALANCE_DI change from the view model redraws the
 * balance widget on the UI thread. The widget is also redrawn on each resume, and the registration
 * is undone when the view is destroyed.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.FindViewByIdDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleOnUI
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.ABAVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.AmbientBalanceAdjustmentViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.BalanceView
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.registrationCascade

import java.lang.ref.WeakReference

class AmbientBalanceFragment : BaseAdjustmentFragment<AmbientBalanceAdjustmentViewModel>() {
    private val vBalance by FindViewByIdDelegate<BalanceView>(R.id.v_balance)

    var cascade: BaseCascade<AmbientBalanceFragment>? = null

    override fun initViewModel() {
        // A view made again replaces the view model of the view before, which is stopped first.
        if (cascade != null) vm.stop()
        vm = AmbientBalanceAdjustmentViewModel(WeakReference(requireActivity()))
        vm.start()

        // Lets the view model close the screen through the base class's guarded popBackStack,
        // which holds the pop back while the fragment is paused.
        vm.popBackStack = ::popBackStack

        registrationCascade(
            ::cascade
        ) {
            recurring(vm) {
                handleOnUI(ABAVMProperty.AMBIENT_BALANCE_DI) {
                    updateAmbientBalanceView()
                }
            }
        }
    }

    fun updateAmbientBalanceView() {
        // The destructuring takes value, type and function in that order. When ambientBalanceDI is
        // null, the whole setup block is skipped and the widget is set to GONE, so it takes no
        // space in the layout.
        val ambientBalanceDI = vm.ambientBalanceDI?.also { (value, type, function) ->
            vBalance.setData(value.toDiscreteRange())
            vBalance.setListener(function)
            vBalance.setMaxLabelFrom(type)
            vBalance.setMinLabelFrom(type)
        }

        vBalance.setVisible(ambientBalanceDI != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_ambient_balance, container, false)

    override fun onResume() {
        super.onResume()
        // Redrawn on each resume, not only on view-model changes, so the widget matches the
        // current value when the fragment comes back to the front.
        updateAmbientBalanceView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This cascade is separate from the base class's private one, which super.onDestroyView
        // unregisters, so each class undoes only its own registration.
        cascade?.unregister()
    }

    companion object {
        val TAG = AmbientBalanceFragment::class.simpleName

        private fun View.setVisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
