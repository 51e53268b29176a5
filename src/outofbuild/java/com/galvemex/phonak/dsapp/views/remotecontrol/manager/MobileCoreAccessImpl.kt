/*
 * Gives Remote Control the MobileCoreController passed in at construction; getInstance returns
 * that same object on every call and creates nothing.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.remotecontrol.requiredinterface.MobileCoreAccess

/**
 * Provides the MobileCore controller to Remote Control.
 */
internal class MobileCoreAccessImpl(val mobileCore: MobileCoreController) : MobileCoreAccess {
    override fun getInstance(): MobileCoreController {
        return mobileCore
    }
}
