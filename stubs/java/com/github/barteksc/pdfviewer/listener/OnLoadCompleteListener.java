package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer's load callback (not served on Maven Central); see PDFView. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
