/*
 * Handles web view errors by logging load errors and, for certificate errors, showing an alert
 * dialog that explains the primary error. The dialog offers only a Cancel action, and both
 * pressing it and dismissing the dialog cancel the pending request through the handler.
 */
package com.melvonix.android.framework.ui.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Simple web view client to handle error and SSL certificate error in HTTP request.
 *
 * @see android.webkit.WebViewClient
 */
public class SimpleWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Let the web view load the URL itself
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The log tag is the base class's simple name, "WebViewClient", and the message is the
        // error's string form.
        Log.e(WebViewClient.class.getSimpleName(), error.toString());
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        // Generic text kept for any primary error code other than the four matched below.
        String message = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }

        b.setTitle("SSL Certificate Error");
        b.setMessage(message);
        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = b.create();
        // Covers dismissal by the back key, which does not run the Cancel button listener, so the
        // handler is cancelled on that path as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                handler.cancel();
            }
        });
        // The method returns with the handler still pending; it is resolved only by one of the two
        // listeners above.
        dialog.show();
    }
}
