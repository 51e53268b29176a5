/*
 * Keeps the latest mobile-data technology and carrier from MobileDataReachabilityManager and
 * forwards changes to bound MobileDataObserver instances. The manager listener is registered on
 * the first bind, which also yields the initial snapshot that each new observer is initialized
 * with. Manager callbacks are posted to the main looper and reach observers only when the new info
 * differs from the stored one by equals.
 */
package com.galvemex.distancesupport.model.reachability;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.manager.reachability.MobileDataReachabilityListener;
import com.galvemex.distancesupport.manager.reachability.MobileDataReachabilityManager;

import java.util.ArrayList;
import java.util.List;

public class MobileDataReachability implements MobileDataReachabilityListener {
  private static final String TAG = MobileDataReachability.class.getSimpleName();

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<MobileDataObserver> observers = new ArrayList<MobileDataObserver>();

  private MobileDataReachabilityManager mobileDataManager;
  private MobileDataReachabilityManager.MobileDataInfo info;

  public MobileDataReachability(final MobileDataReachabilityManager mobileDataManager){
    this.mobileDataManager = mobileDataManager;
  }

  public boolean bindObserver(final MobileDataObserver observer) {
    // Registers with the manager only once; addListener returns the current info, so info is set
    // for every later bind and callback.
    if (info == null) {
      info = mobileDataManager.addListener(this);
    }
    Log.i(TAG, "bindObserver() observer=" + observer);
    // A repeated bind succeeds without calling initializeMobileData again.
    if (observers.contains(observer)) {
      Log.w(TAG, "bindObserver() contains=true observer=" + observer);
      return true;
    }
    // The observer is kept only if it accepts the initial snapshot.
    if (observer.initializeMobileData(info.technology, info.carrier)) {
      observers.add(observer);
      return true;
    } else {
      Log.e(TAG, "bindObserver() initializeMobileData=false observer=" + observer);
      return false;
    }
  }

  public boolean unbindObserver(final MobileDataObserver observer) {
    Log.i(TAG, "unbindObserver() observer=" + observer);
    if (observers.contains(observer)) {
      observers.remove(observer);
    } else {
      Log.w(TAG, "unbindObserver() contains=false observer=" + observer);
    }
    return false;
  }

  @Override
  public void didChange(final MobileDataReachabilityManager.MobileDataInfo mobileDataInfo) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        Log.i(TAG, "didChangeBluetoothReachability() Technology=" + mobileDataInfo.technology + " Carrier=\'" + mobileDataInfo.carrier + "\'");
        // Duplicate reports are dropped, so observers hear only real changes.
        if (!info.equals(mobileDataInfo)) {
          info = mobileDataInfo;
          for (MobileDataObserver observer : observers) {
            observer.didChangeMobileInfoData(info.technology, info.carrier);
          }
        }
      }
    });
  }
}
