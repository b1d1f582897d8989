/*
 * Handles taps on a range slider track by turning the tap's x offset into a snapped value within
 * valueRange and giving it to the nearer thumb. That thumb's damped animation moves to the value,
 * onValueChange receives the new range with the other end unchanged, and onValueChangeFinished
 * runs last. Taps do nothing while rangeSliderEnabled reports false.
 */
package zone.ien.hig

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs
import zone.ien.hig.utils.DampedDragAnimation

internal class RangeTapHandler(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val getSnappedValue: (Float) -> Float,
    private val startDampedDragAnimation: DampedDragAnimation,
    private val onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    private val endDampedDragAnimation: DampedDragAnimation,
    private val onValueChangeFinished: (() -> Unit)?,
    private val updatedEnabled: State<Boolean>,
    private val trackWidth: MutableState<Int>,
    private val isLtr: State<Boolean>,
    private val updatedStartValue: State<Float>,
    private val updatedEndValue: State<Float>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
            detectTapGestures(
                onTap = { offset: Offset ->
                    if (rangeSliderEnabled(updatedEnabled)) {
                        // This is the tap's share of the track width: a tap at x=150 on a 600 px
                        // track gives 0.25, and taps past the track edges give values outside
                        // 0..1.
                        val tapFraction = offset.x / rangeSliderTrackWidth(trackWidth)
                        // In right-to-left layouts the fraction is counted from the maximum, so
                        // with range 0..100 and fraction 0.25 the raw value is 25 in LTR and 75 in
                        // RTL.
                        val rawValue = if (rangeSliderIsLtr(isLtr)) {
                            valueRange.start + (valueRange.endInclusive - valueRange.start) * tapFraction
                        } else {
                            valueRange.endInclusive - (valueRange.endInclusive - valueRange.start) * tapFraction
                        }
                        // Clamping before snapping keeps taps beyond the track edges inside
                        // valueRange.
                        val snapped = getSnappedValue(rawValue.coerceIn(valueRange))
                        val currentStart = rangeSliderStartValue(updatedStartValue)
                        val currentEnd = rangeSliderEndValue(updatedEndValue)
                        // When both distances are equal, the end thumb is the one moved.
                        val startDistance = abs(currentStart - snapped)
                        val endDistance = abs(currentEnd - snapped)
                        // The thumb closer to the tapped value moves there
                        if (startDistance < endDistance) {
                            startDampedDragAnimation.animateToValue(snapped)
                            // Only the moved end changes, and the other end keeps the value read
                            // before the tap.
                            onValueChange(snapped..currentEnd)
                        } else {
                            endDampedDragAnimation.animateToValue(snapped)
                            onValueChange(currentStart..snapped)
                        }
                        // This runs once for each accepted tap, right after onValueChange, because
                        // a tap has no drag phase to finish.
                        onValueChangeFinished?.invoke()
                    }
                }
            )
    }
}
