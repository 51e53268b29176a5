/*
 * Declares what a screen must offer for launching activities, requesting results and finishing,
 * plus a navigator with two destinations.
 */
package com.galvemex.distancesupport.common.navigation;

import android.content.Context;
import android.content.Intent;

public interface Contract {
  interface View {
    Context getContext();

    Intent getIntent();

    void startActivityForResult(Intent intent, int resultCode);

    void exitAppOnDestroy();

    void finish();
  }

  interface MainActivtyNavigator {
    void goToRC();
    void goToDS();
  }
}
