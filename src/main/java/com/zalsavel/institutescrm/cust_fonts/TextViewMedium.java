/*
 * A platform TextView subclass that loads the san_francisco_regular asset font in each
 * constructor. The SuppressLint annotation silences the lint check that asks for the AppCompat
 * base class instead.
 */
package com.zalsavel.institutescrm.cust_fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewMedium extends TextView {
    public TextViewMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewMedium(Context context) {
        super(context);
        setType(context);
    }

    /**
     * The font path is relative to the assets folder, and loading fails with an exception if the
     * file is absent.
     */
    private void setType(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf"));
    }
}
