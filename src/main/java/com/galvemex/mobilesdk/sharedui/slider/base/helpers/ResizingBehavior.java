package com.galvemex.mobilesdk.sharedui.slider.base.helpers;

/**
 * Read by Geometry.resizingBehaviorApply. Stretch is handled there before any ratio is computed.
 */
public enum ResizingBehavior {
  AspectFit,        /// The content is proportionally resized to fit into the target rectangle.
  AspectFill,       /// The content is proportionally resized to completely fill the target rectangle.
  Stretch,          /// The content is stretched to match the entire target rectangle.
  Center            /// The content is centered in the target rectangle, but it is NOT resized
}
