/*
 * A text view that swaps in a font loaded from the app's assets. It does this in each of its three
 * constructors, so views inflated from XML and views built in code both get the font.
 */
package com.zalsavel.institutescrm.cust_fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontRegularBold extends AppCompatTextView {
    public FontRegularBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public FontRegularBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public FontRegularBold(Context context) {
        super(context);
        setType(context);
    }

    /**
     * Typeface.createFromAsset reads fonts/san_francisco_regular.ttf again for every instance, and
     * it throws if that asset is missing.
     */
    private void setType(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf"));
    }
}
