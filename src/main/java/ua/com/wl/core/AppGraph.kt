package ua.com.wl.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.factories.ViewModelFactories
import javax.inject.Inject

/**
 * The app's object graph: it makes each shared class once and fills the @Inject fields of the
 * screens that ask for them.
 */
class AppGraph(private val app: App) {
    private val instances = HashMap<Class<*>, Any>()
    private val providers = HashMap<Class<*>, () -> Any>()
    private val each = HashSet<Class<*>>()

    /** Registers how to make a type; it is made once, when first asked for. */
    fun <T : Any> bind(type: Class<T>, provider: () -> T) {
        // A later bind of the same type replaces the provider, but an instance already made stays
        // cached.
        providers[type] = provider
    }

    /** Registers how to make a type of which every screen gets its own. */
    fun <T : Any> bindEach(type: Class<T>, provider: () -> T) {
        providers[type] = provider
        // Types marked here are never cached by get.
        each += type
    }

    /**
     * A bindEach type is made anew on every call. Any other type is made on first get and then
     * cached, and a type nothing provides throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T = if (type in each) providers.getValue(type)() as T else instances.getOrPut(type) {
        (providers[type] ?: throw IllegalArgumentException("Nothing provides $type")).invoke()
    } as T

    /** Fills the target's @Inject fields, in its class and its superclasses. */
    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        // Walks up to Object, so @Inject fields declared in superclasses are filled too.
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                // Needed before set() for private fields.
                field.isAccessible = true
                field.set(target, when (field.type) {
                    // A ViewModelProvider.Factory field gets factories built for the Fragment's
                    // arguments; a target that is not a Fragment passes null.
                    ViewModelProvider.Factory::class.java ->
                        get(ViewModelFactories::class.java).create((target as? Fragment)?.arguments)
                    else -> get(field.type)
                })
            }
            type = type.superclass
        }
    }
}
