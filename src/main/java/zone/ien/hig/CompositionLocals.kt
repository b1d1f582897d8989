/*
 * Holds the composition locals that the controls read for their text style and colours. Each has a
 * default that applies where no ancestor provides a value, and ProvideTextStyle layers a style
 * onto the one already provided.
 */
package zone.ien.hig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The text style that text in this part of the tree takes. */
val LocalTextStyle = compositionLocalOf { TextStyle.Default }

/** The colour of icons and other content in this part of the tree. */
val LocalContentColor = compositionLocalOf { Color.Black }

/** The colour that dividers draw in. */
val LocalSeparatorColor = compositionLocalOf { Color(0x4A3C3C43) }

/** The background of the container that content sits on. */
val LocalContainerColor = compositionLocalOf { Color.Transparent }

/**
 * Merges [value] into the current [LocalTextStyle] for [content].
 */
@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) {
    // merge lets the fields set in value win, while unset fields keep the current style. Nested
    // calls therefore add up: an outer colour survives an inner call that only sets a weight.
    CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.merge(value), content = content)
}
