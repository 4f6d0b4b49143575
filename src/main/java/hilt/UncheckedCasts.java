/*
 * Non-instantiable holder for an unchecked cast; a type mismatch only surfaces where the result is
 * used.
 */
package hilt;

public final class UncheckedCasts {
    private UncheckedCasts() {
    }

    public static <T> T unsafeCast(Object object) {
        return (T) object;
    }
}
