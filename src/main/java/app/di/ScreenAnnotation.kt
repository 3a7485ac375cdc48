package app.di

/** Marks a screen whose @Inject fields the app's object graph fills when it attaches. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenAnnotation
