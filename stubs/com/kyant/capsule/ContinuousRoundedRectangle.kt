// Small replacement for com.kyant.capsule, which no registry here serves: the continuous
// (squircle) corners are drawn as plain circular ones by foundation's RoundedCornerShape.
package com.kyant.capsule

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A rounded rectangle with [radius] on every corner.
 */
class ContinuousRoundedRectangle(val radius: Dp) : Shape by RoundedCornerShape(radius)
