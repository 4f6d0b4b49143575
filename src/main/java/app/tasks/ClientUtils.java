/*
 * Holds nothing; its private constructor prevents any instance.
 */
package app.tasks;

public final class ClientUtils {
    private ClientUtils() {}
}
