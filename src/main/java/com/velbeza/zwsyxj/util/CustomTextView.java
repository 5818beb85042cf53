/*
 * A TextView that is always drawn bold, whatever typeface the layout sets.
 */
package com.velbeza.zwsyxj.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Bold title text of the VIP-limit dialog (tanc_vip_limit).
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        // Passing the theme's textViewStyle, rather than 0, keeps the theme's default text
        // appearance for inflated views.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the current typeface family and only adds bold. The style is applied after super,
        // so it overrides any textStyle set in the layout.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
