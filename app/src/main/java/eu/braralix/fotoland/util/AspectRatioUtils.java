/*
 * Reduces a size to its simplest whole-number ratio using Euclid's gcd on the width and height
 * truncated to int; for example, 1920x1080 has gcd 120 and gives {16, 9}.
 */
package eu.braralix.fotoland.util;

import eu.braralix.fotoland.common.holders.Size;

public class AspectRatioUtils {

    private static int gcd(int p, int q) {
        if (q == 0) {
            return p;
        }
        return gcd(q, p % q);
    }

    public static int[] computeRatio(Size size) {
        int gcd = gcd((int) size.getWidth(), (int) size.getHeight());
        float w = size.getWidth();
        float h = size.getHeight();
        return new int[]{(int) (w / gcd), (int) (h / gcd)};
    }
}
