/*
 * Declares the online and offline display calls the home presenter makes on its view.
 */
package com.galvemex.phonak.dsapp.views.remotesupport;

interface RemoteSupportHomeContract {

    interface View {

        void showOffline();

        void showOnline();
    }
}
