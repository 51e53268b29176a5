/*
 * The navigation view exposes the activity calls needed to start screens for a result and to close
 * itself; the presenter receives those results.
 */
package com.galvemex.phonak.dsapp.navigation;

import android.content.Context;
import android.content.Intent;

public interface Contract {
    interface View {
        void startActivityForResult(Intent intent, int requestCode);

        Context getContext();

        Intent getIntent();

        void finish();

        void exitAppOnDestroy();
    }

    interface Presenter {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
