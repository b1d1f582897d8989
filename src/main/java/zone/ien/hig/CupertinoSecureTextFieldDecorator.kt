/*
 * Adapts a TextFieldState-backed secure field to the Cupertino look by keeping the field's
 * settings and handing them to CupertinoTextFieldDefaults.DecorationBox whenever Decoration is
 * composed. The emptiness flag and the layout result are read from state at that moment, not fixed
 * when the decorator is built.
 */
package zone.ien.hig

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult

/**
 * Wraps the secure field's inner text in the Cupertino decoration box; the placeholder
 * is shown while the field is empty.
 */
internal class CupertinoSecureTextFieldDecorator(
    private val state: TextFieldState,
    private val enabled: Boolean,
    private val contentAlignment: Alignment.Vertical,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val modifier: Modifier,
    private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val layoutResult: MutableState<TextLayoutResult?>,
) : TextFieldDecorator {
    /**
     * Reads two snapshot-backed values, state.text and layoutResult.value, so this recomposes
     * after each edit or each newly stored layout result.
     */
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // The value argument gets a Boolean, true only when the text has zero characters, rather
        // than the text itself.
        CupertinoTextFieldDefaults.DecorationBox(
            value = state.text.isEmpty(),
            innerTextField = innerTextField,
            enabled = enabled,
            contentAlignment = contentAlignment,
            interactionSource = interactionSource,
            textLayoutResult = layoutResult.value,
            isError = isError,
            modifier = modifier,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }
}
