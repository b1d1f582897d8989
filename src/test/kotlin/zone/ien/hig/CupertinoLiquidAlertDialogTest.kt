/*
 * Tests a liquid alert dialog that is composed once with two actions, counting callbacks in plain
 * fields. `show` sets the content. Each test then acts through a text node or a tap on a root,
 * waits for idle and checks the counters. `dismissOutside` is snapshot state read inside
 * `setContent`, so changing it after `show` recomposes the dialog with new `DialogProperties`.
 */
package zone.ien.hig

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.window.DialogProperties
import com.kyant.backdrop.rememberLayerBackdrop
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/**
 * The dialog API requires this opt-in.
 */
@OptIn(ExperimentalCupertinoApi::class)
class CupertinoLiquidAlertDialogTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Snapshot state rather than a plain var, so flipping it after composition triggers a
     * recomposition with the new flag.
     */
    private var dismissOutside by mutableStateOf(true)
    /**
     * JUnit creates a new instance for each test, so these counters start at zero every time.
     */
    private var dismissed = 0
    private var ok = 0
    private var off = 0

    /**
     * The rule allows a single `setContent` per test, so each test calls `show` once and changes
     * only state afterwards.
     */
    private fun show(orientation: Orientation = Orientation.Horizontal) = rule.setContent {
        CupertinoLiquidAlertDialog(
            onDismissRequest = { dismissed++ },
            title = { BasicText("Title") },
            message = { BasicText("Message") },
            backdrop = rememberLayerBackdrop(),
            properties = DialogProperties(dismissOnClickOutside = dismissOutside),
            buttonsOrientation = orientation,
        ) {
            // The enabled action; `ok` counts its clicks.
            action(onClick = { ok++ }, style = AlertActionStyle.Cancel) { BasicText("OK") }
            // The disabled action; `off` must stay at zero whatever is tapped.
            action(onClick = { off++ }, style = AlertActionStyle.Destructive, enabled = false) { BasicText("Off") }
        }
    }

    /**
     * Picks the last root, which these tests treat as the dialog's window, and taps 5 px from its
     * top-left corner, outside the card.
     */
    private fun tapCorner() {
        rule.onAllNodes(isRoot()).onLast().performTouchInput { click(Offset(5f, 5f)) }
        rule.waitForIdle()
    }

    // Job: the dialog shows title, message and actions, and an enabled action runs its onClick.
    @Test
    fun showsContentAndRunsEnabledAction() {
        show()
        listOf("Title", "Message", "OK", "Off").forEach {
            // Searches the unmerged tree so each text is found on its own, even where an action
            // merges its children.
            rule.onNodeWithText(it, useUnmergedTree = true).assertIsDisplayed()
        }
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        assertEquals(1, ok)
        // Running an action does not also count as a dismissal here.
        assertEquals(0, dismissed)
    }

    // A disabled action ignores clicks (vertical button stack).
    @Test
    fun disabledActionIgnoresClicks() {
        show(orientation = Orientation.Vertical)
        // The click still reaches the node; only the disabled state keeps `off` at zero.
        rule.onNodeWithText("Off").performClick()
        rule.waitForIdle()
        assertEquals(0, off)
        assertEquals(0, ok)
    }

    // A tap outside the card dismisses only while dismissOnClickOutside is set.
    @Test
    fun outsideTapDismissesOnlyWhenAllowed() {
        // Set before `show`, so the first composition already forbids dismissing by an outside
        // tap.
        dismissOutside = false
        show()
        tapCorner()
        assertEquals(0, dismissed)
        // The rule syncs before the next touch, so the dialog has recomposed with dismissal
        // allowed by the time `tapCorner` taps.
        dismissOutside = true
        tapCorner()
        assertEquals(1, dismissed)
    }

    // dismissOnClickOutside must not turn taps on the card itself into dismissals.
    @Test
    fun tapInsideCardDoesNotDismiss() {
        show()
        // The message lies on the card, so this tap lands inside it.
        rule.onNodeWithText("Message").performClick()
        rule.waitForIdle()
        assertEquals(0, dismissed)
    }
}
