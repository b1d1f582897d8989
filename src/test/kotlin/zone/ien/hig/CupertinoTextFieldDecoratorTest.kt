/*
 * Checks the plain and secure decorators with one shared scenario. Each test composes a field
 * whose decorator is built around the same `TextFieldState` the field edits, so the placeholder
 * reacts to text the field receives. `typeAndClear` then types through the field, checks the
 * state, clears the state directly and checks that the placeholder comes back.
 */
package zone.ien.hig

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class CupertinoTextFieldDecoratorTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Shared by the field and its decorator; JUnit gives each test a new instance, so every test
     * starts with empty text.
     */
    private val state = TextFieldState()

    // Placeholder shows while empty, hides once typed into, returns when cleared; icons stay shown.
    private fun typeAndClear() {
        // The interaction looks the node up again on every assertion, so the same handle works
        // after the placeholder leaves the tree and returns.
        val placeholder = rule.onNodeWithText("Name", useUnmergedTree = true)
        placeholder.assertIsDisplayed()
        rule.onNodeWithText("Lead", useUnmergedTree = true).assertIsDisplayed()
        rule.onNodeWithText("Trail", useUnmergedTree = true).assertIsDisplayed()
        // The placeholder and icon texts are separate nodes, so matching on the set-text action
        // finds the editable field itself.
        rule.onNode(hasSetTextAction()).performTextInput("Ann")
        rule.waitForIdle()
        // For the secure field too, the state holds the typed characters, whatever the field
        // shows.
        assertEquals("Ann", state.text.toString())
        // Once there is text, the placeholder is removed from the tree, not merely hidden.
        placeholder.assertDoesNotExist()
        // Cleared through the state rather than through input, which shows the decorator follows
        // changes made from outside the field.
        state.clearText()
        rule.waitForIdle()
        placeholder.assertIsDisplayed()
    }

    // Job: the plain field's decorator wraps the field with placeholder and icons.
    @Test
    fun plainFieldDecoration() {
        rule.setContent {
            // The state is passed to the decorator positionally as well as to the field, and the
            // two must be the same object for the placeholder to track the text.
            BasicTextField(
                state = state,
                decorator = CupertinoTextFieldDecorator(
                    state, enabled = true, contentAlignment = Alignment.CenterVertically,
                    interactionSource = MutableInteractionSource(), isError = false, modifier = Modifier,
                    placeholder = { BasicText("Name") }, leadingIcon = { BasicText("Lead") },
                    trailingIcon = { BasicText("Trail") }, layoutResult = mutableStateOf(null),
                ),
            )
        }
        typeAndClear()
    }

    // Job: the secure field's decorator does the same around a BasicSecureTextField.
    @Test
    fun secureFieldDecoration() {
        rule.setContent {
            // Identical arguments, so any difference between the tests comes from the secure field
            // alone.
            BasicSecureTextField(
                state = state,
                decorator = CupertinoSecureTextFieldDecorator(
                    state, enabled = true, contentAlignment = Alignment.CenterVertically,
                    interactionSource = MutableInteractionSource(), isError = false, modifier = Modifier,
                    placeholder = { BasicText("Name") }, leadingIcon = { BasicText("Lead") },
                    trailingIcon = { BasicText("Trail") }, layoutResult = mutableStateOf(null),
                ),
            )
        }
        typeAndClear()
    }
}
