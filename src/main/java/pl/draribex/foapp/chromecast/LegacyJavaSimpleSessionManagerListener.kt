package pl.draribex.foapp.chromecast

import com.google.android.gms.cast.framework.Session

/**
 * Base class for Java subclasses, carrying the default implementations of [SimpleSessionManagerListener].
 */
@Deprecated(
    message = "In Java class default methods does not work as expected. " +
        "for legacy VideoActivity usage "
)
/**
 * Java subclasses extend this instead of implementing the interface, so they inherit its default
 * bodies.
 */
abstract class LegacyJavaSimpleSessionManagerListener<T : Session> : SimpleSessionManagerListener<T>
