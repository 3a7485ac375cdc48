package androidx.databinding;

/**
 * The component that hands instance binding adapters to the bindings (written by the data-binding
 * compiler in a Gradle build); the app's binding adapters are all static, so it has no member.
 */
public interface DataBindingComponent {
}
