/*
 * Shows a document image and lets the user pinch to zoom it. Touches reaching the activity go to a
 * ScaleGestureDetector, whose listener multiplies a running scale factor and applies it to the
 * image on both axes.
 */
package com.evderio.modicare.myprofile;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;

public class DocumentShowActivity extends AppCompatActivity {
    private ImageView imageView;
    /**
     * Running zoom level, starting at natural size.
     */
    private float mScaleFactor = 1.0f;
    private ScaleGestureDetector scaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_image_popup_document);
        imageView = findViewById(R.id.imageView);
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returns true so every event reaching the activity counts as handled.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            // Clamps to the 0.1–10 range: 9.0 times a step of 1.2 gives 10.8, which is stored as
            // 10.0.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            imageView.setScaleX(mScaleFactor);
            imageView.setScaleY(mScaleFactor);
            return true;
        }
    }
}
