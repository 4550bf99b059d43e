/*
 * Equality that accepts null: two nulls are equal, a null and a non-null are not, and otherwise
 * a.equals(b) decides.
 */
package eu.braralix.fotoland.util;

public class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
