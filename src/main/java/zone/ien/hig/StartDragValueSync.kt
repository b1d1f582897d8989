/*
 * Updates the start-thumb animation only when the incoming value differs from its current target,
 * avoiding redundant updates.
 */
package zone.ien.hig

import zone.ien.hig.utils.DampedDragAnimation

internal fun syncStartDragValue(
    startDampedDragAnimation: DampedDragAnimation,
    value: Float
) {
    if (startDampedDragAnimation.targetValue != value) {
        startDampedDragAnimation.updateValue(value)
    }
}
