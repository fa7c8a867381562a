/*
 * Provides two text helpers: a digits-only check, and a setter that shows text in a TextView and
 * styles a leading @-mention as a clickable span. setLinkText ignores null or empty text. Text
 * that does not start with "@" is set as plain text. Otherwise the first word, through its
 * trailing space, is wrapped in a span that recolors it with no underline or shadow.
 */
package com.alverix.home.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alverix.home.R;
import com.alverix.home.widget.link.ClickLinkMovement;

import java.util.regex.Pattern;

/**
 * 富文本转换
 */
public class RichTextHelper {

    public static boolean isNumeric(String str){
        // The pattern allows zero digits, so an empty string counts as numeric: "" gives true,
        // "123" gives true and "12a" gives false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static void setLinkText(final TextView textView, String text) {
        if (null != text && !TextUtils.isEmpty(text)) {
            int atIndex = text.indexOf("@");
            // Only an "@" at index 0 triggers styling; an "@" later in the text, or none at all
            // (index -1), gives plain text.
            if (atIndex != 0) {
                textView.setText(text);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textView.getResources().getColor(R.color.text_color_normal_dark_1));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };

                // span covers the leading "@name " part up to and including the first space
                int end = text.indexOf(" ");
                int start = 0;
                // For example, in "@name hi" the space is at 5, so end is 6 and covers "@name ".
                // With no space the span covers the whole text.
                end = end < 0 ? text.length() : end + 1;
                // EXCLUSIVE_INCLUSIVE means text inserted right after the span's end joins the
                // span, while text inserted before its start does not.
                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(builder);

                // A ClickableSpan is only reached by touches when the TextView has a movement
                // method that dispatches them to spans.
                textView.setMovementMethod(ClickLinkMovement.getInstance());
            }
        }
    }
}
