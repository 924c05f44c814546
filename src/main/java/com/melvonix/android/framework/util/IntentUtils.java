package com.melvonix.android.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A helper class to create the intents that open other apps' screens.
 */
public class IntentUtils {

    /**
     * Thrown when no app on the device can handle the intent.
     */
    public static class IntentException extends Exception {
        IntentException(String message) {
            super(message);
        }
    }

    /**
     * @param context current context
     * @return intent that opens this app's screen in the system settings
     */
    public static Intent getApplicationSettingsIntent(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * @param to      recipient address
     * @param subject subject of the email, or null for none
     * @param body    text of the email, or null for none
     * @return intent that composes an email in a mail app
     */
    public static Intent getEmailIntent(@NonNull String to, @Nullable String subject, @Nullable String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        return intent;
    }

    /**
     * The camera app returns the photo as a bitmap in the result's "data" extra.
     *
     * @param activity current activity
     * @return intent that takes a photo with the camera app
     * @throws IntentException when there is no camera app
     */
    public static Intent getCameraIntent(@NonNull Activity activity) throws IntentException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new IntentException("No camera app found");
        }
        return intent;
    }

    /**
     * @param activity current activity
     * @return intent that picks an image from the gallery; the result's data is its URI
     */
    public static Intent getGalleryIntent(@NonNull Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
