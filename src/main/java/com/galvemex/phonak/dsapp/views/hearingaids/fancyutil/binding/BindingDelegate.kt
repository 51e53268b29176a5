/*
 * Read-only property delegate that lazily binds the fragment's root view with DataBinding and
 * caches that binding until the view is destroyed. While the fragment exists, it follows
 * viewLifecycleOwnerLiveData and gives each new view lifecycle an observer that clears the cache
 * on ON_DESTROY. getValue returns the cached binding or calls bindDataBinding, which binds
 * requireView(), gives the binding the view lifecycle as its owner and stores it.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding

import android.util.Log

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindingDelegate<T : ViewDataBinding>(
    val fragment: Fragment,
    property: KProperty<*>
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Null before the first read and after every view destruction; the next getValue binds again.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            // Clears the binding whenever a view lifecycle of the fragment is destroyed.
            val viewLifecycleLiveDataObserver = Observer<LifecycleOwner?> {
                // The LiveData can hold null when there is no view; only non-null owners get a
                // destroy observer.
                val viewLifecycleOwner = it ?: return@Observer
                viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            log(
                                "${fragment.javaClass.simpleName}.${property.name}",
                                "View destroyed -> binding cleared."
                            )
                            binding = null
                        }
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // Observed forever because the view owner changes outside any single view
                // lifecycle; onDestroy removes this observer so it does not outlive the fragment.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleLiveDataObserver)
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bindDataBinding(thisRef, property)

    @Suppress("UNCHECKED_CAST")
    private fun bindDataBinding(thisRef: Fragment, property: KProperty<*>): T = thisRef.viewLifecycleOwner.run {
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Fetched [${thisRef.javaClass.simpleName}.${property.name}] before the view was created!"
        }

        // Returns null when the view is not a data binding layout; the null is stored and the
        // final !! then throws.
        DataBindingUtil.bind<ViewDataBinding>(thisRef.requireView()).also {
            it?.lifecycleOwner = thisRef.viewLifecycleOwner
            binding = it as T?
        }

        log("${fragment.javaClass.simpleName}.${property.name}", "Binding created")

        binding!!
    }

    // Log tags are limited to 23 characters, longer ones are shortened.
    @Suppress("SameParameterValue")
    private fun log(tag: String, msg: String) {
        // Tags of 24 or more characters keep their first 20 characters plus "...", 23 in all; a
        // 30-character tag becomes 20 characters and the ellipsis.
        Log.d(tag.takeIf { it.length <= 23 } ?: tag.substring(0..19) + "...", msg)
    }
}
