// Stand-in for barteksc's DefaultScrollHandle: the page number shown beside the PDFView it is laid out in.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends RelativeLayout {

    private final TextView textView;

    public DefaultScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    /**
     * Placed on the right and not draggable; the library's handle scrolls pages when dragged.
     */
    public void setupLayout(PDFView pdfView) {
        if (getParent() == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            pdfView.addView(this, lp);
        }
    }

    public void setPageNum(int pageNum) {
        textView.setText(String.valueOf(pageNum));
    }
}
