// Stand-in for barteksc's PDFView (com.github.barteksc.pdfviewer): reads a PDF document from bytes or an asset, counts
// its pages, reads its document information (title, author, ...) and reports load and page changes to its listeners.
// It draws no pages: the served viewer renders through pdfium's native core, which does not load on the JVM.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private int pageCount;
    private int currentPage;
    private PdfDocument.Meta meta = new PdfDocument.Meta();

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public Configurator fromAsset(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new Configurator(out.toByteArray());
        } catch (IOException e) {
            return new Configurator(new byte[0]);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    /**
     * Always an empty list here, whereas the library returns the document's bookmarks, read
     * through pdfium.
     */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    private static String info(String text, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*(\\((.*?)\\)|<([0-9A-Fa-f]*)>)").matcher(text);
        if (!m.find()) {
            return "";
        }
        if (m.group(2) != null) {
            return m.group(2);
        }
        String hex = m.group(3);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return hex.toUpperCase().startsWith("FEFF") ? new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE)
                : new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private DefaultScrollHandle scrollHandle;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /**
         * The argument is ignored here; the library uses it to decide whether annotations are
         * drawn.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * The argument is ignored here; the library puts that spacing between pages.
         */
        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        /** Reads the document on the view's thread, as the served viewer reports its load there. */
        public void load() {
            post(new Runnable() {
                @Override
                public void run() {
                    String text = new String(bytes, StandardCharsets.ISO_8859_1);
                    if (!text.startsWith("%PDF-")) {
                        Log.e("PDFView", "load pdf error: not a PDF document");
                        return;
                    }
                    // Pages are counted as /Type /Page entries in the raw bytes, and each
                    // document-information value comes from the first match of its key, whereas
                    // the library reads both through pdfium.
                    Matcher pages = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
                    int count = 0;
                    while (pages.find()) {
                        count++;
                    }
                    meta = new PdfDocument.Meta(info(text, "Title"), info(text, "Author"), info(text, "Subject"),
                            info(text, "Keywords"), info(text, "Creator"), info(text, "Producer"),
                            info(text, "CreationDate"), info(text, "ModDate"));
                    pageCount = count;
                    if (count == 0) {
                        if (onPageErrorListener != null) {
                            onPageErrorListener.onPageError(0, new IOException("no pages"));
                        }
                        return;
                    }
                    currentPage = Math.max(0, Math.min(defaultPage, count - 1));
                    if (scrollHandle != null) {
                        scrollHandle.setupLayout(PDFView.this);
                        scrollHandle.setPageNum(currentPage + 1);
                    }
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(count);
                    }
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageChanged(currentPage, count);
                    }
                }
            });
        }
    }
}
