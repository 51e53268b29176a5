/*
 * Shows the camera feed from the view model's surface request with a scanner frame on top: a
 * translucent white shade with a rounded square window cut out of it, and four stroked corner
 * brackets. CameraPreview binds the camera for the current lifecycle owner and composes nothing
 * until a surface request is present. ScannerOverlay converts the dp sizes to pixels and sizes the
 * square from the shorter side of the available space. It then passes that geometry to
 * drawCorners, which strokes each bracket as a line, a quarter arc and another line.
 */
package app.ixsaria.android.ui.home.auracast

import androidx.camera.compose.CameraXViewfinder
import androidx.camera.viewfinder.compose.MutableCoordinateTransformer
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ixsaria.android.compose.common.MultiplePreview
import kotlin.comparisons.minOf

/**
 * spaceToEdges is subtracted once from the shorter side, so the window sits 24dp in from each edge
 * along that axis.
 */
private val sizes = object {
  val cornerRadius = 4.dp
  val cornerLength = 32.dp
  val strokeWidth = 4.dp
  val spaceToEdges = 48.dp
}

@Composable
fun CameraPreview(viewModel: AuracastAssistantViewModel) {
  val lifecycleOwner = LocalLifecycleOwner.current
  val surfaceRequest = viewModel.surfaceRequest.collectAsStateWithLifecycle()
  val context = LocalContext.current

  // Keyed on the lifecycle owner, so binding runs again only when that owner changes, not on every
  // recomposition.
  LaunchedEffect(lifecycleOwner) { viewModel.bindToCamera(context.applicationContext, lifecycleOwner) }

  // While the request is null, neither the viewfinder nor the overlay is shown.
  surfaceRequest.value?.let { request ->
    val coordinateTransformer = remember { MutableCoordinateTransformer() }

    Box(
      modifier = Modifier.fillMaxSize().testTag("camera_preview"),
      contentAlignment = Alignment.TopStart,
    ) {
      CameraXViewfinder(
        surfaceRequest = request,
        coordinateTransformer = coordinateTransformer,
        modifier = Modifier.fillMaxSize(),
      )
      // Declared after the viewfinder, so it is drawn on top of the camera image.
      ScannerOverlay()
    }
  }
}

@Composable
private fun ScannerOverlay() {
  val shade = Color.White.copy(alpha = 0.20f)

  BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    val density = LocalDensity.current
    val strokePx = with(density) { sizes.strokeWidth.toPx() }
    val strokeStyle = Stroke(width = strokePx, cap = StrokeCap.Round)
    val cornerRadiusPx = with(density) { sizes.cornerRadius.toPx() }
    val cornerLenPx = with(density) { sizes.cornerLength.toPx() }
    // For a 360dp by 640dp box this gives 360 - 48 = 312dp.
    val squareDp = minOf(maxWidth, maxHeight) - sizes.spaceToEdges
    val squarePx = with(density) { squareDp.toPx() }

    // Offscreen compositing keeps the DstOut cut inside this layer. The window becomes
    // transparent, so the preview shows through, instead of the blend acting on content
    // underneath.
    Canvas(
      modifier =
        Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    ) {
      val center = Offset(size.width / 2f, size.height / 2f)
      // Centres the square in the canvas. For example, a 1080x1920 px canvas with a 936 px square
      // gives a topLeft of (72, 492).
      val topLeft = Offset(center.x - squarePx / 2f, center.y - squarePx / 2f)

      // The shade must be drawn before the cutout, because DstOut only removes pixels that are
      // already in the layer.
      drawRect(color = shade, size = size)

      // Cut the scan window out of the shade
      drawRoundRect(
        color = Color.Black,
        topLeft = topLeft,
        size = Size(squarePx, squarePx),
        cornerRadius = CornerRadius(cornerRadiusPx),
        blendMode = BlendMode.DstOut,
      )

      // Drawn after the cutout, so the brackets are not erased by it.
      drawCorners(
        topLeft = topLeft,
        square = squarePx,
        cornerLength = cornerLenPx,
        cornerRadius = cornerRadiusPx,
        strokeColor = Color.White.copy(alpha = 0.8f),
        strokeStyle = strokeStyle,
      )
    }
  }
}

/**
 * Each bracket starts cornerLength along one edge and runs to where the rounding begins. It then
 * follows a clockwise 90° arc in a 2×cornerRadius box, which matches the cutout's corner radius,
 * and ends cornerLength along the next edge. The start angles 180, 270, 0 and 90 select the
 * top-left, top-right, bottom-right and bottom-left corners. Passing false to arcTo joins each arc
 * to the preceding line.
 */
private fun DrawScope.drawCorners(
  topLeft: Offset,
  square: Float,
  cornerLength: Float,
  cornerRadius: Float,
  strokeColor: Color,
  strokeStyle: Stroke,
) {
  val l = topLeft.x
  val t = topLeft.y

  drawPath(
    path =
      Path().apply {
        // Starts on the left edge and moves up, so the stroke turns right along the top edge.
        moveTo(l, t + cornerLength)
        lineTo(l, t + cornerRadius)
        arcTo(Rect(l, t, l + cornerRadius * 2, t + cornerRadius * 2), 180f, 90f, false)
        lineTo(l + cornerLength, t)
      },
    color = strokeColor,
    style = strokeStyle,
  )

  drawPath(
    path =
      Path().apply {
        moveTo(l + square - cornerLength, t)
        lineTo(l + square - cornerRadius, t)
        arcTo(Rect(l + square - cornerRadius * 2, t, l + square, t + cornerRadius * 2), 270f, 90f, false)
        lineTo(l + square, t + cornerLength)
      },
    color = strokeColor,
    style = strokeStyle,
  )

  drawPath(
    path =
      Path().apply {
        moveTo(l + square, t + square - cornerLength)
        lineTo(l + square, t + square - cornerRadius)
        arcTo(
          Rect(l + square - cornerRadius * 2, t + square - cornerRadius * 2, l + square, t + square),
          0f,
          90f,
          false,
        )
        lineTo(l + square - cornerLength, t + square)
      },
    color = strokeColor,
    style = strokeStyle,
  )

  drawPath(
    path =
      Path().apply {
        moveTo(l + cornerLength, t + square)
        lineTo(l + cornerRadius, t + square)
        arcTo(
          Rect(l, t + square - cornerRadius * 2, l + cornerRadius * 2, t + square),
          90f,
          90f,
          false,
        )
        lineTo(l, t + square - cornerLength)
      },
    color = strokeColor,
    style = strokeStyle,
  )
}

/**
 * Renders the overlay alone, without a camera or a view model.
 */
@MultiplePreview
@Composable
private fun ScannerOverlayPreview() {
  ScannerOverlay()
}
