/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a tap ends over that icon. init takes the right compound drawable from the
 * layout, or loads a named resource if there is none, then hides it. It also registers the view as
 * its own focus and text listener. onFocusChange and onTextChanged then toggle the icon, and
 * onTouchEvent treats a tap as a clear only while the icon is showing.
 */
package com.meta.android.internal.sdk.realname.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meta.android.sdk.realname.game.mix.util.ResourceUtils;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept even while hidden; setClearIconVisible swaps it in and out of the right
     * compound-drawable slot.
     */
    public Drawable mClearDrawable;
    /**
     * Last state reported to onFocusChange; onTextChanged changes the icon only while this is
     * true, so edits to an unfocused field leave it hidden.
     */
    public boolean isFocus = false;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ResourceUtils.getDrawable(getContext(), "m233_delete_input");
        }
        // setCompoundDrawables draws a drawable only within its own bounds, so they are set once
        // here to the intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Starts hidden, so even a right drawable given in the layout appears only once focus and
        // text are both present.
        setClearIconVisible(false);
        // A view holds a single OnFocusChangeListener, so setting another one later stops the
        // focus-driven toggling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean isVisible) {
        Drawable right = isVisible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and replaces only index 2, the right slot.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        isFocus = hasFocus;
        String text = getText().toString();
        // Losing focus always hides the icon; gaining it shows the icon only if text is already
        // there.
        boolean isClear = isFocus && text.length() > 0;
        setClearIconVisible(isClear);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFocus) {
            boolean notEmpty = !TextUtils.isEmpty(s);
            setClearIconVisible(notEmpty);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The slot is read rather than mClearDrawable, so while the icon is hidden the slot is
            // null and right-edge taps act as normal.
            Drawable clearDrawable = getCompoundDrawables()[2];
            if (clearDrawable == null) {
                return super.onTouchEvent(event);
            }
            float x = event.getX();
            // A tap near the right edge (where the clear icon sits) clears the text
            boolean isClear = x > getWidth() - getTotalPaddingRight() - 20 && x < getWidth();
            if (isClear) {
                // This fires onTextChanged, which hides the icon while focused; the event still
                // goes on to the superclass below.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
