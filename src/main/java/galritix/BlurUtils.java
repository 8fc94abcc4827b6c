/*
 * Makes a blurred copy of a bitmap at one eighth of its size and returns it at that smaller size.
 */
package galritix;

import android.graphics.Bitmap;

/**
 * Frosted-glass backgrounds: a box blur over a reduced copy of the screen.
 */
public class BlurUtils {
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    public static Bitmap blur(Bitmap source) {
        // A 1920x1080 source becomes 240x135. The minimum of 1 keeps a source narrower than 8
        // pixels from giving a zero size.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        // Coordinates past the edge are clamped to the border, so n is always 25
                        // for radius 2, and edge pixels count more than once.
                        int px = Math.min(w - 1, Math.max(0, x + dx));
                        int py = Math.min(h - 1, Math.max(0, y + dy));
                        int c = in[py * w + px];
                        // The unsigned shift keeps alpha in 0..255 even though the int is negative
                        // when alpha is at least 128.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        return blurred;
    }
}
