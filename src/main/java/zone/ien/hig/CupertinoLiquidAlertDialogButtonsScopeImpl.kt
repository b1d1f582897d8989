/*
 * Collects alert-dialog actions as composable lambdas, then draws them as a bar of fixed-height
 * buttons under a divider. Each call to action() only records a lambda; nothing is drawn until
 * Content() composes. Content() reads the shared buttons list in the order the actions were
 * registered. Depending on the orientation passed to the constructor, it lays the buttons side by
 * side with equal widths or stacks them full width, with separators between neighbours.
 */
package zone.ien.hig

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.util.fastForEachIndexed
import zone.ien.hig.theme.CupertinoTheme
import zone.ien.hig.theme.brightSeparatorColor
import zone.ien.hig.theme.isDark

internal class CupertinoLiquidAlertDialogButtonsScopeImpl(private val orientation: Orientation) : AlertDialogActionsScope {
    /**
     * A plain mutable list, not snapshot state, so actions added after Content() has composed do
     * not trigger a recomposition.
     */
    private val buttons = mutableListOf<@Composable () -> Unit>()
    override fun action(
        onClick: () -> Unit,
        style: AlertActionStyle,
        enabled: Boolean,
        title: @Composable () -> Unit,
    ) {
        // Each call appends one entry, and duplicates are kept, so calling action twice gives two
        // buttons. The Box fills whatever cell Content() gives it, which makes the whole cell
        // clickable with the title centred.
        buttons += {
            Box(
                Modifier
                    .clickable(
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick,
                    )
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The action style builds the text style from the body typography and the current
                // dark-mode flag; the colour chosen below replaces only its colour.
                val textStyle = style.apply(CupertinoTheme.typography.body, isDark())
                // Disabled actions are drawn with the tertiary label color
                val color = if (enabled) {
                    textStyle.color
                } else {
                    CupertinoTheme.colorScheme.tertiaryLabel
                }
                ProvideTextStyle(
                    value = textStyle.copy(color = color),
                ) {
                    // LocalContentColor is taken from the text style just provided, so title
                    // content that reads the content colour matches the text, including the
                    // disabled colour.
                    CompositionLocalProvider(
                        LocalContentColor provides LocalTextStyle.current.color,
                    ) {
                        title.invoke()
                    }
                }
            }
        }
    }

    // Lays the collected buttons out in a row or a stack, separated by dividers
    @Composable
    fun Content() {
        // Composables below that read LocalSeparatorColor get the bright variant.
        CompositionLocalProvider(
            LocalSeparatorColor provides brightSeparatorColor,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This divider separates the dialog body from the buttons and is drawn even when
                // no actions were added.
                CupertinoHorizontalDivider()
                if (orientation == Orientation.Horizontal) {
                    Row(
                        modifier = Modifier.height(CupertinoLiquidDialogsTokens.AlertDialogButtonHeight),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each cell gets weight 1, so three actions each take an equal third of
                        // the row's width left after the dividers.
                        buttons.fastForEachIndexed { index, btn ->
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                btn()
                            }
                            // Dividers go only between neighbours, so n buttons get n-1 vertical
                            // dividers.
                            if (index != buttons.lastIndex) {
                                CupertinoVerticalDivider()
                            }
                        }
                    }
                } else {
                    // Stacked layout: each action gets its own full-width row of the token height,
                    // so the column grows with the number of actions.
                    buttons.fastForEachIndexed { index, btn ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(CupertinoLiquidDialogsTokens.AlertDialogButtonHeight),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            btn()
                        }
                        if (index != buttons.lastIndex) {
                            CupertinoHorizontalDivider()
                        }
                    }
                }
            }
        }
    }
}
