/*
 * Declares the two calls a presenter uses to flip this screen between offline and online.
 */
package com.galvemex.distancesupport.ui.remotesupport;

interface RemoteSupportHomeContract {

    interface View {
        void showOffline();
        void showOnline();
    }
}
