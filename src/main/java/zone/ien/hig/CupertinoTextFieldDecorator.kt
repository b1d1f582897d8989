/*
 * Bridges a TextFieldState-based text field to CupertinoTextFieldDefaults.DecorationBox, holding
 * every styling option and forwarding it, with the inner text field, each time Decoration runs.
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
 * Constructor values stay fixed for this instance; only the text state and the layout holder can
 * change between compositions.
 */
internal class CupertinoTextFieldDecorator(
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
     * Because state.text and layoutResult.value are snapshot state read here, edits or a new
     * layout trigger recomposition of this decoration.
     */
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // An empty field yields value = true; typing "a" flips it to false.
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
