/*
 * Updates the end-thumb animation only when the incoming value differs from its current target,
 * skipping redundant updates.
 */
package zone.ien.hig

import zone.ien.hig.utils.DampedDragAnimation

internal fun syncEndDragValue(
    endDampedDragAnimation: DampedDragAnimation,
    value: Float
) {
    if (endDampedDragAnimation.targetValue != value) {
        endDampedDragAnimation.updateValue(value)
    }
}
