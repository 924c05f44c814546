/*
 * Wraps a Volley failure for OnResponseListener.onError, either keeping the original VolleyError
 * as the root error or carrying its own status code and message.
 */
package com.melvonix.android.framework.volley;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;

public class RequestError extends VolleyError
{
    // Private Variables
    private       int         mStatusCode;
    private       VolleyError mRootError;

    // Inner Classes
    public interface UnexpectedError
    {
        /**
         * Status code that RequestBuilder uses when a listener's success callback throws
         * ClassCastException for the delivered response.
         */
        int UNEXPECTED_RESPONSE = 1000;


    }

    // Public Constructors
    public RequestError(@NonNull VolleyError rootError)
    {
        super();
        mRootError = rootError;
    }

    public RequestError(int statusCode, @NonNull String message)
    {
        this(message);
        mStatusCode = statusCode;
    }

    public RequestError(@NonNull String message)
    {
        super(message);
    }


    // Protected Methods
    protected void setStatusCode (int statusCode)
    {
        mStatusCode = statusCode;
    }

    protected void setRootError (@Nullable VolleyError rootError)
    {
        mRootError = rootError;
    }

    // Getters
    public @Nullable VolleyError getRootError ()
    {
        return mRootError;
    }

    public int getStatusCode ()
    {
        return mStatusCode;
    }
}
