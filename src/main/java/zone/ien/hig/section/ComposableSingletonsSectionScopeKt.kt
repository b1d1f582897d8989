/*
 * Holds fixed composable slot lambdas in a singleton object; Kotlin creates each property once
 * when the object first initializes, so every read of a property returns that same lambda
 * instance.
 */
package zone.ien.hig.section

import androidx.compose.runtime.Composable

// Shared composable slot instances used by the section scope; all but the chevron slot render nothing.
@Suppress("ktlint")
public object ComposableSingletonsSectionScopeKt {
  internal val lambda_994317690: @Composable () -> Unit = {
  }

  internal val lambda31210215: @Composable () -> Unit = {
  }

  internal val lambda_1003300673: @Composable () -> Unit = {
  }

  internal val lambda376984225: @Composable () -> Unit = {
  }

  internal val lambda70241250: @Composable () -> Unit = {
  }

  internal val lambda492370519: @Composable () -> Unit = {
  }

  /**
   * Calls CupertinoSectionDefaults.LabelChevron with no arguments, so whatever default parameters
   * that function declares apply every time this slot is invoked.
   */
  internal val labelChevron: @Composable () -> Unit = {
    CupertinoSectionDefaults.LabelChevron()
  }

  internal val lambda891592057: @Composable () -> Unit = {
  }

  internal val lambda1614358887: @Composable () -> Unit = {
  }

  internal val lambda1223650521: @Composable () -> Unit = {
  }

  internal val lambda1723261483: @Composable () -> Unit = {
  }
}
