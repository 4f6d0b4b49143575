package hilt;

/**
 * Adds no members of its own beyond ManagedComponent.
 */
public interface ManagedComponentMarker extends ManagedComponent {
}
