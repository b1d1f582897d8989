package zone.ien.hig

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.*
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import kotlin.math.roundToInt
import kotlinx.coroutines.*
import org.junit.*
import org.junit.Assert.assertEquals
import zone.ien.hig.utils.DampedDragAnimation

/**
 * Tests the helpers that drive the liquid controls' motion. `compose` runs a suspend block in a
 * `LaunchedEffect` and passes it a remembered composition scope, so `DampedDragAnimation` runs on
 * the test's frame clock. With auto-advance off, the test owns time and can see targets move
 * before animated values do. Each test changes snapshot state, waits for idle, then compares
 * targets, animated values and callbacks.
 */
class LiquidMotionTest {
    @get:Rule val rule = createComposeRule()

    // Runs [effects] in a composition, handing it a frame-clocked scope for DampedDragAnimation.
    private fun compose(autoAdvance: Boolean = true, effects: suspend CoroutineScope.(CoroutineScope) -> Unit) {
        // Turning auto-advance off freezes spring animations at their start until `advanceTimeBy`.
        rule.mainClock.autoAdvance = autoAdvance
        // The block gets two scopes: the effect's own as receiver, for collectors that should end
        // with the composition, and the remembered scope as the argument, for the animations.
        rule.setContent { rememberCoroutineScope().let { scope -> LaunchedEffect(Unit) { effects(scope) } } }
        // Lets the effect start, so collectors are listening before the test changes any state.
        rule.waitForIdle()
    }

    // Guards the tab indicator: a new selected index animates the indicator and is reported once.
    @Test
    fun tabSelectionAnimatesIndicatorAndNotifies() {
        // `selected` is the outside input; `current` is the index the helpers keep in step with
        // it.
        val (selected, current) = mutableIntStateOf(1) to mutableIntStateOf(1)
        val reported = mutableListOf<Int>()
        lateinit var anim: DampedDragAnimation
        compose(autoAdvance = false) { scope ->
            anim = DampedDragAnimation(scope, 1f)
            // Launched so it runs alongside `observeCurrentIndex`, which the effect itself waits
            // on.
            launch { collectSelectedIndex({ selected.intValue }, current) }
            observeCurrentIndex(current, anim) { reported += it }
        }
        selected.intValue = 3
        rule.waitForIdle()
        assertEquals(listOf(3, 3), listOf(current.intValue) + reported)
        // The target jumps to 3 at once, but the value stays at 1 while the clock is frozen.
        assertEquals(listOf(3f, 1f), listOf(anim.targetValue, anim.value))
        // Three seconds of frames is enough for the spring to settle within 0.001.
        rule.mainClock.advanceTimeBy(3_000)
        assertEquals(3f, anim.value, 0.001f)
    }

    // Guards the swipe offset: drags move it by x only, and it springs back to 0.
    @Test
    fun dragOffsetMovesByXAndRestsAtZero() {
        // A float `Animatable`, chosen by the argument type; the colour version is used in the
        // last test.
        val offset = Animatable(0f)
        compose(autoAdvance = false) {
            // The y part (99) is ignored: 30 − 10 leaves the offset at 20.
            listOf(30f, -10f).forEach { snapOffsetBy(offset, Offset(it, 99f)) }
            animateOffsetToRest(offset)
        }
        // The snaps apply without any frames, so no clock advance is needed.
        assertEquals(20f, offset.value)
        rule.mainClock.advanceTimeBy(3_000)
        assertEquals(0f, offset.value)
    }

    // Guards range-slider taps: nearer thumb, snapping, clamping, RTL, callbacks, disabled.
    @Test
    fun rangeTapMovesNearerThumb() {
        val events = mutableListOf<String>()
        // Passed to the handler as state, so flipping them changes its behaviour without
        // rebuilding the remembered handler.
        val (enabled, ltr) = mutableStateOf(true) to mutableStateOf(true)
        val thumbs = mutableListOf<DampedDragAnimation>()
        rule.setContent {
            val scope = rememberCoroutineScope()
            val handler = remember {
                // Created inside `remember`, so the thumbs exist once, starting at 20 and 80.
                thumbs += listOf(20f, 80f).map { DampedDragAnimation(scope, it) }
                RangeTapHandler(
                    0f..100f, { (it / 10).roundToInt() * 10f }, thumbs[0], { events += "$it" }, thumbs[1],
                    { events += "done" }, enabled, mutableStateOf(200), ltr, mutableStateOf(20f), mutableStateOf(80f),
                )
            }
            // The box is 300 px wide, wider than the 200 px width given to the handler, so a tap
            // at 290 falls past the end of the track.
            Box(Modifier.size(with(LocalDensity.current) { 300.toDp() }).testTag("t").pointerInput(Unit, handler))
        }
        // In left-to-right mode, x maps to a value as x / 200 × 100, so 56 px gives 28.
        val tap = { x: Float -> rule.onNodeWithTag("t").performTouchInput { click(Offset(x, 10f)) } }
        tap(56f) // 28 snaps to 30; the start thumb is nearer
        tap(290f) // 145 is clamped to 100, so the end thumb moves
        // From here, x is measured from the right: (200 − 24) / 200 × 100 = 88.
        ltr.value = false
        tap(24f) // right to left: 88 snaps to 90
        enabled.value = false
        // The handler is disabled, so this tap adds no events and moves no thumb.
        tap(150f)
        rule.waitForIdle()
        // Each accepted tap reports a range and then "done". The end that did not move comes from
        // the fixed 20 and 80 states, not from the thumbs, which is why the second tap reports
        // 20..100.
        assertEquals(listOf("30.0..80.0", "20.0..100.0", "20.0..90.0").flatMap { listOf(it, "done") }, events)
        // The start thumb was sent to 30 by the first tap; the end thumb went to 100 and then to
        // 90.
        assertEquals(listOf(30f, 90f), thumbs.map { it.targetValue })
    }

    // Guards slider syncing: each changed value reaches the matching animation.
    @Test
    fun dragValuesSyncIntoAnimations() {
        val values = listOf(0.1f, 0.2f, 0.9f).map { mutableFloatStateOf(it) }
        val anims = mutableListOf<DampedDragAnimation>()
        // Auto-advance stays on here, so the animations finish during `waitForIdle`, and the
        // values can be compared with the targets.
        compose { scope ->
            repeat(3) { anims += DampedDragAnimation(scope) }
            launch { collectDragValues(values[0], anims[0]) }
            launch { collectStartDragValues(values[1], anims[1]) }
            // The last collector runs in the effect's own coroutine, which keeps the effect alive.
            collectEndDragValues(values[2], anims[2])
        }
        listOf(0.5f, 0.3f, 0.7f).forEachIndexed { i, v -> values[i].floatValue = v }
        rule.waitForIdle()
        // Every animation's target and value both match its new input.
        assertEquals(List(2) { listOf(0.5f, 0.3f, 0.7f) }, listOf(anims.map { it.targetValue }, anims.map { it.value }))
    }

    // Guards the toggle: checked drives fraction and thumb, the drag follows, one haptic per flip.
    @Test
    fun toggleFollowsCheckedWithHaptics() {
        val (checked, fraction) = mutableStateOf(false) to mutableFloatStateOf(0f)
        val haptics = mutableListOf<HapticFeedbackType>()
        val recorder = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) { haptics += hapticFeedbackType }
        }
        lateinit var thumb: DampedDragAnimation; lateinit var drag: DampedDragAnimation
        compose(autoAdvance = false) { scope ->
            thumb = DampedDragAnimation(scope).also { drag = DampedDragAnimation(scope) }
            launch { observeFractionForDrag(fraction, drag) }
            launch { observeCheckedForHaptics(checked, recorder) }
            // Runs in the effect's coroutine, after the two launched observers.
            syncCheckedToFraction(checked, thumb, fraction)
        }
        checked.value = true
        rule.waitForIdle()
        // Fraction and drag both reach 1 at once; the thumb's target is 1, but its value stays 0
        // on the frozen clock.
        assertEquals(listOf(1f, 1f, 1f, 0f), listOf(fraction.floatValue, drag.value, thumb.targetValue, thumb.value))
        checked.value = false
        rule.waitForIdle()
        // The drag follows the fraction back to 0.
        assertEquals(listOf(0f, 0f), listOf(fraction.floatValue, drag.value))
        // Two flips produce exactly two light impacts.
        assertEquals(List(2) { CupertinoHapticFeedback.impactLight }, haptics)
    }

    // Guards the liquid button: light content above luminance 0.5, dark at and below it.
    @Test
    fun contentColorFollowsLuminance() {
        // The colour `Animatable`, starting at black.
        val color = Animatable(Color.Black)
        val (light, dark) = mutableStateOf(Color.Red) to mutableStateOf(Color.Blue)
        val seen = mutableListOf<Color>()
        // 0.51 is above the 0.5 threshold and gives the light colour (red); exactly 0.5 gives the
        // dark colour (blue). The colour is read right after each call returns.
        compose { seen += listOf(0.51, 0.5).map { animateContentColor(color, it, light, dark); color.value } }
        assertEquals(listOf(Color.Red, Color.Blue), seen)
    }
}
