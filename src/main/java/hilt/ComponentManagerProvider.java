package hilt;

/**
 * An interface to supply the component manager.
 */
public interface ComponentManagerProvider extends ComponentProvider<Object> {
    /**
     * getComponent delegates to this manager, as in TaximeterBaseFragment.
     */
    ComponentProvider<?> getComponentManager();
}
