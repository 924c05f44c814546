package com.melvonix.android.framework.authenticate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melvonix.android.framework.authenticate.identity.Identity;
import com.melvonix.android.framework.authenticate.identity.IdentityDelegate;
import com.melvonix.android.framework.authenticate.identity.IdentityType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Manages user identities, the current session
 * and the basic user profile.
 */
public final class AuthUser<T extends Identity> {

    private static AuthUser sCurrent = new AuthUser(null);
    private final List<T> mIdentities = new ArrayList<>();
    private Person mPerson;
    private AuthSession mSession;

    private AuthUser(@Nullable AuthSession session) {
        this.mSession = session;
        loadSavedIdentities();
    }

    static AuthUser setCurrent(@Nullable AuthSession session) {
        sCurrent = new AuthUser(session);
        return sCurrent;
    }

    /**
     * Perform automatic login as user using given session.
     *
     * @param session Session to obtain associated user.
     */
    public static void becomeUser(@NonNull AuthSession session) {
        setCurrent(session);
        AuthFramework.updateSession(session);
    }

    /**
     * @return Current active instance of AuthUser.
     */
    public static AuthUser current() {
        return sCurrent;
    }

    /**
     * Obtain identity delegate for given identity type.
     *
     * @param identityType Identity type to obtain delegate.
     * @return Identity delegate corresponding to given identity type.
     */
    private IdentityDelegate getDelegateForIdentityType(@NonNull IdentityType identityType) {
        if (!AuthFramework.shared().getIdentityDelegate().isIdentityTypeSupported(identityType)) {
            throw new IllegalStateException("IdentityDelegate for " + identityType.name() + " not supported");
        }
        return AuthFramework.shared().getIdentityDelegate();
    }

    private void loadSavedIdentities() {
        List<T> savedIdentities = AuthFramework.shared().getIdentityDelegate().getSavedIdentities();
        mIdentities.clear();
        mIdentities.addAll(savedIdentities);
    }

    private void saveIdentities() {
        AuthFramework.shared().getIdentityDelegate().saveIdentities(mIdentities);
    }

    /**
     * Activate an unverified identity.
     *
     * @param identity       Identity to be activated.
     * @param activationCode Activation code or token.
     * @param listener       Activation completion listener.
     */
    public void activateIdentity(@NonNull Identity identity,
                                 @NonNull final String activationCode,
                                 @Nullable final IdentityDelegate.CompletionListener listener) {
        getDelegateForIdentityType(identity.getIdentityType())
                .activateIdentity(identity, activationCode, this, new IdentityDelegate.CompletionListener() {
                    @Override
                    public void onComplete(@Nullable AuthError error) {
                        if (error == null) {
                            saveIdentities();
                        }
                        if (listener != null) {
                            listener.onComplete(error);
                        }
                    }
                });
    }

    /**
     * Add an identity to the current logged AuthUser.
     *
     * @param identity Identity to be added.
     * @param login    Specify whether registered identity is used to login
     *                 or not.
     * @param listener Identity addition's completion listener.
     * @throws JSONException When the delegate fails to add the identity.
     */
    public void addIdentity(@NonNull final T identity,
                            boolean login,
                            @Nullable final IdentityDelegate.CompletionListener listener)
            throws JSONException {
        getDelegateForIdentityType(identity.getIdentityType())
                .addIdentity(identity, this, login, new IdentityDelegate.CompletionListener() {
                    @Override
                    public void onComplete(@Nullable AuthError error) {
                        if (error == null) {
                            mIdentities.add(identity);
                            saveIdentities();
                        }
                        if (listener != null) {
                            listener.onComplete(error);
                        }
                    }
                });
    }

    /**
     * Associate current user with specified person.
     *
     * @param person Person to associate to current user.
     */
    public void associateWith(Person person) {
        mPerson = person;
        if (person == null) {
            AuthFramework.shared().getProfileProvider().clearProfile();
        } else {
            AuthFramework.shared().getProfileProvider().onUpdateProfile(person);
        }
    }

    /**
     * Change challenge for a session-associated identity.
     *
     * @param identity     Identity to be challenged.
     * @param oldChallenge Old challenge.
     * @param newChallenge New challenge.
     * @param force        Whether the delegate should apply the new
     *                     challenge without checking the old one.
     * @param listener     Change challenge completion listener.
     */
    public void changeChallengeForIdentity(@NonNull final T identity,
                                           @NonNull String oldChallenge,
                                           @NonNull String newChallenge,
                                           boolean force,
                                           @NonNull final IdentityDelegate.CompletionListener listener) {
        getDelegateForIdentityType(identity.getIdentityType())
                .changeChallengeForIdentity(identity, oldChallenge, newChallenge, force,
                        new IdentityDelegate.CompletionListener() {
                            @Override
                            public void onComplete(@Nullable AuthError error) {
                                if (error == null) {
                                    saveIdentities();
                                }
                                if (listener != null) {
                                    listener.onComplete(error);
                                }
                            }
                        });
    }

    /**
     * @return A list of existing identities of current user.
     */
    @NonNull
    public List<Identity> getExistingIdentities() {
        List<Identity> result = new ArrayList<>();
        if (mIdentities.size() == 0) {
            mIdentities.addAll(AuthFramework.shared().getIdentityDelegate().getSavedIdentities());
        }
        result.addAll(mIdentities);
        return result;
    }

    /**
     * Get existing identities by specified identity type.
     *
     * @param identityType Identity type to obtain.
     * @return List holding the first identity that matches the given identity type,
     * or an empty list.
     */
    @NonNull
    public List<Identity> getExistingIdentities(@NonNull IdentityType identityType) {
        List<Identity> result = new ArrayList<>();
        if (mIdentities.size() == 0) {
            mIdentities.addAll(AuthFramework.shared().getIdentityDelegate().getSavedIdentities());
        }
        for (T identity : mIdentities) {
            if (identity.getIdentityType() == identityType) {
                result.add(identity);
                break;
            }
        }
        return result;
    }

    /**
     * @return Currently associated person.
     */
    public Person getProfile() {
        return mPerson;
    }

    /**
     * @return Currently associated session.
     */
    public AuthSession getSession() {
        return mSession;
    }

    /**
     * @return True if the user is anonymous
     */
    public boolean isAnonymous() {
        if (mIdentities.size() == 0) {
            mIdentities.addAll(AuthFramework.shared().getIdentityDelegate().getSavedIdentities());
        }
        return mIdentities.size() == 0;
    }

    /**
     * Login to the backend using specified identity.
     *
     * @param identity Identity used to login.
     * @param listener Login completion listener.
     */
    public void loginWithIdentity(@NonNull T identity,
                                  @Nullable final IdentityDelegate.LoginListener listener) {
        getDelegateForIdentityType(identity.getIdentityType())
                .loginWithIdentity(identity, new IdentityDelegate.LoginListener() {
                    @Override
                    public void onComplete(@Nullable AuthSession session, @Nullable AuthError error) {
                        // Replace the session and reload identities only when login returned a session.
                        if (session != null) {
                            mSession = session;
                            loadSavedIdentities();
                        }
                        if (listener != null) {
                            listener.onComplete(session, error);
                        }
                    }
                });
    }

    /**
     * Logout current AuthUser session.
     */
    public void logout(@Nullable final IdentityDelegate.CompletionListener listener) {
        AuthFramework.clearSession(new SessionProvider.CompletionListener() {
            @Override
            public void onComplete(@Nullable AuthSession session, @Nullable AuthError error) {
                mSession = null;
                mPerson = null;
                mIdentities.clear();
                saveIdentities();
                if (listener != null) {
                    listener.onComplete(error);
                }
            }
        });
    }

    /**
     * Remove an identity from the current logged AuthUser.
     *
     * @param identity Identity to be removed.
     */
    public void removeIdentity(@NonNull T identity) {
        getDelegateForIdentityType(identity.getIdentityType());
        mIdentities.remove(identity);
        saveIdentities();
    }

    /**
     * Resend activation code or token.
     *
     * @param identity Identity to resend activation.
     */
    public void resendActivationCode(@NonNull Identity identity,
                                     @Nullable final IdentityDelegate.CompletionListener listener) {
        getDelegateForIdentityType(identity.getIdentityType())
                .resendActivationCode(identity, this, new IdentityDelegate.CompletionListener() {
                    @Override
                    public void onComplete(@Nullable AuthError error) {
                        if (listener != null) {
                            listener.onComplete(error);
                        }
                    }
                });
    }

    /**
     * Resend challenge response for given identity.
     *
     * @param identity Identity to be resent challenge response token.
     * @param listener Completion listener.
     */
    public void resendChallengeForIdentity(@NonNull T identity,
                                           @Nullable IdentityDelegate.CompletionListener listener) {
        getDelegateForIdentityType(identity.getIdentityType())
                .resendChallengeForIdentity(identity, listener);
    }

    /**
     * Reset user identity challenge.
     *
     * @param identifier   Identifier to reset.
     * @param identityType Identity type to reset.
     * @param listener     Reset completion listener.
     */
    public void resetChallenge(@NonNull String identifier,
                               @NonNull IdentityType identityType,
                               @NonNull IdentityDelegate.CompletionListener listener) {
        getDelegateForIdentityType(identityType)
                .resetChallenge(identifier, identityType, listener);
    }

    /**
     * Replace managed identities with specified identities.
     *
     * @param identities A list of identities to be replaced.
     */
    public void setIdentities(List<T> identities) {
        mIdentities.clear();
        if (identities != null) {
            mIdentities.addAll(identities);
        }
        saveIdentities();
    }

    /**
     * Update given identity properties to provider.
     *
     * @param identity Identity to be updated with new properties.
     * @param listener Update completion listener.
     */
    public void updateIdentity(@NonNull Identity identity,
                               @Nullable final IdentityDelegate.CompletionListener listener) {
        getDelegateForIdentityType(identity.getIdentityType())
                .updateIdentity(identity, this, new IdentityDelegate.CompletionListener() {
                    @Override
                    public void onComplete(@Nullable AuthError error) {
                        if (error == null) {
                            saveIdentities();
                        }
                        if (listener != null) {
                            listener.onComplete(error);
                        }
                    }
                });
    }

    /**
     * Verify activation code or token of an identity.
     *
     * @param identity       Identity to verify.
     * @param activationCode Activation code or token.
     * @param listener       Activation completion listener.
     */
    public void verifyIdentity(@NonNull final T identity,
                               @NonNull final String activationCode,
                               @Nullable final IdentityDelegate.CompletionListener listener) {
        identity.verified = true;
        getDelegateForIdentityType(identity.getIdentityType())
                .verifyIdentity(identity, activationCode, this, new IdentityDelegate.CompletionListener() {
                    @Override
                    public void onComplete(@Nullable AuthError error) {
                        if (error != null) {
                            identity.verified = false;
                        }
                        if (error == null) {
                            saveIdentities();
                        }
                        if (listener != null) {
                            listener.onComplete(error);
                        }
                    }
                });
    }
}
