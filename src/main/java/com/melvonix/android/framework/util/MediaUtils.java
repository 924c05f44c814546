package com.melvonix.android.framework.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A helper class to read the images that the camera and gallery apps hand back.
 */
public class MediaUtils {

    /**
     * Request code for {@link IntentUtils#getCameraIntent}.
     */
    public static final int REQUEST_CAMERA_CAPTURE = 9001;

    /**
     * Request code for {@link IntentUtils#getGalleryIntent}.
     */
    public static final int REQUEST_GALLERY_PICK = 9002;

    /**
     * Thrown when the result holds no readable image.
     */
    public static class MediaException extends Exception {
        MediaException(String message) {
            super(message);
        }
    }

    /**
     * @param context     current context
     * @param requestCode {@link #REQUEST_CAMERA_CAPTURE} or {@link #REQUEST_GALLERY_PICK}
     * @param data        the activity result's intent
     * @return the captured photo or the picked image
     * @throws MediaException when the result holds no readable image
     */
    @NonNull
    public static Bitmap getBitmapFromIntent(@NonNull Context context, int requestCode, @Nullable Intent data)
            throws MediaException {
        if (data == null) {
            throw new MediaException("No result data");
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA_CAPTURE) {
            Bundle extras = data.getExtras();
            Object photo = extras == null ? null : extras.get("data");
            if (photo instanceof Bitmap) {
                bitmap = (Bitmap) photo;
            }
        } else if (requestCode == REQUEST_GALLERY_PICK && data.getData() != null) {
            Uri uri = data.getData();
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException | SecurityException e) {
                throw new MediaException(e.getMessage());
            }
        }
        if (bitmap == null) {
            throw new MediaException("No image in result");
        }
        return bitmap;
    }
}
