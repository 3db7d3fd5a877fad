package com.evderio.modicare.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Helpers that rotate a bitmap before it is shown or uploaded.
 */
public class ImageUtils {

    /**
     * The bitmap is turned by the angle its EXIF orientation gives. The Uri's getPath is opened
     * as a file, so it must point at a local file.
     */
    public static Bitmap rotateImageCheckOrientation(String tag, Bitmap bitmap, Uri imageUri) throws IOException {
        ExifInterface ei = new ExifInterface(imageUri.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        Log.d(tag, "orientation - "+orientation);

        return ImageUtils.rotateImage(bitmap, ei.getRotationDegrees(), tag);
    }

    public static Bitmap rotateImageCheckDimensions(String tag, Bitmap bitmap, String imagePath) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header, so width and height are known without loading pixels. If
            // the file cannot be decoded both stay at -1, and no rotation happens.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            Log.d(tag, "options.outWidth - " + options.outWidth);
            Log.d(tag, "options.outHeight - " + options.outHeight);

            // Only a landscape file is turned, for example 4000x3000 into 3000x4000. The test uses
            // the file at imagePath, not the bitmap passed in.
            if (options.outWidth > options.outHeight) {
                return ImageUtils.rotateImage(bitmap, 90, tag);
            }
        }catch (Exception e){
            Log.d(tag, "rotateImageCheckDimensions try/catch Exception");
        }

        return bitmap;
    }

    private static Bitmap rotateImage(Bitmap src, int degree, String tag) {
        Log.e(tag, "rotateImage called for degree - "+degree);
        // create a matrix object
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // create a new bitmap from the original using the matrix to transform the result
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // src is recycled, so callers must drop their reference and use only the returned bitmap.
        src.recycle();
        return rotated;
    }
}
