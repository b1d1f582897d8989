package zone.ien.hig

/**
 * Marks API whose shape may still change; callers opt in with `@OptIn(ExperimentalCupertinoApi::class)`.
 */
@RequiresOptIn(message = "This Cupertino API is experimental and may change.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalCupertinoApi
