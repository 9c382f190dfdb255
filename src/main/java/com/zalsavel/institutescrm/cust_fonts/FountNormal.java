/*
 * A text view that applies the asset font fonts/san_francisco_regular.ttf from every constructor.
 * Whether it is inflated from layout XML or created in code, it therefore renders in that font.
 */
package com.zalsavel.institutescrm.cust_fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FountNormal extends AppCompatTextView {
    public FountNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public FountNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public FountNormal(Context context) {
        super(context);
        setType(context);
    }

    /**
     * A new Typeface is created from the asset for each view instance; nothing caches it between
     * rows or screens.
     */
    private void setType(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf"));
    }
}
