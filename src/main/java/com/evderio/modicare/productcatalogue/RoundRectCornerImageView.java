/*
 * Image view that clips everything it draws to a rectangle with rounded corners of radius 20 in
 * canvas pixels. Every constructor calls init, so the Path exists before the first onDraw and is
 * reused on each draw.
 */
package com.evderio.modicare.productcatalogue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends AppCompatImageView {


    private float radius = 20.0f;
    private Path path;
    private RectF rect;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }


    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is rebuilt from the current width and height on each draw, so resizing keeps
        // the corners at the view's edges.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping must come before super.onDraw, so the image pixels are cut at the rounded edge.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
