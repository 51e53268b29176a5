/*
 * Creates a new RootBinding typed by the calling fragment and the requested binding.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

fun <F : Fragment, T : ViewDataBinding> F.rootBinding(): RootBinding<F, T> = RootBinding()
