/*
 * Hand-built mutable property reference to Volume.value, whose JVM getter descriptor getValue()F
 * returns a float.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Volume
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VolumeValueProperty : MutablePropertyReference1Impl(Volume::class.java, "value", "getValue()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Volume).value
    }

    /**
     * Any Number is narrowed to Float, so a Double 2.5 is stored as 2.5f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Volume).value = (value as Number).toFloat()
    }
}
