/*
 * Builds one InternetReachability at construction and returns that same instance from every
 * InternetReachability() call.
 */
package com.galvemex.backend.manager

import android.content.Context

class ReachabilityFactory(context: Context) : com.galvemex.backend.common.ReachabilityFactory {
    private val internetReachability = InternetReachability(context)
    override fun InternetReachability(): com.galvemex.backend.common.InternetReachability {
        return internetReachability
    }
}
