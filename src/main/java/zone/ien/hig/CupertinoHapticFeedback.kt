package zone.ien.hig

import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * The haptics the controls play, named after their iOS counterparts.
 */
object CupertinoHapticFeedback {
    /** A light tap, as when a toggle flips or a swipe crosses into a full swipe. */
    val impactLight: HapticFeedbackType = HapticFeedbackType.SegmentTick
}
