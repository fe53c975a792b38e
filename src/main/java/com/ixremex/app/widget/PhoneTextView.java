/*
 * TextView that scans each text passed to setText for the first run of five or more digits, '-' or
 * '+' characters. It turns that run into a blue, non-underlined link that opens the dialer with
 * the number. The override wraps the text in a SpannableStringBuilder carrying the span, then
 * hands it on to the normal setText. Taps reach the span through the LinkMovementMethod set in the
 * constructor.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 识别号码，并把电话号码变成可点击
 */
public class PhoneTextView extends android.support.v7.widget.AppCompatTextView {

    public PhoneTextView(Context context) {
        this(context, null);
    }

    public PhoneTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without this movement method, ClickableSpan.onClick is never called.
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null) {
            final String contentStr = text.toString();
            // Only the first match is linked. For example, 'Call 400-123-4567 or 400-765-4321'
            // links only '400-123-4567', while '1234' is too short and the text stays plain.
            Pattern p = Pattern.compile("[0-9-+]{5,}");
            Matcher m = p.matcher(text);
            if (m.find()) {
                final String phone = m.group();
                Spannable phoneSpan = new SpannableStringBuilder(text);
                int start = contentStr.indexOf(phone);
                if (start >= 0)
                    phoneSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Colours the link and removes the default underline.
                            ds.setColor(0xff4285F4);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        @Instrumented
                        public void onClick(View widget) {
                            VdsAgent.onClick(this, widget);
                            // ACTION_DIAL only fills in the dialer, and the user still has to
                            // start the call.
                            Uri uri = Uri.parse("tel:" + phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            // Starts only when some activity handles the intent, which avoids
                            // ActivityNotFoundException on devices without a dialer.
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                VdsAgent.startActivity(getContext(), intent);
                            }
                        }
                    }, start, start + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = phoneSpan;
                // A transparent highlight hides the coloured block that LinkMovementMethod draws
                // over a pressed link.
                setHighlightColor(Color.TRANSPARENT);
            }
        }

        // Null text, or text without a match, reaches super unchanged.
        super.setText(text, type);
    }
}
