/*
 * Defines the receiver that a dialog's buttons block calls, styles action titles for the light or
 * dark palette, and builds dialog properties for content that covers the whole window.
 * AlertActionStyle.apply picks a colour scheme and returns a copy of the given style, so the size,
 * font and other fields the caller set are kept. FullscreenPopupProperties turns off platform
 * width, insets and scrim. getPlatformInsets reads the insets flag back from any DialogProperties.
 */
package zone.ien.hig

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import zone.ien.hig.theme.DarkColorScheme
import zone.ien.hig.theme.LightColorScheme

/**
 * Receiver of an alert dialog's `buttons` block: each [action] call adds one button, in call order.
 */
interface AlertDialogActionsScope {
    /**
     * Adds a button showing [title] that runs [onClick]; a disabled one ignores clicks.
     */
    fun action(
        onClick: () -> Unit,
        style: AlertActionStyle = AlertActionStyle.Default,
        enabled: Boolean = true,
        title: @Composable () -> Unit,
    )
}

/**
 * How an alert action's title is drawn.
 */
enum class AlertActionStyle {
    /** An ordinary action, in the accent colour. */
    Default,

    /** The action that backs out, in the accent colour and semibold. */
    Cancel,

    /** An action that destroys data, in red. */
    Destructive;

    /**
     * Returns [style] in this action's colour and weight for the light or dark palette.
     */
    fun apply(style: TextStyle, isDark: Boolean): TextStyle {
        // isDark only selects the scheme; each branch below then reads systemBlue or systemRed
        // from it.
        val colors = if (isDark) DarkColorScheme else LightColorScheme
        return when (this) {
            Default -> style.copy(color = colors.systemBlue)
            // Cancel differs from Default only in weight; its colour is the same blue.
            Cancel -> style.copy(color = colors.systemBlue, fontWeight = FontWeight.SemiBold)
            // Destructive keeps the caller's font weight and changes only the colour.
            Destructive -> style.copy(color = colors.systemRed)
        }
    }
}

/**
 * Dialog properties for content that covers the whole window and draws its own scrim: no
 * platform width, insets or scrim. Desktop dialogs have no focus flag, so [focusable] is not
 * passed on.
 */
@Suppress("UNUSED_PARAMETER")
fun FullscreenPopupProperties(
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    focusable: Boolean,
): DialogProperties = DialogProperties(
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    usePlatformDefaultWidth = false,
    usePlatformInsets = false,
    scrimColor = Color.Transparent,
)

/**
 * Whether content shown with [properties] keeps clear of the system bars and the keyboard.
 */
fun getPlatformInsets(properties: DialogProperties): Boolean = properties.usePlatformInsets
