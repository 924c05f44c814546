package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer): the original is not on
 * Maven Central and its served fork renders through pdfium's native Android libraries, which do not
 * load off a device. This one draws nothing: it opens the file, counts its page objects (also those
 * in compressed object streams) and calls the load callback with that count, or the error callback
 * when the file can't be read or holds no page.
 */
public class PDFView extends View {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern STREAM_START = Pattern.compile("stream\r?\n");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public void load() {
            int pages = 0;
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                String raw = new String(bytes, StandardCharsets.ISO_8859_1);
                StringBuilder content = new StringBuilder(raw);
                for (Matcher stream = STREAM_START.matcher(raw); stream.find(); ) {
                    content.append(' ').append(inflate(bytes, stream.end()));
                }
                for (Matcher matcher = PAGE_OBJECT.matcher(content); matcher.find(); ) pages++;
                if (pages == 0) throw new IOException("no page in " + file);
            } catch (IOException e) {
                if (onErrorListener != null) onErrorListener.onError(e);
                return;
            }
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
        }
    }

    /** The Flate-compressed stream at offset, decoded; empty when it is not Flate data. */
    private static String inflate(byte[] bytes, int offset) {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, offset, bytes.length - offset);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished() && !inflater.needsInput()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && inflater.needsDictionary()) break;
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            out.reset();
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
