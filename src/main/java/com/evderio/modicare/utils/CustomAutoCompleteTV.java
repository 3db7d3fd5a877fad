/*
 * Offers an auto-complete text field whose suggestion picks never change the typed text.
 */
package com.evderio.modicare.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTV extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left empty, so choosing an item from the dropdown leaves the field's current text as the
     * user typed it.
     */
    @Override
    protected void replaceText(CharSequence text) {

    }
}
