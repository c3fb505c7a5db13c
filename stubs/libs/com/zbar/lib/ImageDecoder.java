// Stand-in for the ZBar demo's ImageDecoder: decodes a code in a picture with zxing-core.
package com.zbar.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ImageDecoder {

    private final String path;

    public ImageDecoder(String path) {
        this.path = path;
    }

    public static Bitmap loadImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Returns the code's text, or "-1" when the picture (the one at the path, if none is given) holds none. */
    public String decode(Context context, Bitmap bitmap) {
        if (bitmap == null) bitmap = loadImage(path);
        if (bitmap == null) return "-1";
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            return "-1";
        }
    }
}
