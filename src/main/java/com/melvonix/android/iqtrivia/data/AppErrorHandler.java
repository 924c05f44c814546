/*
 * Converts throwables into user-facing text or ErrorAction values, using string resources from the
 * stored context. Only RetrofitException is examined in detail: its kind chooses between fixed
 * connection messages and the message carried in an HTTP error body. Any other throwable maps to
 * the generic unknown-error text. getCommonResponseErrorMessage is the shared fallback chain for
 * body messages, and getUnExpectedErrorAction supplies the default whenever nothing better is
 * found.
 */
package com.melvonix.android.iqtrivia.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melvonix.android.iqtrivia.R;
import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel;
import com.melvonix.android.iqtrivia.data.network.RetrofitException;
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext;

import javax.inject.Inject;

public class AppErrorHandler implements IAppErrorHandler {
    private final Context appContext;

    @Inject
    public AppErrorHandler(@ApplicationContext Context context) {
        appContext = context;
    }

    /**
     * Takes the top-level message first, then the nested error message, else the unknown-error
     * text. For example, a body whose message is null but whose nested error message is present
     * yields the nested one.
     */
    private String getCommonResponseErrorMessage(CommonResponseModel commonResponse) {
        if (commonResponse == null) {
            return getUnExpectedErrorAction().getMessageContent();
        }

        if (commonResponse.getMessage() != null) {
            return commonResponse.getMessage();
        }

        if (commonResponse.getError() != null && commonResponse.getError().getMessage() != null) {
            return commonResponse.getError().getMessage();
        }

        return getUnExpectedErrorAction().getMessageContent();
    }

    /**
     * Builds a fresh action on each call, reading the title and message from resources at that
     * moment.
     */
    @NonNull
    private ErrorAction getUnExpectedErrorAction() {
        return new ErrorAction(1, appContext.getString(R.string.title_information),
                appContext.getString(R.string.message_error_unknown));
    }

    /**
     * Always uses the information title; only the message varies with the response body.
     */
    private ErrorAction handleCommonResponseModel(CommonResponseModel commonResponse) {
        return new ErrorAction(1, appContext.getString(R.string.title_information),
                getCommonResponseErrorMessage(commonResponse));
    }

    /**
     * Returns only the top-level message of an HTTP error body. Other kinds, non-Retrofit errors,
     * a missing body and a body with only a nested error all give null.
     */
    @Override
    public String getErrorCode(Throwable error) {
        if (!(error instanceof RetrofitException)) {
            return null;
        }

        RetrofitException exception = (RetrofitException) error;
        if (exception.getKind().equals(RetrofitException.Kind.HTTP)) {
            CommonResponseModel commonResponse = exception.getErrorBodyAsCommonResponseModel();
            if (commonResponse != null && commonResponse.getMessage() != null) {
                return commonResponse.getMessage();
            }
        }

        return null;
    }

    @Override
    public String getErrorMessage(Throwable error) {
        if (!(error instanceof RetrofitException)) {
            return getUnExpectedErrorAction().getMessageContent();
        }

        RetrofitException exception = (RetrofitException) error;
        switch (exception.getKind()) {
            case NETWORK:
                return appContext.getString(R.string.message_connection_error);
            case HTTP:
                // A missing body, or one whose two message fields are null, ends in the
                // unknown-error text inside getCommonResponseErrorMessage.
                return getCommonResponseErrorMessage(exception.getErrorBodyAsCommonResponseModel());
            case DISCONNECT:
                return appContext.getString(R.string.message_connect_internet);
            case UNEXPECTED:
                return getUnExpectedErrorAction().getMessageContent();
        }

        // Reached only for a kind outside the four cases; it returns the throwable's own message,
        // which may be null.
        return error.getMessage();
    }

    /**
     * Never returns null: every branch, including unmatched kinds, ends in an ErrorAction.
     */
    @Override
    @NonNull
    public ErrorAction handleAppException(Throwable error) {
        if (!(error instanceof RetrofitException)) {
            return getUnExpectedErrorAction();
        }

        RetrofitException exception = (RetrofitException) error;
        switch (exception.getKind()) {
            case NETWORK:
                return new ErrorAction(1, appContext.getString(R.string.title_information),
                        appContext.getString(R.string.message_connection_error));
            case HTTP:
                CommonResponseModel commonResponse = exception.getErrorBodyAsCommonResponseModel();
                // getCommonResponseErrorMessage also handles null, and either path yields the
                // unknown-error message.
                if (commonResponse == null) {
                    return getUnExpectedErrorAction();
                }

                return handleCommonResponseModel(commonResponse);
            case DISCONNECT:
                return new ErrorAction(1, appContext.getString(R.string.title_information),
                        appContext.getString(R.string.message_connect_internet));
            case UNEXPECTED:
                return getUnExpectedErrorAction();
        }

        return getUnExpectedErrorAction();
    }
}
