package com.melvonix.android.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A helper class to save, scale and rotate bitmaps.
 */
public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG file in the cache directory.
     *
     * @param context  current context
     * @param bitmap   bitmap to save
     * @param fileName name of the file
     * @return the file, or null when it could not be written
     */
    @Nullable
    public static File getFileFromBitmap(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads an image file scaled down so that neither side is longer than <code>maxDimension</code>.
     *
     * @param file             image file
     * @param maxDimension     longest side allowed, in pixels
     * @param fixRotation      true to turn the image upright as its EXIF orientation says
     * @param deleteSourceFile true to delete <code>file</code> once it is read
     * @return the bitmap, or null when the file is not an image
     */
    @Nullable
    public static Bitmap optimizedFromFile(@NonNull File file, int maxDimension, boolean fixRotation,
                                           boolean deleteSourceFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longestSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longestSide / (options.inSampleSize * 2) >= maxDimension) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }

        float scale = Math.min(1f, (float) maxDimension / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (fixRotation) {
            matrix.postRotate(rotationOf(file));
        }
        Bitmap optimized = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (deleteSourceFile) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return optimized;
    }

    private static int rotationOf(@NonNull File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
