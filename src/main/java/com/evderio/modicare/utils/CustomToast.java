/*
 * Shows a long-duration toast with a custom layout as soon as it is constructed, so creating an
 * instance is the whole call. The constructor inflates R.layout.custom_toast, picks a day or night
 * background and text colour from the current UI mode, sets the message, and then shows the toast.
 * No reference is kept, so the toast cannot be cancelled after it appears.
 */
package com.evderio.modicare.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.evderio.modicare.R;

public class CustomToast {

    public CustomToast(Context mContext , String message){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout is inflated as a detached view that the toast then
        // takes as its own.
        LinearLayoutCompat layout = (LinearLayoutCompat) inflater.inflate(R.layout.custom_toast,null);


        AppCompatTextView textview = (AppCompatTextView) layout.findViewById(R.id.message);
        // The mask keeps only the night bits of uiMode. With UI_MODE_NIGHT_YES the night
        // background and white text are used, and any other value, including undefined, gives the
        // day background and black text.
        if ((mContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES) {

            layout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.custom_toast_bg_night));
            textview.setTextColor(ContextCompat.getColor(mContext,R.color.white));

        } else {

            layout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.custom_toast_bg_day));
            textview.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        textview.setText(message);
        // Shown at once with LENGTH_LONG, so every new CustomToast queues one more toast on
        // screen.
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }
}
