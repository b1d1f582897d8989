/*
 * Tests a swipe row in a 300 × 44 dp box with two start actions and two end actions. `setRow`
 * composes the row and stores its state in a `lateinit` field, so tests can read `settledValue`.
 * `drag` makes a timed swipe from the row's centre and waits for settling. `clicks` records action
 * keys in the order they ran. Drags within a test are chained: each one starts wherever the
 * previous drag left the row.
 */
package zone.ien.hig

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import zone.ien.hig.swipebox.SwipeBoxStates
import zone.ien.hig.swipebox.rememberCupertinoSwipeBoxState

class CupertinoSwipeBoxTest {
    @get:Rule
    val rule = createComposeRule()

    private val clicks = mutableListOf<String>()
    /**
     * Assigned during composition in `setRow`; reading it before that throws.
     */
    private lateinit var state: AnchoredDraggableState<SwipeBoxStates>

    private fun setRow(fullSwipe: Boolean = true) = rule.setContent {
        // Remembered, so recompositions keep the same state and the field keeps pointing at it.
        state = rememberCupertinoSwipeBoxState()
        // One flag drives both sides' full swipe, so a test covers both directions at once.
        CupertinoSwipeBox(
            state = state,
            modifier = Modifier.width(300.dp).height(44.dp),
            startToEndFullSwipeEnabled = fullSwipe,
            endToStartFullSwipeEnabled = fullSwipe,
            actionItemBuilder = {
                startAction(key = "pin", onClick = { clicks += "pin" }) { BasicText("Pin") }
                startAction(key = "flag", onClick = { clicks += "flag" }) { BasicText("Flag") }
                endAction(key = "archive", onClick = { clicks += "archive" }) { BasicText("Archive") }
                endAction(key = "delete", onClick = { clicks += "delete" }) { BasicText("Delete") }
            },
        ) { BasicText("Row") }
    }

    // Drags the row by dx dp and lets it settle; a slow drag releases with no fling.
    private fun drag(dx: Float, durationMillis: Long) {
        rule.onNodeWithText("Row").performTouchInput {
            // The distance is given in dp and converted to pixels inside the touch scope, so it
            // matches the dp anchor figures regardless of screen density.
            swipe(center, center + Offset(dx.dp.toPx(), 0f), durationMillis)
        }
        rule.waitForIdle()
    }

    // Guards the job: a rested row hides actions; a drag past the revealed anchor stays open on
    // that side's actions and a click on one runs its onClick.
    @Test
    fun swipeRevealsActionsAndClickRunsThem() {
        setRow()
        rule.onNodeWithText("Pin").assertDoesNotExist()
        rule.onNodeWithText("Delete").assertDoesNotExist()

        drag(200f, 3000) // past the 160dp start anchor, short of half-way to full
        // Read after `waitForIdle`, so the settle animation has finished and this is the resting
        // anchor.
        assertEquals(SwipeBoxStates.StartRevealed, state.settledValue)
        // Only the revealed side's actions are composed; the end actions stay absent.
        rule.onNodeWithText("Delete").assertDoesNotExist()
        rule.onNodeWithText("Flag").assertIsDisplayed().performClick()
        rule.waitForIdle()
        // Only the clicked action's key is recorded; revealing the actions runs nothing.
        assertEquals(listOf("flag"), clicks)

        drag(-370f, 5000) // from +160 to -210, past the -160dp end anchor
        // The earlier drag settled at +160, so this one ends at −210 and settles on the end
        // anchor.
        assertEquals(SwipeBoxStates.EndRevealed, state.settledValue)
        rule.onNodeWithText("Pin").assertDoesNotExist()
        rule.onNodeWithText("Archive").assertIsDisplayed().performClick()
        rule.waitForIdle()
        assertEquals(listOf("flag", "archive"), clicks)
    }

    // Guards the full swipe: each side runs its own full-swipe action (first start, last end)
    // exactly once and the row returns to rest.
    @Test
    fun fullSwipeRunsEdgeActionOnceAndRests() {
        setRow()
        // The drag covers 290 of the row's 300 dp. Only `pin` runs, not `flag`, so the full swipe
        // picks the first start action.
        drag(290f, 500)
        assertEquals(listOf("pin"), clicks)
        assertEquals(SwipeBoxStates.Resting, state.settledValue)
        // Back at rest, the start actions leave composition.
        rule.onNodeWithText("Pin").assertDoesNotExist()

        // Starts from rest, because the previous full swipe settled at `Resting`.
        drag(-290f, 500)
        // `delete` is the last end action added, so that is the one the end-side full swipe runs.
        assertEquals(listOf("pin", "delete"), clicks)
        assertEquals(SwipeBoxStates.Resting, state.settledValue)
        rule.onNodeWithText("Delete").assertDoesNotExist()
    }

    // Guards the disabled full swipe: a long drag stops at the revealed anchor and runs nothing.
    @Test
    fun disabledFullSwipeStopsAtRevealedAnchor() {
        setRow(fullSwipe = false)
        // The same drag that runs a full swipe above; with full swipe off, the furthest reachable
        // anchor is the revealed one.
        drag(290f, 500)
        assertEquals(SwipeBoxStates.StartRevealed, state.settledValue)
        rule.onNodeWithText("Pin").assertIsDisplayed()

        // Starting from +160, this drag ends at −290 and still settles on the end anchor.
        drag(-450f, 500)
        assertEquals(SwipeBoxStates.EndRevealed, state.settledValue)
        rule.onNodeWithText("Delete").assertIsDisplayed()
        // Neither a full swipe nor a click ran anything.
        assertEquals(emptyList<String>(), clicks)
    }
}
