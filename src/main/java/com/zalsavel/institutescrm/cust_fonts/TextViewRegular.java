/*
 * A plain TextView that applies the san_francisco_regular asset font from every constructor path.
 * The lint warning about not extending the AppCompat variant is suppressed at class level.
 */
package com.zalsavel.institutescrm.cust_fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewRegular extends TextView {

    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewRegular(Context context) {
        super(context);
        setType(context);
    }

    /**
     * A missing asset file makes createFromAsset throw, which fails construction of the view.
     */
    private void setType(Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf"));
    }
}
