/*
 * Component provider that also exposes a separate view model component, typed as Object.
 */
package hilt;

public interface ViewModelComponentProvider extends ComponentProvider<Object> {
    Object getViewModelComponent();
}
