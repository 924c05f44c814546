package com.melvonix.android.framework.authenticate.identity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melvonix.android.framework.authenticate.AuthError;
import com.melvonix.android.framework.authenticate.AuthSession;
import com.melvonix.android.framework.authenticate.AuthUser;

import java.util.List;

import org.json.JSONException;

/**
 * Identity management delegate.
 */
public interface IdentityDelegate<T extends Identity> {

    /**
     * Activate an unverified identity.
     *
     * @param identity       Identity to verify.
     * @param activationCode The activation code or token.
     * @param authUser       An existing {@link AuthUser} owning current identity.
     * @param listener       The completion listener.
     */
    void activateIdentity(@NonNull T identity,
                          @NonNull String activationCode,
                          @NonNull AuthUser authUser,
                          @NonNull CompletionListener listener);

    /**
     * Add an identity for authentication.
     *
     * @param identity Identity to be added.
     * @param authUser AuthUser to be associated with the identity.
     * @param login    True if identity is used as for login method.
     * @param listener Completion listener.
     * @throws JSONException if the identity cannot be processed.
     */
    void addIdentity(@NonNull T identity,
                     @NonNull AuthUser authUser,
                     boolean login,
                     @NonNull CompletionListener listener)
            throws JSONException;

    /**
     * Change the challenge, i.e. password, for an identity.
     *
     * @param identity     Identity to be challenged.
     * @param oldChallenge Old active challenge.
     * @param newChallenge New active challenge.
     * @param force        Whether to apply the new challenge without
     *                     checking the old one.
     * @param listener     Completion listener.
     */
    void changeChallengeForIdentity(@NonNull T identity,
                                    @NonNull String oldChallenge,
                                    @NonNull String newChallenge,
                                    boolean force,
                                    @NonNull CompletionListener listener);

    /**
     * Read identities from storage.
     *
     * @return All saved identities.
     */
    @NonNull
    List<T> getSavedIdentities();

    /**
     * Check if the delegate supports the given identity type.
     */
    boolean isIdentityTypeSupported(@NonNull IdentityType identityType);

    /**
     * Login delegate with the given identity.
     *
     * @param identity Identity with challenge.
     * @param listener Completion callback.
     */
    void loginWithIdentity(@NonNull T identity,
                           @NonNull LoginListener listener);

    /**
     * Resend activation code or token.
     *
     * @param identity Identity to resend activation.
     */
    void resendActivationCode(@NonNull T identity,
                              @NonNull AuthUser authUser,
                              @NonNull CompletionListener listener);

    /**
     * Resend challenge response for given identity.
     *
     * @param identity Identity to be resent challenge response token.
     * @param listener Completion listener.
     */
    void resendChallengeForIdentity(@NonNull T identity,
                                    @NonNull CompletionListener listener);

    /**
     * Reset user identity challenge.
     *
     * @param identifier   Identifier to reset.
     * @param identityType Identity type to reset.
     * @param listener     Reset completion listener.
     */
    void resetChallenge(@NonNull String identifier,
                        @NonNull IdentityType identityType,
                        @NonNull CompletionListener listener);

    /**
     * Save a list of identities to storage.
     *
     * @param identities List of identities to be saved.
     */
    void saveIdentities(List<T> identities);

    /**
     * Attempt to update all properties of given identity to provider.
     * If completed successfully, {@link AuthUser} will call
     * {@link #saveIdentities(List)} automatically.
     *
     * @param identity Identity to be updated with properties.
     * @param authUser AuthUser owning the identity.
     * @param listener Update completion listener.
     */
    void updateIdentity(@NonNull T identity,
                        @NonNull AuthUser authUser,
                        @NonNull CompletionListener listener);

    /**
     * Verify activation code or token.
     *
     * @param identity       Identity to verify.
     * @param activationCode The activation code or token.
     * @param authUser       An existing {@link AuthUser} owning current identity.
     * @param listener       The completion listener.
     */
    void verifyIdentity(@NonNull T identity,
                        @NonNull String activationCode,
                        @NonNull AuthUser authUser,
                        @NonNull CompletionListener listener);

    /**
     * Operation callback when a login with the given identity completes.
     */
    interface LoginListener {
        void onComplete(@Nullable AuthSession session, @Nullable AuthError error);
    }

    /**
     * Operation callback when {@link AuthUser} completes an operation.
     */
    interface CompletionListener {
        void onComplete(@Nullable AuthError error);
    }

}
