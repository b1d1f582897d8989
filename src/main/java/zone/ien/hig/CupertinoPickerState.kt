/*
 * Holds one wheel's selection as snapshot state, so composables that read it recompose when the
 * wheel moves.
 */
package zone.ien.hig

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * State of one [CupertinoWheelPicker]: the index of the centred item, and whether the wheel wraps
 * around.
 */
@Stable
class CupertinoPickerState(
    val infiniteScroll: Boolean = false,
    initialSelectedItemIndex: Int = 0,
) {
    /** Index of the selected (centred) item; snapshot-backed. */
    var selectedItemIndex by mutableIntStateOf(initialSelectedItemIndex)
        /**
         * Only code in this module can write the index; CupertinoWheelPicker sets it from the
         * centred row.
         */
        internal set
}
