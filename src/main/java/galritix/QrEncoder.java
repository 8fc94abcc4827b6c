/*
 * Turns a text into a square black-and-white QR bitmap whose side comes from a dimension resource.
 */
package galritix;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Encodes a pay token or order into a QR code bitmap, sized by the dimen ali_de_bd_qr_size.
 */
public class QrEncoder {
    private final Context context;
    private final String content;

    public QrEncoder(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    public Bitmap encode() throws WriterException {
        // The same pixel size is used for width and height, so the bitmap is always square.
        int size = context.getResources().getDimensionPixelSize(ResourceUtils.findDimen(context, "ali_de_bd_qr_size"));
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone, narrower than the usual four, so more of the bitmap is code.
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix is requested at size by size, so it is read below at exactly that size. For a
        // size of 300, the array holds 90000 pixels.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set modules become opaque black and the rest opaque white, stored row by row.
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
