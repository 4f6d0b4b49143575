package hilt;

/**
 * Adds no members of its own beyond GeneratedComponent.
 */
public interface ManagedComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
