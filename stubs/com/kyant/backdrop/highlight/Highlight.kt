// Plain stand-in for the edge highlight of com.kyant.backdrop (see Backdrop.kt): a value that
// drawBackdrop takes and does not render.
package com.kyant.backdrop.highlight

/**
 * An edge highlight style.
 */
class Highlight private constructor() {
    companion object {
        /** The plain highlight. */
        val plain: Highlight = Highlight()
    }
}
