/*
 * Shows an alert dialog whose card is painted over a shared backdrop with color, blur and lens
 * effects, inside a full-screen dialog window with a fading scrim and a scaling entrance.
 * CupertinoLiquidAlertDialog builds the card and passes it to AnimatedDialog as a BoxScope lambda.
 * AnimatedDialog owns the window, the scrim, dismissal on outside taps, and the visibility flag
 * that drives both animations. Buttons are gathered by running the caller's buttons lambda on a
 * scope object, whose Content then draws them under the title and message.
 */
package zone.ien.hig

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.colorControls
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.highlight.Highlight
import zone.ien.hig.theme.CupertinoTheme

/**
 * Alert dialog drawn on a liquid glass backdrop.
 */
@ExperimentalCupertinoApi
@Composable
fun CupertinoLiquidAlertDialog(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    message: @Composable (() -> Unit)? = null,
    containerColor: Color = CupertinoLiquidDialogsDefaults.ContainerColor,
    shape: Shape = CupertinoLiquidDialogsDefaults.Shape,
    shadowElevation: Dp = CupertinoLiquidDialogsTokens.AlertDialogElevation,
    properties: DialogProperties = DialogProperties(),
    backdrop: Backdrop,
    buttonsOrientation: Orientation? = CupertinoLiquidDialogsDefaults.ButtonOrientation,
    buttons: AlertDialogActionsScope.() -> Unit
){
    // The card starts at 1.2 times its size and settles to 1 while fading in. On exit it grows
    // back to 1.2 while fading out.
    AnimatedDialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
        enterTransition = scaleIn(initialScale=1.2f)
            .plus(fadeIn()),
        exitTransition =  scaleOut(targetScale=1.2f
        ).plus(fadeOut())
    ) {

        // A theme change re-keys the effects lambda below, so the backdrop effects are rebuilt for
        // the new theme.
        val shouldBeDarkTheme = isSystemInDarkTheme()
        // The provider lambda is remembered per shape, so drawBackdrop receives the same lambda
        // instance until the shape changes.
        val shapeProvider = remember(shape) { { shape } }

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(40.dp)
                // Taps on the card itself are taken here, so only taps outside it dismiss.
                .pointerInput(Unit) { detectTapGestures { } }
                .drawBackdrop(
                    backdrop = backdrop,
                    shape = shapeProvider,
                    effects = remember(shouldBeDarkTheme) {
                        {
                            // Light theme passes 0.2 as the first colorControls argument and dark
                            // theme passes 0. Saturation is 1.5 in both themes.
                            colorControls(if (!shouldBeDarkTheme) 0.2f else 0f, saturation = 1.5f)
                            // Light theme blurs twice as strongly as dark theme. toPx uses the
                            // current density, so 16.dp at density 2.75 gives 44 px.
                            blur(radius = if (!shouldBeDarkTheme) 16.dp.toPx() else 8.dp.toPx())
                            lens(
                                refractionHeight = 24.dp.toPx(),
                                refractionAmount = 48.dp.toPx(),
                                true
                            )
                        }
                    },
                    highlight = remember { { Highlight.plain } },
                    onDrawSurface = remember(containerColor) {
                        { drawRect(color = containerColor) }
                    }
                )
                .fillMaxWidth()
                .padding(14.dp)
        ) {
            // The 24dp bottom padding separates the text block from the buttons. The 10dp spacing
            // applies only between title and message.
            Column(
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp).padding(horizontal = 8.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ){
                ProvideTextStyle(value = CupertinoTheme.typography.headline, content = title)
                // With a null message, only the title is shown.
                if(message != null) ProvideTextStyle(value = CupertinoTheme.typography.body, content = message)
            }
            // A fresh scope is built on each recomposition, so buttons are registered anew every
            // time. A null orientation falls back to the default orientation.
            val scope = CupertinoLiquidAlertDialogButtonsScopeImpl(
                orientation = buttonsOrientation ?: CupertinoLiquidDialogsDefaults.ButtonOrientation
            )
            // buttons must run before Content, because Content draws the buttons that this call
            // registered.
            scope.buttons()
            scope.Content()
        }
    }


}

/**
 * Hosts content in a full-screen dialog with an animated scrim behind it. Taps on the scrim
 * dismiss the dialog when dismissOnClickOutside is set, and the content scales and fades in on
 * first show.
 */
@Composable
private fun AnimatedDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    enterTransition: EnterTransition,
    exitTransition: ExitTransition,
    scrimColor: Color = CupertinoLiquidDialogsDefaults.ScrimColor,
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's haptic feedback is captured here and re-provided inside the dialog, so dialog
    // content uses the caller's instance.
    val hapticFeedback = LocalHapticFeedback.current
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = FullscreenPopupProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            focusable = false
        ),
    ){
        CompositionLocalProvider(LocalHapticFeedback provides hapticFeedback) {
            // visible starts false and is set true by the constant-keyed effect, which runs once.
            // This lets the scrim and content animate in instead of appearing at full strength.
            var visible by remember { mutableStateOf(false) }
            LaunchedEffect(0) {
                visible = true
            }
            // The scrim color moves from a fully transparent copy of scrimColor to scrimColor
            // itself.
            val animatedScrimColor by animateColorAsState(if (visible) scrimColor else scrimColor.copy(alpha = 0f))
            Box(
                modifier = Modifier.fillMaxSize()
                    .drawWithContent {
                        // The scrim is drawn before the content, so it stays behind the card.
                        drawRect(animatedScrimColor)
                        drawContent()
                    }
                    .then(
                        if (properties.dismissOnClickOutside) {
                            // Any tap reaching this full-screen Box dismisses the dialog. The card
                            // consumes taps with its own empty detector, so only taps outside it
                            // get here.
                            Modifier.pointerInput(0) {
                                detectTapGestures { onDismissRequest() }
                            }
                        } else Modifier
                    )
                    .then(if (getPlatformInsets(properties))
                        Modifier
                            .systemBarsPadding()
                            .imePadding()
                    else Modifier)
            ) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = visible,
                    enter = enterTransition,
                    exit = exitTransition
                ) {
                    // The full-size Box gives the content a BoxScope covering the whole window, so
                    // the card can centre itself with align.
                    Box(modifier = Modifier.fillMaxSize()){
                        content()
                    }
                }
            }
        }
    }
}
