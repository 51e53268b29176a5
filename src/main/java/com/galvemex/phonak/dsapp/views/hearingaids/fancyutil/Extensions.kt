/*
 * Finds the fragment hosting this container view and returns the child fragment registered under
 * this view's id, cast unchecked to F.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment

@Suppress("UNCHECKED_CAST")
@MainThread
fun <F : Fragment> FragmentContainerView.fragment(): F =
    this.findFragment<Fragment>().childFragmentManager.findFragmentById(id) as F
