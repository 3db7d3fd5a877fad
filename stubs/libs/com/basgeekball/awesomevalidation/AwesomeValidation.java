// Stand-in for AwesomeValidation (com.basgeekball.awesomevalidation), which no registry serves.
// Checks each registered field's text against its pattern; a failed field gets the error text and the set colour.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<Item> items = new ArrayList<>();
    private int color;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgResId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgResId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgResId) {
        items.add(new Item(activity, viewId, pattern, errMsgResId));
    }

    /** Returns true only if every registered field matches its pattern. */
    public boolean validate() {
        boolean valid = true;
        for (Item item : items) {
            View view = item.activity.findViewById(item.viewId);
            TextInputLayout layout = null;
            if (view instanceof TextInputLayout) {
                layout = (TextInputLayout) view;
                view = layout.getEditText();
            }
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView field = (TextView) view;
            if (item.textColors == null) {
                item.textColors = field.getTextColors();
            }
            boolean matches = item.pattern.matcher(field.getText().toString()).matches();
            String error = matches ? null : item.activity.getString(item.errMsgResId);
            if (layout != null) {
                layout.setError(error);
            } else {
                field.setError(error);
            }
            if (style == ValidationStyle.COLORATION) {
                if (matches) {
                    field.setTextColor(item.textColors);
                } else {
                    field.setTextColor(color);
                }
            }
            valid &= matches;
        }
        return valid;
    }

    private static class Item {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int errMsgResId;
        ColorStateList textColors;

        Item(Activity activity, int viewId, Pattern pattern, int errMsgResId) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.errMsgResId = errMsgResId;
        }
    }
}
