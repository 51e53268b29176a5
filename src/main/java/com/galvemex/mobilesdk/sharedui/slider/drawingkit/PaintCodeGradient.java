/*
 * Holds gradient colours and stop positions and converts them into Android linear or radial
 * shaders with clamped edges. A radial gradient between two circles is emulated with a single
 * circle. Its stops are remapped so the colours span from the smaller radius to the larger one.
 */
package com.galvemex.mobilesdk.sharedui.slider.drawingkit;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

@SuppressWarnings({ "unused" ,"WeakerAccess"})
public final class PaintCodeGradient {

  // When locations is null, the stops are spaced evenly, so three colours give 0, 0.5 and 1. The
  // arrays are stored as passed.
  public PaintCodeGradient(int[] colors, float[] locations) {
    int n = colors.length;
    if ( locations == null ) {
      locations = new float[ n ];
      for ( int i = 0; i < n; ++i ) {
        locations[ i ] = ((float)i) / (n - 1);
      }
    }
    this.colors = colors;
    this.positions = locations;
  }

  public int[] colors;

  // must be floats
  public float[] positions;

  // Android's RadialGradient has one centre and one radius. This method therefore centres on the
  // smaller circle and uses the larger radius, and the remapped stops cover the gap between them.
  public RadialGradient radialGradient(float x1, float y1, float radius1, float x2, float y2, float radius2) {
    boolean startCenter = radius1 > radius2;
    float centerX = startCenter ? x2 : x1;
    float centerY = startCenter ? y2 : y1;
    PaintCodeGradient pcGradient = this.gradientForRadial( radius1, radius2 );
    return new RadialGradient(
        centerX, centerY,
        Math.max( radius1, radius2 ),
        pcGradient.colors,
        pcGradient.positions,
        Shader.TileMode.CLAMP );
  }

  public LinearGradient linearGradient(float startX, float startY, float endX, float endY) {
    return new LinearGradient(
        startX, startY,
        endX, endY,
        this.colors,
        this.positions,
        Shader.TileMode.CLAMP );
  }

  private PaintCodeGradient gradientForRadial(float radius1, float radius2) {

    // f is the inner-to-outer radius ratio. Radii 10 and 40 give f = 0.25, so stops 0, 0.5 and 1
    // become 0.25, 0.625 and 1.
    float f = radius1 / radius2;
    int n = this.colors.length;
    int[] colors = this.colors;
    float[] locations;

    // When radius1 is the outer circle, colours are reversed and positions mirrored as 1 − p. This
    // keeps the first colour at radius1.
    if ( radius1 > radius2 ) {
      locations = new float[ n ];
      colors = new int[ n ];
      for ( int i = 0; i < n; ++i ) {
        colors[ i ] = this.colors[ n - i - 1 ];
        locations[ i ] = 1.0f - this.positions[ n - i - 1 ];
      }
      f = radius2 / radius1;
    } else {
      // The clone is needed because the loop below rewrites locations in place, which would
      // otherwise alter this gradient's positions.
      locations = this.positions.clone();
    }
    for ( int i = 0; i < n; ++i ) {
      locations[ i ] = f + locations[ i ] * ( 1 - f );
    }
    return new PaintCodeGradient( colors, locations );
  }
}
