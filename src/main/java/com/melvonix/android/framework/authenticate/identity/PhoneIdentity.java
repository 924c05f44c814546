/*
 * Wraps a country code and a phone number as a PHONE identity; the two parts form one identifier,
 * which Identity equality and hashing compare.
 */
package com.melvonix.android.framework.authenticate.identity;

import android.support.annotation.NonNull;

import com.melvonix.android.framework.util.StringUtils;

/**
 * Value object for user identity wrapper.
 */
public class PhoneIdentity extends Identity {

    private String mCountryCode;
    private String mPhoneNumber;

    public PhoneIdentity(@NonNull String countryCode, @NonNull String phoneNumber) {
        mCountryCode = countryCode;
        mPhoneNumber = phoneNumber;
    }

    @NonNull
    @Override
    public String getIdentifier() {
        // With no separator, code "1" with number "234" and code "12" with number "34" both give
        // "1234", so they are equal identities.
        return String.format("%s%s", mCountryCode, mPhoneNumber);
    }

    @NonNull
    @Override
    public IdentityType getIdentityType() {
        return IdentityType.PHONE;
    }

    @Override
    public boolean isValid() {
        return !mCountryCode.isEmpty() && !mPhoneNumber.isEmpty() &&
                StringUtils.isPhone(getIdentifier());
    }

}
