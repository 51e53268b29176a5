/*
 * Declares one method that takes a full-widget receiver and injects its dependencies.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance;

public interface BasicRemoteControlFullWidgetReceiver_GeneratedInjector {
  void injectBasicRemoteControlFullWidgetReceiver(BasicRemoteControlFullWidgetReceiver basicRemoteControlFullWidgetReceiver);
}
