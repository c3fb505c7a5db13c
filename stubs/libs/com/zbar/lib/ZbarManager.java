// Stand-in for the ZBar demo's ZbarManager (JNI in the original): decodes the luminance of a YUV frame, or a crop of it, with zxing-core.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ZbarManager {

    /** Returns the code's text, or null when the frame (or the crop, if isCrop) holds none or the crop lies outside it. */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth, int cropHeight) {
        try {
            PlanarYUVLuminanceSource source = isCrop
                    ? new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false)
                    : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
