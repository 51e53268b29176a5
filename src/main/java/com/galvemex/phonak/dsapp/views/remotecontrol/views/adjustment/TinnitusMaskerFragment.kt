/*
 * Shows the tinnitus masker widget and keeps it in step with a TinnitusNoiserAdjustmentViewModel.
 * initViewModel builds and starts the view model, then registers a cascade whose handlers react to
 * its error and noiser-state properties on the UI thread. Each noiser change and each resume go
 * through updateTinnitusNoiserView, which either feeds the widget or hides it. onDestroyView
 * unregisters the cascade so its handlers stop touching views that no longer exist.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.FindViewByIdDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleOnUI
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.CommonAVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.TNAVMProperty
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.TinnitusNoiserAdjustmentViewModel
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.TinnitusMaskerView
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.registrationCascade

import java.lang.ref.WeakReference

class TinnitusMaskerFragment : BaseAdjustmentFragment<TinnitusNoiserAdjustmentViewModel>() {
    companion object {
        val TAG = TinnitusMaskerFragment::class.simpleName

        /**
         * Set visibility UI.
         * @param view view control
         * @param visible is UI visible
         */
        private fun setVisible(view: View, visible: Boolean) {
            // GONE also frees the widget's layout space, so no blank gap is left where the masker
            // was.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * Filled in by registrationCascade through the property reference; once non-null it marks that
     * a view model was already created.
     */
    var cascade: BaseCascade<TinnitusMaskerFragment>? = null
    
    // tinnitus related widget
    private val vTinnitusMasker: TinnitusMaskerView by FindViewByIdDelegate(R.id.v_tinnitus_masker)
    
    override fun onResume() {
        super.onResume()
        // Refreshing on resume makes the widget match the current noiser state whenever the
        // fragment comes back.
        updateTinnitusNoiserView()
    }
    
    override fun initViewModel() {
        // A view made again replaces the view model of the view before, which is stopped first.
        if (cascade != null) vm.stop()
        // The activity is held weakly so the view model does not keep it alive.
        vm = TinnitusNoiserAdjustmentViewModel(WeakReference(requireActivity()))
        vm.start()
        (vm as TinnitusNoiserAdjustmentViewModel).popBackStack = ::popBackStack
        
        registrationCascade(::cascade) {
            recurring(vm) {
                // error
                handleOnUI(CommonAVMProperty.LAST_ERROR) {
                    Log.i(PersistableAdjustmentFragment.TAG, "onViewModelChanged(): ${CommonAVMProperty.LAST_ERROR}")
                }

                // noiser state
                handleOnUI(TNAVMProperty.TINNITUS_NOISER_DI) { updateTinnitusNoiserView() }
            }
        }    
    }
    
    /**
     * Update tinnitus noiser UI.
     */
    fun updateTinnitusNoiserView() {
        val vtm = vTinnitusMasker
        with(vm.tinnitusNoiserDI) {
            // The state is destructured into the value shown and the function the widget calls
            // when the user changes it.
            this?.let { (value, function) ->
                vTinnitusMasker.setData(value.toDiscreteRange())
                vTinnitusMasker.setListener(function)
            }

            // A null state hides the widget; any non-null state shows it.
            TinnitusMaskerFragment.setVisible(vtm, this != null)
        } 
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_tinnitus, container, false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        
        cascade?.unregister()
    }
}
