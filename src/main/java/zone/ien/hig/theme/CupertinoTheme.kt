/*
 * Supplies the library's light and dark palettes and its text styles, and chooses between them
 * each time a getter is read, from the system dark setting. `colorScheme` hands back one of two
 * fixed scheme instances. `typography` builds new styles on every read from whichever palette is
 * current, so text colour follows the theme. Every getter here is `@ReadOnlyComposable`, so it can
 * only be read during composition, and a system theme change takes effect on the next
 * recomposition.
 */
package zone.ien.hig.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * True when the dark palette is in force; it follows the system setting.
 */
@Composable
@ReadOnlyComposable
fun isDark(): Boolean = isSystemInDarkTheme()

/**
 * The semantic colours of one palette, light or dark.
 */
@Immutable
class CupertinoColorScheme internal constructor(
    val label: Color,
    val tertiaryLabel: Color,
    val secondarySystemFill: Color,
    val systemBlue: Color,
    val systemRed: Color,
)

/**
 * The constructor is internal, so outside the module this and the dark scheme are the only schemes
 * that exist; each field has a dark counterpart below.
 */
internal val LightColorScheme = CupertinoColorScheme(
    label = Color.Black,
    tertiaryLabel = Color(0x4D3C3C43),
    secondarySystemFill = Color(0x29787880),
    systemBlue = Color(0xFF007AFF),
    systemRed = Color(0xFFFF3B30),
)

/**
 * Mirrors the light scheme field for field, so code reading `colorScheme` never needs to know
 * which palette it got.
 */
internal val DarkColorScheme = CupertinoColorScheme(
    label = Color.White,
    tertiaryLabel = Color(0x4DEBEBF5),
    secondarySystemFill = Color(0x52787880),
    systemBlue = Color(0xFF0A84FF),
    systemRed = Color(0xFFFF453A),
)

/**
 * The text styles of the library; their colour is the palette's label colour.
 */
@Immutable
class CupertinoTypography internal constructor(
    val headline: TextStyle,
    val body: TextStyle,
)

/**
 * Colours and text styles, read in the palette that [isDark] picks.
 */
object CupertinoTheme {
    // Always returns one of the two shared instances, never a new one, so two reads in the same
    // theme give the same object.
    val colorScheme: CupertinoColorScheme
        @Composable
        @ReadOnlyComposable
        get() = if (isDark()) DarkColorScheme else LightColorScheme

    // Built anew on every read: both styles take `colorScheme.label`, so text is black in light
    // theme and white in dark; headline and body are both 17 sp and differ only in weight.
    val typography: CupertinoTypography
        @Composable
        @ReadOnlyComposable
        get() = CupertinoTypography(
            headline = TextStyle(color = colorScheme.label, fontSize = 17.sp, fontWeight = FontWeight.SemiBold),
            body = TextStyle(color = colorScheme.label, fontSize = 17.sp),
        )
}

/**
 * Named colours that have no semantic role; see the extensions on it.
 */
object CupertinoColors

/**
 * A very light grey in light theme and a near black in dark theme, both a little translucent so a
 * glass backdrop shows through.
 */
val CupertinoColors.systemGray7: Color
    /**
     * Chosen per read like `colorScheme`, so it switches with the system theme without any other
     * state.
     */
    @Composable
    @ReadOnlyComposable
    get() = if (isDark()) Color(0xCC1C1C1E) else Color(0xCCF7F7F9)

/**
 * Separator colour for lines drawn on glass: light lines in dark theme, dark ones in light theme.
 */
val brightSeparatorColor: Color
    /**
     * Both branches share the same alpha byte and differ only in the RGB part, so the lines keep
     * the same strength in either theme.
     */
    @Composable
    @ReadOnlyComposable
    get() = if (isDark()) Color(0x33FFFFFF) else Color(0x33000000)
