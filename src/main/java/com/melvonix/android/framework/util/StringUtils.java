package com.melvonix.android.framework.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * General functions for use with String, SpannableString, Spannable, Spanned, Editable, etc.
 */
public class StringUtils {

    private static final String TAG = "StringUtils";

    @SuppressWarnings("unused")
    @Deprecated
    public static String digitsOnlyFrom(@NonNull Editable editable) {
        return digitsOnlyFrom(editable.toString());
    }

    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public static String digitsOnlyFrom(@NonNull String string) {
        return string.replaceAll("\\D", "");
    }

    /**
     * Takes a string and returns the first non word-character-stripped character of each 'word'. If more than two
     * initials are found, only the first and the last are kept. If only one word is found it returns only one character.
     * @param string Input string, should not be null
     * @return Uppercase string of initials from input string
     */
    @SuppressWarnings("unused")
    @Deprecated
    public static String getInitials(@NonNull String string) {
        String[] nameParts = string.split("\\s+");
        StringBuffer initialsBuffer = new StringBuffer();
        for (String namePart : nameParts) {
            String formattedName = namePart.replaceAll("\\W", "");
            if (formattedName.length() != 0) {
                initialsBuffer.append(formattedName.charAt(0));
            }
        }
        if (initialsBuffer.length() > 2) {
            initialsBuffer.delete(1, initialsBuffer.length() - 1);
        }
        return initialsBuffer.toString().toUpperCase();
    }

    /**
     * Determines whether or not the provided string is a valid email according to the regex pattern
     * "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}".
     * @param string The string to be tested
     * @return `true` if the string matches the pattern of a valid email
     */
    @Deprecated
    public static boolean isEmail(@NonNull String string) {
        if (string.length() < 5) {
            return false;
        }
        else {
            return !string.isEmpty() && string.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}");
        }
    }

    /**
     * Determines whether or not the provided string is a valid phone number according to the regex
     * pattern "^[+]?\\d{7,}$".  The provided string should not have any formatting, i.e. the phone
     * number should just be a string of digits containing at least seven digits, with the possible
     * addition of a '+' prefix.
     * @param string The string to be tested
     * @return `true` if the string matches the pattern of a valid phone number
     */
    @Deprecated
    public static boolean isPhone(@NonNull String string) {
        return !string.isEmpty() && string.matches("^[+]?\\d{7,}$");
    }

    /**
     * Takes a source string in Html format and returns the spanned, plain text result String
     * @param source String The string value of which to decode HTML formatting
     * @return String A new String of the decoded HTML String
     */
    @Deprecated
    public static String stringFromHtml(@NonNull String source) {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY).toString():
                    Html.fromHtml(source).toString();
        } catch (NullPointerException e) {
            Log.e(TAG, "stringFromHtml: Failed to parse string from html");
            return "";
        }
    }

    /**
     * Utility class to help build styled spannables based on ranges. Add the styles you want and specify the range
     * in order to build a SpannableString out of a model input. <br>
     * <br>
     * Example:
     * <pre>
     * {@code SpannableString spannable = new StyledSpannableBuilder(text, context)
     *          .setClickableSpan(widget -> { ... }, new StringUtils.Range(29, 17), textView)
     *          .setColor(colorRes, new StringUtils.Range(0, 28))
     *          .build();}
     * </pre>
     */
    @SuppressWarnings("unused")
    public static class StyledSpannableBuilder {

        private String mInput;
        private Context mContext;

        private final Map<Range, List<CharacterStyle>> mAttributes = new HashMap<>();

        public StyledSpannableBuilder(@NonNull String input, @NonNull Context context) {
            mInput = input;
            mContext = context;
        }

        /**
         * Add character style {@code styleSpan} to be applied when the final spannable is built.
         *
         * @param styleSpan The character style to be applied
         * @param range Defines the begin index ({@link Range#start}) and length ({@link Range#length}) of the style to be applied
         */
        public StyledSpannableBuilder addStyle(CharacterStyle styleSpan, Range range) {
            if (mAttributes.get(range) == null)
                mAttributes.put(range, new ArrayList<>());

            mAttributes.get(range).add(styleSpan);
            return this;
        }

        /**
         * Builds and returns the styled SpannableString
         */
        public SpannableString build() {
            Iterator<Range> iterator;
            SpannableString spannable = new SpannableString(mInput);
            for (iterator = mAttributes.keySet().iterator(); iterator.hasNext();) {
                Range range = iterator.next();
                for (CharacterStyle characterStyle : mAttributes.get(range))
                    spannable.setSpan(characterStyle, range.start, range.start + range.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannable;
        }

        /**
         * Sets a click listener for the provided {@code range}.  Pass the view containing the string  you are
         * applying the styles to so that attributes can be applied correctly.
         *
         * @param listener The {@code OnClickableSpanListener} to respond to the click event
         * @param range Defines the begin index ({@link Range#start}) and length ({@link Range#length}) of the style to be applied
         * @param view The {@code TextView} containing this string as its display text
         */
        public StyledSpannableBuilder setClickableSpan(@NonNull OnClickableSpanListener listener, Range range, @Nullable TextView view) {
            if (view != null)
                view.setMovementMethod(LinkMovementMethod.getInstance());

            addStyle(new ClickableSpan() {
                public void onClick(View widget) { listener.onSpanClicked(widget); }
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(true);
                }
            }, range);
            return this;

        }
        public interface OnClickableSpanListener {
            /**
             * Will be called when the defined range is clicked.
             */
            void onSpanClicked(View widget);
        }

        /**
         * Sets the text color for the provided {@code range}.
         *
         * @param colorRes The color resource identifier
         * @param range Defines the begin index ({@link Range#start}) and length ({@link Range#length}) of the style to be applied
         */
        public StyledSpannableBuilder setColor(@ColorRes int colorRes, Range range) {
            addStyle(new ForegroundColorSpan(ContextCompat.getColor(mContext, colorRes)), range);
            return this;
        }
    }

    /**
     * Utility class for work with the StyledSpannableBuilder that defines a range using a begin index {@link Range#start}
     * and a string length {@link Range#length}.
     */
    public static class Range {
        public int length;
        public int start;

        public Range(int start, int length) {
            this.start = start;
            this.length = length;
        }

        /**
         * Two ranges are equal when both their start and length match
         */
        @Override
        public boolean equals(Object obj) {
            try {
                Range range = (Range) obj;
                return range.start == start && range.length == length;
            } catch (ClassCastException e) {
                return super.equals(obj);
            }
        }
    }

}
