/*
 * Builds a span-coloured copy of a text. The constructor stores the text, the part and a colour
 * resource id; fillColor builds the SpannableStringBuilder and colours the part's first match;
 * getResult hands it back, and is null until fillColor has run.
 */
package com.galdenix.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Colours the first occurrence of a part within a whole text. */
public class StringFormatUtil {
    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int color;
    private SpannableStringBuilder spBuilder;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.color = color;
    }

    public StringFormatUtil fillColor() {
        spBuilder = new SpannableStringBuilder(wholeStr);
        int start = wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            // For "Total 12 items" and part "12", start is 6 and the span covers 6 to 8, exclusive
            // at both ends, so text typed at its edges stays uncoloured.
            spBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                    start, start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return spBuilder;
    }
}
