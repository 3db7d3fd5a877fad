// Stand-in for oxo's TouchImageView (ooo.oxo.library.widget), which no registry serves.
// A zoomable ImageView on top of the served imagezoom library's ImageViewTouch.
package ooo.oxo.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class TouchImageView extends ImageViewTouch {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
