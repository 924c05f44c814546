package com.melvonix.android.framework.authenticate;

import android.support.annotation.Nullable;

/**
 * This exception contains error caused by any identify method
 * in AAF, the error type and easy to read message allow
 * the caller to handle the error accordingly.
 */
public class AuthError extends Exception {

  protected ErrorType errorType;

  private String mMessage;

  public AuthError(@Nullable String message) {
    super(message);
  }

  protected void setErrorType(ErrorType errorType) {
    this.errorType = errorType;
  }

  protected void setMessage(String message) {
    mMessage = message;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

  @Override
  public String getMessage() {
    if(mMessage != null) {
      return mMessage;
    }
    return super.getMessage();
  }

  /**
   * Lists of typical AuthError cause by any of the authentication
   * method in AAF.
   */
  public enum ErrorType {
    /**
     * Got identity not found error
     */
    IDENTITY_NOT_FOUND,
    /**
     * Sign up error identity is taken
     */
    IDENTITY_TAKEN,
    /**
     * User identity is not activated
     */
    IDENTITY_NOT_ACTIVATED,
    /**
     * User input invalid challenge or
     * reset challenge code.
     */
    INVALID_CHALLENGE,
    /**
     * User input invalid activation code.
     */
    INVALID_ACTIVATION_CODE,
    /**
     * Any unknown errors
     */
    UNKNOWN;
  }
}
