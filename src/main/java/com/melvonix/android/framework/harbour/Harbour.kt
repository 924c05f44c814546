/*
 * Stores the service base URL and application key in companion properties, then registers a
 * Harbour session provider and the identities controller with the authentication framework. Both
 * properties stay empty strings until setupApplication runs.
 */
package com.melvonix.android.framework.harbour

import android.content.Context
import com.melvonix.android.framework.authenticate.AuthFramework
import com.melvonix.android.framework.harbour.identity.HarbourIdentitiesController
import com.melvonix.android.framework.harbour.identity.HarbourSessionProvider

class Harbour {

    companion object {

        var baseUrl: String = ""
            private set

        var applicationKey: String = ""
            private set

        fun setupApplication(context: Context, baseUrl: String, applicationKey: String, enableAnonymousSessions: Boolean = false,
                             enableAutomaticSession: Boolean = false) {
            // Assigned before the framework is initialized, so the values are already set when the
            // components below are built.
            this.baseUrl = baseUrl
            this.applicationKey = applicationKey

            AuthFramework.initializeFramework(context)
                .enableSessions(HarbourSessionProvider(context, enableAnonymousSessions, enableAutomaticSession))
                .enableProfile(HarbourIdentitiesController.shared(context))
                .handleIdentitiesWith(HarbourIdentitiesController.shared(context))
        }
    }
}
