/*
 * Wraps failures of a Retrofit call in one unchecked exception tagged with a Kind, built through
 * four static factories. HTTP errors keep the URL, the response and the Retrofit instance, network
 * and unexpected errors keep the cause, and a disconnect carries none of these. The HTTP error
 * body can later be parsed into a CommonResponseModel, which is cached on the instance after the
 * first successful parse.
 */
package com.melvonix.android.iqtrivia.data.network;

import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel;
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel;
import com.melvonix.android.iqtrivia.data.models.ErrorBody;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {
    private final Kind kind;
    private final Response response;
    private final Retrofit retrofit;

    /**
     * Each instance has its own Gson, used only to parse the error body.
     */
    private final Gson gson = new Gson();

    private final String url;

    /**
     * Cache for the parsed error body; it stays null until a parse succeeds.
     */
    private CommonResponseModel commonResponseModel;

    /**
     * Identifies the event kind which triggered a {@link RetrofitException}.
     */
    public enum Kind {
        NETWORK,
        HTTP,
        DISCONNECT,
        UNEXPECTED
    }

    public RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);

        this.url = url;
        this.response = response;
        this.retrofit = retrofit;
        this.kind = kind;
    }

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // The message stays null without a response or reason phrase; a 404 with reason "Not
        // Found" gives "404 Not Found".
        String message = null;
        if(response != null && response.message() != null) {
            message = response.code() + " " + response.message();
        }
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException networkNotConnectedError() {
        // Disconnect errors carry an empty message and no cause, so callers must tell them apart
        // by Kind.
        return new RetrofitException("", null, null, Kind.DISCONNECT, null, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * Returns {@link CommonResponseModel} of errorBody if type of the error response is CommonResponseModel.
     * Otherwise returns null.
     */
    public CommonResponseModel getErrorBodyAsCommonResponseModel() {
        // Returning the cached model matters because a Retrofit error body can be read only once,
        // so a second read would not yield the JSON again.
        if(this.commonResponseModel != null) {
            return this.commonResponseModel;
        }

        if(response != null && response.errorBody() != null) {
            String responseStr = null;
            try {
                // If the read fails, responseStr stays null and parsing still goes ahead below.
                responseStr = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                this.commonResponseModel = this.gson.fromJson(responseStr, CommonResponseModel.class);
                return this.commonResponseModel;
            } catch (JsonSyntaxException e) {
                // Case: "error" is a plain string rather than an object
                try {
                    // Fallback for when the error field is a plain string: that string fills both
                    // the code and the message of a new ErrorBody, and the top-level message is
                    // copied across.
                    CommonResponseErrorAsStringModel errModel =
                            this.gson.fromJson(responseStr, CommonResponseErrorAsStringModel.class);

                    CommonResponseModel model = new CommonResponseModel();
                    ErrorBody body = new ErrorBody();
                    body.setMessage(errModel.getError());
                    body.setCode(errModel.getError());
                    model.setError(body);
                    model.setMessage(errModel.getMessage());

                    this.commonResponseModel = model;
                    return this.commonResponseModel;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no response or no error body, or when both parse attempts threw.
        return null;
    }

    /**
     * The event kind which triggered this error.
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * The Retrofit this request was executed on
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The request URL which produced the error.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Response object containing status code, headers, body, etc.
     */
    public Response getResponse() {
        return response;
    }
}
