/*
 * Text helpers for the UI. The main path takes marked-up text and collects the marked words with
 * PATTERN through extractMatches. It then removes the markers with stripSeparators and styles the
 * first place of each word in the stripped text with applySpans. highlightKeywords,
 * highlightWithColor and highlightBold differ only in the flags they pass. The class also formats
 * and generates codes for display, tests whether a touch falls outside a layout, and parses or
 * checks numbers against fixed patterns.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.opt.TokenCalculator;
import codec.Base32Decoder;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpanUtils {
    public static final Pattern PATTERN;

    static {
        PATTERN = Pattern.compile(StringDecoder.decode("", ""));
    }

    /**
     * Applies eleven regex replacements in turn and parses what is left with Double.parseDouble. A
     * null raw throws NullPointerException, and a result that is not a number throws
     * NumberFormatException.
     */
    public static double parseNumber(String raw) {
        String cleaned = raw.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        return Double.parseDouble(cleaned);
    }

    public static SpannableStringBuilder highlightKeywords(Context context, String input) {
        ArrayList<String> matches = extractMatches(input);
        // Matches come from the original input but are searched for in the stripped text, so a
        // match must survive stripping to be found.
        String stripped = stripSeparators(input);

        return applySpans(context, R.color.auth_common_theme_color_blue, stripped, matches, false, true, false);
    }

    /** A button or link text with its marked words highlighted, as {@link #highlightKeywords}. */
    public static SpannableStringBuilder build(Context context, String input) {
        return highlightKeywords(context, input);
    }

    /**
     * Passes addColor as true, so the words are always in colorResId with no underline. With
     * useRegularFont true they get lato_bold; with false they get lato_black.
     */
    public static SpannableStringBuilder highlightWithColor(Context context, String input, int colorResId, boolean useRegularFont) {
        ArrayList<String> matches = extractMatches(input);
        String stripped = stripSeparators(input);

        return applySpans(context, colorResId, stripped, matches, true, useRegularFont, false);
    }

    /**
     * Gives blue, lato_regular and an underline, since it passes addTypeface and addUnderline as
     * true and addColor as false.
     */
    public static SpannableStringBuilder highlightBold(Context context, String input) {
        ArrayList<String> matches = extractMatches(input);
        String stripped = stripSeparators(input);

        return applySpans(context, R.color.auth_common_theme_color_blue, stripped, matches, false, true, true);
    }

    /**
     * Styles each non-empty match in base with a colour span, one of three fonts and an optional
     * underline. indexOf finds only the first occurrence, so a repeated match styles the same
     * range twice. Each match must occur in base for its span range to lie within the text.
     */
    public static SpannableStringBuilder applySpans(Context context, int colorResId, String base, ArrayList<String> matches, boolean addColor, boolean addTypeface, boolean addUnderline) {
        SpannableStringBuilder builder = new SpannableStringBuilder(base);

        // With no matches, base is returned unstyled.
        if (matches.size() == 0) {
            return builder;
        }

        Iterator<String> iterator = matches.iterator();
        while (iterator.hasNext()) {
            String match = iterator.next();
            if (TextUtils.isEmpty(match)) {
                continue;
            }

            int start = base.indexOf(match);

            // Font choice: addTypeface with addColor gives lato_bold, addTypeface alone gives
            // lato_regular, and neither gives lato_black. The font span is added only on API 28
            // and up, the level at which TypefaceSpan gained its Typeface constructor.
            if (addTypeface) {
                if (Build.VERSION.SDK_INT >= 28) {
                    Typeface typeface = ResourcesCompat.getFont(context, addColor ? R.font.lato_bold : R.font.lato_regular);
                    builder.setSpan(new TypefaceSpan(typeface), start, match.length() + start, 17);
                }
            } else if (Build.VERSION.SDK_INT >= 28) {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.lato_black);
                builder.setSpan(new TypefaceSpan(typeface), start, match.length() + start, 17);
            }

            // The colour is applied whatever the SDK level or font choice.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)), start, match.length() + start, 17);

            if (addUnderline) {
                builder.setSpan(new UnderlineSpan(), start, match.length() + start, 17);
            }
        }

        return builder;
    }

    /** The retain dialog's names for {@link #extractMatches}, {@link #stripSeparators} and {@link #applySpans}. */
    public static ArrayList<String> getSpans(String input) {
        return extractMatches(input);
    }

    public static String getDisplayText(String input) {
        return stripSeparators(input);
    }

    public static SpannableStringBuilder addColorToText(Context context, int colorResId, String base, ArrayList<String> matches, boolean addColor, boolean addTypeface, boolean addUnderline) {
        return applySpans(context, colorResId, base, matches, addColor, addTypeface, addUnderline);
    }

    /**
     * Returns capture group 1 of each PATTERN match, trimmed, in order of appearance. Null or
     * empty input gives an empty list, never null.
     */
    public static ArrayList<String> extractMatches(String input) {
        ArrayList<String> results = new ArrayList<>();

        if (input == null || input.length() <= 0) {
            return results;
        }

        Matcher matcher = PATTERN.matcher(input);
        while (matcher.find()) {
            String group1 = matcher.group(1);
            String trimmed = group1.trim();
            results.add(trimmed);
        }

        return results;
    }

    /**
     * Inserts one space after the third character, so "123456" becomes "123 456". "12" is returned
     * as it is, and "123" becomes "123 " with a trailing space. Null or empty input gives "".
     */
    public static String formatCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        int length = code.length();
        if (length < 3) {
            return code;
        }

        String prefix = code.substring(0, 3);
        String suffix = code.substring(3);

        return prefix + " " + suffix;
    }

    /** The current code of a base32 secret, split for display ("123 456"); empty for a bad secret. */
    public static String generateCode(String secret) {
        if (TextUtils.isEmpty(secret)) {
            return "";
        }
        try {
            // Upper-casing with Locale.ROOT keeps the base32 letters from changing under locales
            // such as Turkish.
            return formatCode(TokenCalculator.calculate(
                    new Base32Decoder().decode(secret.toUpperCase(java.util.Locale.ROOT)), TokenCalculator.DEFAULT_PERIOD));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * True when the event's point is not strictly inside the layout's bounds, which come from its
     * location in the window and its size. A point on an edge counts as outside: with left 100 and
     * width 200, x must lie strictly between 100 and 300. A null layout gives false.
     */
    public static boolean isTouchOutside(MotionEvent event, LinearLayoutCompat layout) {
        if (layout == null) {
            return false;
        }

        int[] position = new int[]{0, 0};
        layout.getLocationInWindow(position);
        int left = position[0];
        int top = position[1];
        int bottom = layout.getHeight() + top;

        return !(event.getX() > left) || !(event.getX() < layout.getWidth() + left) || !(event.getY() > top) || !(event.getY() < bottom);
    }

    /**
     * Null or empty input is false. Otherwise String.matches requires the whole string, not just a
     * part of it, to fit the pattern.
     */
    public static boolean isValidNumber(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        String regex = StringDecoder.decode("", "");
        return input.matches(regex);
    }

    /**
     * Removes two patterns in order. Null or empty input is returned as it came.
     */
    public static String stripSeparators(String input) {
        if (input != null && !input.isEmpty()) {
            String withoutSingle = input.replaceAll(StringDecoder.decode("", ""), "");
            return withoutSingle.replaceAll(StringDecoder.decode("", ""), "");
        } else {
            return input;
        }
    }
}
