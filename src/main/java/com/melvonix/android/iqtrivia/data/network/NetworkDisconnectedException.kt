/*
 * Exception subclass with no message, cause or fields of its own.
 */
package com.melvonix.android.iqtrivia.data.network

class NetworkDisconnectedException : Exception()
