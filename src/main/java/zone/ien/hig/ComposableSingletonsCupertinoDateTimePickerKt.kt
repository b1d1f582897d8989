package zone.ien.hig

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Composable lambdas that capture nothing, created once and shared by the date-time picker.
 */
@Suppress("ComposableLambdaParameterNaming", "KotlinConstantConditions")
internal object ComposableSingletonsCupertinoDateTimePickerKt {


    /**
     * true shows amPm.first and false shows amPm.second. Start alignment lines up labels of
     * unequal length.
     */
    internal val amPmLabel: @Composable (Boolean) -> Unit = {
        PickerText(
            text = if (it) amPm.first else amPm.second,
            textAlign = TextAlign.Start,
        )
    }
}
