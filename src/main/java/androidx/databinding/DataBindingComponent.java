package androidx.databinding;

/**
 * The app's data-binding component. Its binding adapters (BrowserBindings) are static, so it
 * provides no instances.
 */
public interface DataBindingComponent {
}
