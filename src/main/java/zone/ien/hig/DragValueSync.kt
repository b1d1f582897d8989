/*
 * Pushes a value into the damped animation only when it differs from the animation's current
 * target.
 */
package zone.ien.hig

import zone.ien.hig.utils.DampedDragAnimation

internal fun syncDragValue(
    dampedDragAnimation: DampedDragAnimation,
    value: Float
) {
    if (dampedDragAnimation.targetValue != value) {
        dampedDragAnimation.updateValue(value)
    }
}
