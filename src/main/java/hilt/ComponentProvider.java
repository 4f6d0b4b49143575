package hilt;

/**
 * An interface to supply a component instance.
 */
public interface ComponentProvider<T> {
    /**
     * Both sub-interfaces here use Object for T, so callers must cast.
     */
    T getComponent();
}
