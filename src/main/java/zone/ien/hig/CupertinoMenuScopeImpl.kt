/*
 * Concrete menu scope whose picker and icon flags are snapshot state, so composables reading them
 * recompose when they change.
 */
package zone.ien.hig

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CupertinoMenuScopeImpl : CupertinoMenuScope {
  var hasPicker by mutableStateOf(false)
  var hasIcon by mutableStateOf(false)
}
