/*
 * Builds styled text from a string resource: the first format argument is shown bold and, when a
 * color resource is given, also in that color.
 */
package org.selrera.notify.quicken.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public final class TextSpanUtils {
    private static int highlightStart = -1;
    private static int highlightEnd = -1;
    public static int normalColor = Color.WHITE;
    public static int highlightColor = -1;
    private static final Paint paint = new Paint();

    static {
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
    }

    final static int colors[] = new int[]{ Color.RED, Color.GREEN, Color.BLUE };
    static int colorIndex = 0;

    /**
     * A formatting failure returns an empty builder. The spans cover the first occurrence of
     * formatArgs[0] in the formatted text; for "Freed %1$s" with "120MB" that is 6 to 11. With no
     * arguments, or when the argument text is not found (index -1), the lookup or setSpan throws
     * and the plain formatted text is returned instead.
     */
    public static SpannableStringBuilder buildHighlightText(Context context, int stringRes, int highlightColorRes, String... formatArgs) {
        String stringFmt = null;
        try {
            stringFmt = context.getString(stringRes, (Object[]) formatArgs);
        } catch (Exception e) {
        }
        if (stringFmt == null) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringFmt);
        try {
            // only the first format argument is highlighted
            int[] indexes = new int[1];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = stringFmt.indexOf(formatArgs[i]);
            }
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = stringFmt.indexOf(formatArgs[i]);
                // A resource id of 0 or below skips the color span, but the bold span is still
                // applied.
                if (highlightColorRes > 0) {
                    // EXCLUSIVE_INCLUSIVE means text inserted right after the argument takes on
                    // the span, but text inserted before it does not.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(highlightColorRes)),
                            indexes[i], indexes[i] + formatArgs[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexes[i], indexes[i] + formatArgs[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            spannableStringBuilder = new SpannableStringBuilder(stringFmt);
        }
        return spannableStringBuilder;
    }
}
