package com.melvonix.android.framework.authenticate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * {@link AuthSession} provider.
 */
public interface SessionProvider {

    /**
     * Automatically creates session when required
     *
     * @return True if the automatic session is enabled.
     */
    boolean isAutomaticSessionEnabled();

    /**
     * Cache session into the instance. Should not
     * write session object to secure storage keychain.
     *
     * @param session Instance to be cached.
     */
    void cacheSession(@NonNull AuthSession session);

    /**
     * Called when requesting a session object.
     */
    void createSession(@NonNull CompletionListener completionListener);

    /**
     * Called before a session is deleted. It is the responsibility of
     * the Provider to delete the session data and call
     * the completion listener.
     */
    void deleteSession(@NonNull CompletionListener completionListener);

    /**
     * Return a cached {@link AuthSession}, should not hit secure
     * storage keychain.
     */
    @Nullable
    AuthSession getCachedSession();

    interface CompletionListener {

        void onComplete(@Nullable AuthSession session, @Nullable AuthError error);

    }

}
