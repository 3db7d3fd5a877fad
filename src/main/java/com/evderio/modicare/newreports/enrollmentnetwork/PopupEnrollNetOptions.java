/*
 * Shows a dialog listing report columns in a RecyclerView so the user can choose which ones are
 * displayed, then hands the edited list back to the caller. One constructor fetches the columns
 * through GetEnrollNetColumns and keeps only the active entries. The other copies a list the
 * caller supplies. Save posts the names of the hidden columns through SaveEnrollNetColumns and
 * closes the dialog only once the server confirms. Submit returns the list at once without a
 * network call. Both buttons call the dismiss callback unconditionally, so setPopupDismissCallback
 * must be called before the user can press either one.
 */
package com.evderio.modicare.newreports.enrollmentnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPojo;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPostBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PopupEnrollNetOptions {

    private final Activity activity;
    private final String tag;
    private final String mcaNo;
    private final String ym;
    /**
     * Starts empty and is filled by whichever constructor runs. The adapter is given this same
     * list object, and Save reads each entry's isDisplay flag from it at the moment of the click.
     */
    private List<ENColumnsPojo> popupPojoList = new ArrayList<>();
    private RecyclerView rvOptions;
    /**
     * Package-private and assigned in setUpPopUp; the button handlers use it to close the dialog.
     */
    Dialog optionsDialog;
    private OnPopupDismissCallback popupDismissCallback;

    public void setPopupDismissCallback(OnPopupDismissCallback popupDismissCallback) {
        this.popupDismissCallback = popupDismissCallback;
    }

    public PopupEnrollNetOptions(Activity activity, String tag, String mcaNo, String ym) {
        this.activity = activity;
        this.tag = tag;
        this.mcaNo = mcaNo;
        this.ym = ym;
        // The dialog is built only after this asynchronous fetch answers, so nothing is shown if
        // the fetch fails.
        new GetEnrollNetColumns(activity, tag, mcaNo, ym).setApiResultCallback(new GetEnrollNetColumns.ApiResultCallback() {
            @Override
            public void onResponse(List<ENColumnsPojo> pojoList) {
                // Stops the dialog from being built and shown on an activity that is already going
                // away.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Log.d(tag, "pojoList.size - " + pojoList.size());
                popupPojoList = pojoList;
                checkForActives();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Deletes entries in place through the iterator, which avoids ConcurrentModificationException.
     * For example, A (active), B (inactive) and C (active) leave A and C, and the dialog is then
     * built from that shorter list.
     */
    private void checkForActives() {
        Iterator<ENColumnsPojo> iterator = popupPojoList.iterator();
        while (iterator.hasNext()) {
            ENColumnsPojo cp = iterator.next();
            if (!cp.isActive()) {
                Log.d(tag, "pojo removed - " + cp.getColumnNameDisplay());
                iterator.remove();
            }
        }
        setUpPopUp();
    }

    public PopupEnrollNetOptions(Activity activity, String tag, List<ENColumnsPojo> list, String mcaNo, String ym) {
        this.activity = activity;
        this.tag = tag;
        this.mcaNo = mcaNo;
        this.ym = ym;
        initializeList(list);
    }

    /**
     * Each entry is copied into a new ENColumnsPojo, so setting fields on these entries does not
     * alter the caller's objects.
     */
    private void initializeList(List<ENColumnsPojo> list) {
        for (ENColumnsPojo enColumnsPojo : list) {
            ENColumnsPojo pojo = new ENColumnsPojo();
            pojo.setSNO(enColumnsPojo.getSNO());
            pojo.setMasterSNo(enColumnsPojo.getMasterSNo());
            pojo.setSNo(enColumnsPojo.getSNo());
            pojo.setColumnNameDisplay(enColumnsPojo.getColumnNameDisplay());
            pojo.setColumnName(enColumnsPojo.getColumnName());
            pojo.setDisplay(enColumnsPojo.isDisplay());
            pojo.setActive(enColumnsPojo.isActive());
            pojo.setColWidth(enColumnsPojo.getColWidth());
            pojo.setVersions(enColumnsPojo.getVersions());
            popupPojoList.add(pojo);
        }
        setUpPopUp();
    }

    /**
     * Runs only after popupPojoList is filled, because initializeAdapter binds the list to the
     * RecyclerView and then shows the dialog.
     */
    private void setUpPopUp() {
        optionsDialog = new Dialog(activity);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.popup_enroll_network_options);

        optionsDialog.findViewById(R.id.ivClose).setOnClickListener(view -> optionsDialog.dismiss());

        optionsDialog.findViewById(R.id.btnSave).setOnClickListener(view -> {

            ENColumnsPostBody body = new ENColumnsPostBody();
            body.setMcano(mcaNo);
            // Comma-separated list of the columns the user chose to hide
            StringBuilder builder = new StringBuilder();
            // For example, if A is displayed and B and C are hidden, the result is "B,C," with a
            // trailing comma. If every column is displayed, the result is an empty string.
            for (ENColumnsPojo pojo : popupPojoList) {
                if (!pojo.isDisplay()) {
                    builder.append(pojo.getColumnNameDisplay());
                    builder.append(",");
                }
            }
            body.setColnames(builder.toString());
            new SaveEnrollNetColumns(activity, tag, mcaNo, ym, body).setApiResultCallback(new SaveEnrollNetColumns.ApiResultCallback() {
                @Override
                public void onResponse() {
                    Toast.makeText(activity, "Preferences saved successfully.",
                            Toast.LENGTH_LONG).show();

                    // This runs only on a confirmed save; on failure the dialog stays open with
                    // the list unchanged.
                    popupDismissCallback.onPopupDismissed(popupPojoList);
                    optionsDialog.dismiss();
                }

                @Override
                public void onFailure() {

                }
            });
        });

        // Returns the current list and closes the dialog without saving it to the server.
        optionsDialog.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            popupDismissCallback.onPopupDismissed(popupPojoList);
            optionsDialog.dismiss();
        });

        rvOptions = optionsDialog.findViewById(R.id.rvOptions);
        initializeAdapter();
    }

    private void initializeAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity.getBaseContext(), LinearLayoutManager.VERTICAL, false);
        rvOptions.setLayoutManager(mLayoutManager);
        EnrollNetOptionsAdapter adapter = new EnrollNetOptionsAdapter(activity.getBaseContext(), tag, popupPojoList);
        rvOptions.setAdapter(adapter);
        // The transparent window background lets the layout's own background show, and the dialog
        // is stretched to full width and centred.
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        optionsDialog.getWindow().setGravity(Gravity.CENTER);
        optionsDialog.show();
        // Back press and ivClose both dismiss the dialog without calling popupDismissCallback, so
        // the caller only hears about Save or Submit.
        optionsDialog.setCancelable(true);
    }

    public interface OnPopupDismissCallback {
        void onPopupDismissed(List<ENColumnsPojo> pojoList);
    }
}
