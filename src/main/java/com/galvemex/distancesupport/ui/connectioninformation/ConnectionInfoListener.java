/*
 * Gathers the device's connection type, audio and video mute state, background state and battery
 * level into one ConnectionInfo. It sends that object through the room whenever a setter returns
 * true. startListening stores the context and registers with the mobile data, reachability,
 * conference and notification sources, and stopListening removes all four. Mobile data updates
 * only record the technology string, which becomes part of the connection type when reachability
 * is WWAN. Each send reads the battery level first, and that needs the context, so startListening
 * must run before any callback can trigger a send.
 */
package com.galvemex.distancesupport.ui.connectioninformation;

import android.content.Context;
import android.graphics.Rect;
import android.os.BatteryManager;

import com.galvemex.distancesupport.common.dto.ConnectionInfo;
import com.galvemex.distancesupport.model.conference.ConferenceAudioVideoObserver;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.MobileDataObserver;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.distancesupport.ui.conference.NotificationHandler;

public class ConnectionInfoListener implements ReachabilityObserver, MobileDataObserver,
      ConferenceAudioVideoObserver,
      NotificationHandler.NotificationHandlerStateChangedListener
{
   /**
    * Only these technology labels are reported as they are; any other WWAN technology gets the
    * UNKNOWN prefix.
    */
   private static String THREE_G = "3G";
   private static String FOUR_G = "4G";
   private static String TWO_G = "2G";

   private static String UNKNOWN = "unknown";

   /**
    * One instance is changed by every callback and sent as a whole, so each send carries the
    * latest value of every field.
    */
   private ConnectionInfo connectionInfo = new ConnectionInfo();

   private Context context;

   /** The mobile network's technology (2G, 3G, 4G...), as the mobile data reachability last told it. */
   private String transportName;

   /** The reachability type most recently reported. */
   private Reachability reachabilityType;

   public ConnectionInfoListener()
   {

   }

   public void startListening(Context context)
   {
      this.context = context;

      Factory.instance.getMobileDataReachability().bindObserver(this);
      Factory.instance.getReachability().bindObserver(this);
      Factory.instance.getConference().registerAudioVideoObserver(this);
      NotificationHandler.addListener(this);
   }

   public void stopListening()
   {
      Factory.instance.getConference().unregisterAudioVideoObserver(this);
      Factory.instance.getReachability().unbindObserver(this);
      Factory.instance.getMobileDataReachability().unbindObserver(this);
      NotificationHandler.removeListener(this);
   }

   @Override
   public boolean initializeReachability(boolean connected, Reachability type)
   {
      updateConnectionInformation(type);
      return true;
   }

   @Override
   public void didChangeInternetReachability(Reachability type)
   {
      updateConnectionInformation(type);
   }

   @Override
   public boolean initializeMobileData(String technology, String carrier)
   {
      // The technology is only stored here; the connection type is recomputed on the next
      // reachability callback.
      transportName = technology;
      return true;
   }

   @Override
   public void didChangeMobileInfoData(String technology, String carrier)
   {
      transportName = technology;
      // The technology only matters on a mobile connection, so with any other reachability type
      // this change causes no recompute.
      if (reachabilityType == Reachability.WWAN)
      {
         updateConnectionInformation(reachabilityType);
      }
   }

   @Override
   public void didChangeBluetoothReachability(boolean connected)
   {
      //Currently not needed
   }

   //ConferenceAudio&Video Callbacks
   @Override
   public boolean initialize(State audio, State video, Rect size)
   {
      // Both setters run before the check, so neither update is lost to short-circuiting, and at
      // most one send follows.
      boolean audioStateChanged = connectionInfo.setIsAudioMuted(mapMuteState(audio));
      boolean videoStateChanged = connectionInfo.setIsVideoMuted(mapMuteState(video));

      if (audioStateChanged || videoStateChanged)
      {
         sendConnectionInformation();
      }

      return true;
   }

   @Override
   public void didChangeAudioState(State state, Rect size)
   {
      // A new ConnectionInfo goes out only when the setter returns true, so a repeated identical
      // state sends nothing.
      if (connectionInfo.setIsAudioMuted(mapMuteState(state)))
      {
         sendConnectionInformation();
      }
   }

   @Override
   public void didChangeVideoState(State state, Rect size)
   {
      if (connectionInfo.setIsVideoMuted(mapMuteState(state)))
      {
         sendConnectionInformation();
      }
   }

   // NotificationHandlerStateChangedListener callback
   @Override
   public void notificationStateChanged(boolean isInBackground)
   {
      if (connectionInfo.setIsAppInBackground(isInBackground))
      {
         sendConnectionInformation();
      }
   }

   private void sendConnectionInformation()
   {
      // The battery level is read at send time rather than observed, so it is only as fresh as the
      // last change to another field.
      updateBatteryStatus();
      Factory.instance.getRoom().sendConnectionInfo(connectionInfo);
   }

   private void updateBatteryStatus()
   {
      BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

      // Capacity is a percentage, so 57 is stored as 0.57, and a reading of 0 is stored as 0.0.
      int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

      if (batLevel != 0)
      {
         connectionInfo.setBatteryStatus(batLevel / 100.0);
      }
      else
      {
         connectionInfo.setBatteryStatus(0.0);
      }
   }

   private boolean mapMuteState(State state)
   {
      return (state == ConferenceAudioVideoObserver.State.MUTED);
   }

   /**
    * Maps reachability to a label. WIFI gives the type's string, and WWAN with "4G" gives "4G".
    * WWAN with "5G" gives "unknown 5G", and any other type gives "unknown", a space and the type's
    * string.
    */
   private void updateConnectionInformation(Reachability type)
   {
      // Remembered so that a later technology change can tell whether the device is on WWAN.
      reachabilityType = type;
      String connectionType = UNKNOWN;

      if (type == Reachability.WIFI)
      {
         connectionType = type.toString();
      }
      else if (type == Reachability.WWAN)
      {
         if (transportName.equals(TWO_G) || transportName.equals(THREE_G) || transportName.equals(FOUR_G))
         {
            connectionType = transportName;
         }
         else
         {
            connectionType = UNKNOWN + " " + transportName;
         }
      }
      else
      {
         connectionType = UNKNOWN + " " + type.toString();
      }

      boolean stateChanged = connectionInfo.setConnectionType(connectionType);

      if (stateChanged)
      {
         sendConnectionInformation();
      }
   }
}
