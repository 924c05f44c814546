/*
 * Declares how a Throwable is turned into an error code, a message and a non-null ErrorAction.
 */
package com.melvonix.android.iqtrivia.data.interfaces;

import android.support.annotation.NonNull;

import com.melvonix.android.iqtrivia.data.ErrorAction;

public interface IAppErrorHandler {
    String getErrorCode(Throwable throwable);
    String getErrorMessage(Throwable throwable);
    @NonNull ErrorAction handleAppException(Throwable throwable);
}
