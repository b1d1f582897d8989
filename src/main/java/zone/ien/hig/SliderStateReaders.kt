/*
 * Wraps reads of the sliders' state holders in plain functions. Each function returns the holder's
 * value at the moment it is called.
 */
package zone.ien.hig

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Reads of the sliders' updated states, kept in functions so that snapshotFlow blocks and tap
// callbacks read the newest value each time they run.

internal fun sliderValue(updatedValue: State<Float>): Float = updatedValue.value

internal fun rangeSliderStartValue(updatedStartValue: State<Float>): Float = updatedStartValue.value

internal fun rangeSliderEndValue(updatedEndValue: State<Float>): Float = updatedEndValue.value

internal fun rangeSliderEnabled(updatedEnabled: State<Boolean>): Boolean = updatedEnabled.value

internal fun rangeSliderIsLtr(isLtr: State<Boolean>): Boolean = isLtr.value

/**
 * Takes a MutableState rather than a State, but only reads it.
 */
internal fun rangeSliderTrackWidth(trackWidth: MutableState<Int>): Int = trackWidth.value
