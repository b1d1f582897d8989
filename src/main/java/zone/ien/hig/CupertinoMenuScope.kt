package zone.ien.hig

/**
 * Receiver scope for menu composables.
 */
sealed interface CupertinoMenuScope
