/*
 * Decorates a text field with optional icons, a placeholder and a state colour. The colour is
 * chosen once and provided as LocalContentColor, so the icons read it. The placeholder gets its
 * own colour through ProvideTextStyle.
 */
package zone.ien.hig

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import zone.ien.hig.theme.CupertinoTheme

/**
 * Defaults of the text fields.
 */
object CupertinoTextFieldDefaults {
    /**
     * Lays out [leadingIcon], the field and [trailingIcon] in a row aligned by [contentAlignment],
     * with [placeholder] over the field while [value] is true (the field is empty). Icons and the
     * placeholder take the label colour, the tertiary label colour when disabled and red on error.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun DecorationBox(
        value: Boolean,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        contentAlignment: Alignment.Vertical,
        interactionSource: MutableInteractionSource,
        textLayoutResult: TextLayoutResult?,
        isError: Boolean,
        modifier: Modifier = Modifier,
        placeholder: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
    ) {
        val colors = CupertinoTheme.colorScheme
        // Order settles ties: a field that is both disabled and in error takes the tertiary label
        // colour, not red.
        val contentColor = when {
            !enabled -> colors.tertiaryLabel
            isError -> colors.systemRed
            else -> colors.label
        }
        // Everything in the row, the icons included, reads this colour through LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = contentAlignment,
            ) {
                leadingIcon?.invoke()
                // weight(1f) gives the field whatever width is left after the icons and the 8 dp
                // gaps.
                Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The placeholder shows only when the field is empty and a placeholder was
                    // given.
                    if (value && placeholder != null) {
                        // An error turns the placeholder red; otherwise it keeps the tertiary
                        // label colour, whether the field is enabled or not.
                        ProvideTextStyle(TextStyle(color = if (isError) colors.systemRed else colors.tertiaryLabel)) {
                            placeholder()
                        }
                    }
                    // Drawn after the placeholder in the same Box, so the field is layered on top
                    // of it.
                    innerTextField()
                }
                trailingIcon?.invoke()
            }
        }
    }
}
