/*
 * Declares one method that takes a reduced-widget receiver and injects its dependencies.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance;

public interface BasicRemoteControlReducedWidgetReceiver_GeneratedInjector {
  void injectBasicRemoteControlReducedWidgetReceiver(BasicRemoteControlReducedWidgetReceiver basicRemoteControlReducedWidgetReceiver);
}
