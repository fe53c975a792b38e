package com.ixremex.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixremex.app.HfaxApplication;

/**
 * 用DIN字体显示数字（金额）的TextView
 */
public class TextViewAlternateBold extends AppCompatTextView {

    public TextViewAlternateBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The DIN typeface is loaded from the assets in HfaxApplication.onCreate.
        setTypeface(HfaxApplication.getDinTypeface());
    }
}
