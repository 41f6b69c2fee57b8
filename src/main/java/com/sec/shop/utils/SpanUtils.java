/*
 * Builds styled text piece by piece. Each append records where its text starts, and each style
 * call spans from there to the current end, so a style covers only the most recent piece. The
 * builder is returned from create as is, not copied.
 */
package com.sec.shop.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 拼接带样式的文字，每个样式只作用于最后append的一段
 */
public class SpanUtils {
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the last appended text. It is 0 before any append, so a style set then covers
     * an empty range.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    /**
     * @param proportion 相对当前字号的比例
     */
    public SpanUtils setFontProportion(float proportion) {
        return setSpan(new RelativeSizeSpan(proportion));
    }

    public CharSequence create() {
        return builder;
    }

    private SpanUtils setSpan(Object span) {
        // For example, after append("¥") and append("12.5"), a style covers indices 1 to 5, only
        // "12.5". INCLUSIVE_EXCLUSIVE extends it to text inserted at its start but not at its end.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }
}
