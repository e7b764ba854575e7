/*
 * Builds styled text by chaining: pieces are appended to one SpannableStringBuilder, and each
 * style call spans the latest piece. create hands back that same builder.
 */
package com.cyvanix.wx.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    /** Each setter styles the text most recently given (getBuilder or append). */
    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Offset where the latest piece begins; it stays 0 until append is called, so styles set
         * before then cover the initial text.
         */
        private int start;

        private Builder(String text) {
            builder.append(text);
        }

        public Builder append(String text) {
            // E.g. getBuilder("ab").append("cd").setBold() sets start to 2 and bolds 2 to 4, only
            // "cd".
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setBold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder setProportion(float proportion) {
            return span(new RelativeSizeSpan(proportion));
        }

        public SpannableStringBuilder create() {
            return builder;
        }

        private Builder span(Object what) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking the style.
            builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
