/*
 * Sizes an image view from the width it is offered, capping that width at twice the drawable's
 * intrinsic width and deriving the height from the drawable's aspect ratio; with no drawable set,
 * the normal image-view measurement applies instead.
 */
package com.evderio.modicare.company;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {

    private Context context;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final int MAX_SCALE_FACTOR = 2;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable image = getDrawable();
        if (image != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // never scale the image up beyond twice its intrinsic width
            if (width > image.getIntrinsicWidth() * MAX_SCALE_FACTOR) {
                width = image.getIntrinsicWidth() * MAX_SCALE_FACTOR;
            }

            // keep the drawable's aspect ratio
            int height = (int) Math.ceil((float) width * (float) image.getIntrinsicHeight() / (float) image.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
