package com.melvonix.android.framework.harbour.installation

import android.content.Context
import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.volley.JsonRequestError

/**
 * The API for managing [Installation] information, which directly affects data retrieved or stored for the currently authenticated user.
 *
 * Changes to this API only affect interactions between the device and an ALHarbour server.
 */
class HarbourInstallationsController {

    /// Listener for completion callbacks
    interface SimpleListener {
        fun onComplete(error: Exception?)
    }

    /// Listener for list-based queries
    interface ListListener<T> {
        fun onComplete(records: ArrayList<T>, error: Exception?)
    }



    companion object {
        private lateinit var context: Context
        private var singleton: HarbourInstallationsController? = null

        /// The singleton shared instance of the HarbourInstallationsController
        fun shared(context: Context): HarbourInstallationsController {
            singleton = singleton ?: HarbourInstallationsController()
            this.context = context.applicationContext
            return singleton!!
        }
    }



    /**
     * Creates or updates an [Installation] to an ALHarbour server in order to receive push notifications or associate user information.
     *
     * @param context  - The application or activity context to use for Harbour initialization
     * @param installation - The [Installation] information for this device
     * @param listener - A listener that will be triggered after the call completion
     */
    fun createInstallation(context: Context, installation: Installation, listener: SimpleListener) {
        HarbourRestClient.shared(context).createInstallation(context, installation,  object: HarbourRestClient.SimpleRequestListener {
            override fun onComplete(error: JsonRequestError?) {
                listener.onComplete(error)
            }
        })
    }

    /**
     * Creates or updates a [Subscription] for an installation on an ALHarbour server in order to receive push notifications.
     *
     * A single installation can have multiple subscriptions, where each subscription should be unique by its topic.
     *
     * @param context  - The application or activity context to use for Harbour initialization
     * @param subscription - The [Subscription] information that this [Installation] should have
     * @param forInstallation - The instance of the installation to whom the subscription is associated with
     * @param listener - A listener that will be called after the call completion
     */
    fun createSubscription(context: Context, subscription: Subscription, forInstallation: Installation, listener: SimpleListener?) {
        HarbourRestClient.shared(context).createSubscription(context, subscription, forInstallation, object: HarbourRestClient.SimpleRequestListener {
            override fun onComplete(error: JsonRequestError?) {
                listener?.onComplete(error)
            }
        })
    }

    /**
     * Retrieve a list of the subscribed topics for a given [Installation] from an ALHarbour server.
     *
     * @param context  - The application or activity context to use for Harbour initialization
     * @param installation - The installation to retrieve the subscriptions for
     * @param listener - A listener that will be called after the call completion
     */
    fun fetchSubscriptionsForInstallation(context: Context, installation: Installation, listener: ListListener<Subscription>) {
        HarbourRestClient.shared(context).fetchSubscriptionsForInstallation(context, installation, object: HarbourRestClient.ListRequestListener<Subscription> {
            override fun onComplete(list: ArrayList<Subscription>, error: JsonRequestError?) {
                listener.onComplete(list, error)
            }
        })
    }

    /**
     * Unlinks the currently authenticated user from a supplied [Installation] on an ALHarbour server.
     *
     * This method performs a limited update such that only the user-to-installation association is removed.

     * @param context  - The application or activity context to use for Harbour initialization
     * @param installation - The [Installation] that should be updated
     * @param listener - A listener that will be called after the call completion
     */
    fun unlinkUserFromInstallation(context: Context, installation: Installation, listener: SimpleListener?) {
        HarbourRestClient.shared(context).unlinkUserFromInstallation(context, installation, object: HarbourRestClient.SimpleRequestListener {
            override fun onComplete(error: JsonRequestError?) {
                listener?.onComplete(error)
            }
        })
    }

    /**
     * Updates a [Installation] on an ALHarbour server.
     *
     * In order to clear the associated user entirely, use the `unlinkUserFromInstallation()` method.

     * @param context  - The application or activity context to use for Harbour initialization
     * @param installation - The [Installation] that should be updated
     * @param listener - A listener that will be called after the call completion
     */
    fun updateInstallation(context: Context, installation: Installation, listener: SimpleListener?) {
        HarbourRestClient.shared(context).updateInstallation(context, installation, object: HarbourRestClient.SimpleRequestListener {
            override fun onComplete(error: JsonRequestError?) {
                listener?.onComplete(error)
            }
        })
    }

}
