package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer's error callback (not served on Maven Central); see PDFView. */
public interface OnErrorListener {
    void onError(Throwable t);
}
