/*
 * Presents the activity's label-to-items map in an ExpandableListView: each key, in insertion
 * order, is a group header and each item under it is a child row. Group and child lookups find a
 * key by its position in the key set, so positions follow whatever the map holds when the view
 * asks. Tapping a row opens FullViewNotification with the item's fields as extras and then
 * finishes the host activity.
 */
package com.evderio.modicare.newnotificication;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;

import java.util.LinkedHashMap;
import java.util.List;

public class NotificationExpListAdapter implements ExpandableListAdapter {
    private Context _ctx;
    private LinkedHashMap<String, List<NotificationPojo>> hashMap = new LinkedHashMap<>();

    private onClickItemNotification onClickItemNotification;

    /**
     * Keeps the caller's map object itself rather than a copy, so changes the activity makes show
     * on the next redraw.
     */
    public NotificationExpListAdapter(Context ctx, LinkedHashMap<String, List<NotificationPojo>> hashMap, onClickItemNotification onClickItemNotification) {
        this.hashMap = hashMap;
        this._ctx = ctx;
        this.onClickItemNotification = onClickItemNotification;
    }

    @Override
    public int getGroupCount() {
        return hashMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // keySet().toArray() follows the LinkedHashMap's insertion order, matching getGroup. Each
        // lookup builds a new array holding every key.
        return hashMap.get(hashMap.keySet().toArray()[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return hashMap.keySet().toArray()[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return hashMap.get(hashMap.keySet().toArray()[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view does not use
        // ids to track rows across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group = getGroup(groupPosition).toString();

        // A new header view is inflated on every call, and convertView is not reused.
        convertView = View.inflate(_ctx, R.layout.notification_header_view, null);

        TextView txtHeader = (TextView) convertView
                .findViewById(R.id.txtHeader);
        txtHeader.setText(group);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = View.inflate(_ctx, R.layout.notification_chid_view, null);

        TextView txtChild = convertView.findViewById(R.id.txtChild);
        LinearLayout ll_main = convertView.findViewById(R.id.ll_main);
        ImageView imgStatus = (ImageView) convertView.findViewById(R.id.imgStatus);

        final NotificationPojo NotificationPojo = (NotificationPojo) getChild(groupPosition, childPosition);

        // hasRead is text. Only "true", in any letter case, greys the status dot; anything else,
        // including an empty value, shows it orange.
        if (NotificationPojo.getHasRead().equalsIgnoreCase("true")) {
            imgStatus.setColorFilter(_ctx.getResources().getColor(R.color.grey_DEDEDE));
        } else {
            imgStatus.setColorFilter(_ctx.getResources().getColor(R.color.orangeColor));
        }

        // The message text is rendered as HTML. The flags overload exists from API 24 (N), and
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtChild.setText(Html.fromHtml(NotificationPojo.getMessageText(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtChild.setText(Html.fromHtml(NotificationPojo.getMessageText()));
        }

        // Clicks are handled on the row layout itself; isChildSelectable returns false, so the
        // list's own child-click path is not used.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent view = new Intent(ll_main.getContext(), FullViewNotification.class);
                view.putExtra("MCA", NotificationActivity.mcaNumber);
                view.putExtra("ID", NotificationPojo.getNotificationID());
                view.putExtra("MID", NotificationPojo.getMessageId());
                view.putExtra("MTITLE", NotificationPojo.getMessageTitle());
                view.putExtra("MTEXT", NotificationPojo.getMessageText());
                view.putExtra("MTYPE", NotificationPojo.getMessageType());
                view.putExtra("MURL", NotificationPojo.getMessageUrl());
                view.putExtra("MHREAD", NotificationPojo.getHasRead());
                view.putExtra("MDATE", NotificationPojo.getNotificationDate());
                view.putExtra("MREADDATE", NotificationPojo.getReadDate());
                ll_main.getContext().startActivity(view);
                // Finishes the host 10 ms after starting the detail screen. The cast requires the
                // row's context to be an AppCompatActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((AppCompatActivity) ll_main.getContext()).finish();
                    }
                }, 10);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Observers are not stored, so data-change notices never reach the view. The activity sets a
     * new adapter instead.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * Callback interface that NotificationActivity implements and passes in through the
     * constructor.
     */
    public interface onClickItemNotification {

        void onClickItem(int pos, int pos1);
    }


}
