/*
 * Checks that createQRCode draws a bitmap of the requested size, with the background transparent
 * and the dark modules black.
 */
package com.fenrorix.nme_os.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenrorix.nme_os.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void qrCodeIsDrawnInBlackOnTransparentAtTheAskedSize() {
        Bitmap qr = ViewUtil.createQRCode("https://qr.alipay.com/bax01234", 240);
        assertEquals(240, qr.getWidth());
        assertEquals(240, qr.getHeight());
        // The quiet zone is left transparent; the finder pattern's corner is black.
        assertEquals(Color.TRANSPARENT, qr.getPixel(0, 0));
        // Walks the diagonal from the top-left corner to the first black pixel, the finder
        // pattern's corner. 120 is half of 240, so the search stays in the top-left quarter; if no
        // black is found, corner stays -1 and the assertion below reads pixel (0, 0), which is
        // transparent.
        int corner = -1;
        for (int i = 0; i < 120 && corner < 0; i++) {
            if (qr.getPixel(i, i) == Color.BLACK) {
                corner = i;
            }
        }
        // The next pixel along the diagonal is black too, so the finder pattern is drawn wider
        // than one pixel.
        assertEquals(Color.BLACK, qr.getPixel(corner + 1, corner + 1));
    }
}
