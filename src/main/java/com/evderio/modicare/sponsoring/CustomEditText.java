/*
 * Adds no behaviour to AppCompatEditText. Each constructor passes straight to its parent, so the
 * view can be built from code, from XML attributes, or with a default style attribute.
 */
package com.evderio.modicare.sponsoring;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit text that layouts name as com.evderio.modicare.sponsoring.CustomEditText.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form and passes in the attributes from the XML.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
