/*
 * Draws a pill-shaped switch whose track is buttonColor when checked and grey when not, with a
 * white thumb at the right or left end. The SwButton XML attributes set the starting state, the
 * colour and canCheck. A click flips checked through setChecked, which redraws and notifies the
 * listener.
 */
package com.velbeza.zwsyxj.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velbeza.zwsyxj.R;

/** An on/off switch: a tap toggles it (when canCheck), and the listener hears the new state. */
public class StateChangeButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /**
     * When false, taps change nothing, but setChecked called from code still works.
     */
    private boolean canCheck = true;
    private int buttonColor = 0xFF1E6FFF;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public StateChangeButton(Context context) {
        this(context, null);
    }

    public StateChangeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwButton);
            checked = a.getBoolean(R.styleable.SwButton_buttonCheck, false);
            buttonColor = a.getColor(R.styleable.SwButton_buttonColor, buttonColor);
            canCheck = a.getBoolean(R.styleable.SwButton_canCheck, true);
            a.recycle();
        }
        setClickable(true);
        setOnClickListener(v -> {
            if (canCheck) setChecked(!checked);
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
        // The listener hears every setChecked call, including calls from code and calls that keep
        // the same value.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp unless the parent's spec fixes or caps the size; at density 3 that
        // is 132 by 72 px.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? buttonColor : 0xFFCCCCCC);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb radius is 3 px less than half the height, which leaves a ring of track around
        // it. Example: w 132 and h 72 give r 36, so the thumb is centred at x 96 when checked or x
        // 36 when not, with radius 33.
        canvas.drawCircle(checked ? w - r : r, r, r - 3, paint);
    }
}
