/*
 * Defines semantics keys for a drawable resource id, a raw resource id, text and background colors
 * and a left-side flag. Each public key backs an internal extension property, so only this module
 * sets the values while other code can read them by key.
 */
package app.ixsaria.android.compose.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val drawableId = SemanticsPropertyKey<Int>("DrawableResId")
internal var SemanticsPropertyReceiver.drawableId by drawableId

val rawId = SemanticsPropertyKey<Int>("RawResId")
internal var SemanticsPropertyReceiver.rawId by rawId

val textColor = SemanticsPropertyKey<Color>("textColor")
internal var SemanticsPropertyReceiver.textColor by textColor

val backgroundColor = SemanticsPropertyKey<Color>("backgroundColor")
internal var SemanticsPropertyReceiver.backgroundColor by backgroundColor

val isLeftSide = SemanticsPropertyKey<Boolean>("isLeftSide")
internal var SemanticsPropertyReceiver.isLeftSide by isLeftSide
