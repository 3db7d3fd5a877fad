/*
 * Builds and shows a dialog as soon as the object is constructed. The object keeps no reference to
 * the dialog, which stays until its close button or the activity ends it. Glide loads the image
 * into the dialog asynchronously, so the popup can appear before the picture does. Each touch
 * event on the image is passed to a new ImageViewZoomUtils instance.
 */
package com.evderio.modicare.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;

/**
 * Constructing it shows the image at imageUrl in a full-screen popup, pinch-zoomable, with a
 * close button (the layout LiteratureDescActivity's popup uses).
 */
public class ZoomInOut {

    public ZoomInOut(Activity activity, String tag, String imageUrl) {
        Log.d(tag, "ZoomInOut - " + imageUrl);
        Dialog popupDialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView; called after the content is set,
        // it throws AndroidRuntimeException.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup_lit_desc);

        ImageView ivSelected = popupDialog.findViewById(R.id.ivSelected);
        ImageView ivClose = popupDialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(view -> popupDialog.dismiss());
        // A new ImageViewZoomUtils is created for every touch event, and its return value decides
        // whether the event is consumed.
        ivSelected.setOnTouchListener((v, ev) -> new ImageViewZoomUtils().setMotionEvents(v, ev, tag));

        Glide.with(activity).load(imageUrl).into(ivSelected);

        // The transparent background and the MATCH_PARENT size are set on the window before show,
        // so the layout's own background fills the whole screen instead of the default dialog
        // frame.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupDialog.show();
    }
}
