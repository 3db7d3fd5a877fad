/*
 * Feeds a list view with one row per DashboardSummary_Details, showing its key and value in two
 * text views. getView reuses a recycled row through the ViewHolder stored in its tag, and inflates
 * and tags a new row only when none is given. The list is held by reference, so changes to it
 * appear only when the list view redraws; the column constants are not read here.
 */
package com.evderio.modicare.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderio.modicare.R;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.home.InvitePeopleActivity;

import java.util.List;

public class InvitePeopleViewAdapter extends BaseAdapter {
	Activity activity;
	public static final String FIRST_COLUMN = "First";
	public static final String SECOND_COLUMN = "Second";
	public static final String THIRD_COLUMN = "Third";
	public static final String FOURTH_COLUMN = "Fourth";
	List<DashboardSummary_Details> invitefriend;

	public InvitePeopleViewAdapter(InvitePeopleActivity activity,
			List<DashboardSummary_Details> invitefriend) {
		this.activity = activity;
		this.invitefriend = invitefriend;
	}

	public int getCount() {
		return invitefriend.size();

	}

	public Object getItem(int position) {
		return invitefriend.get(position);
	}

	/**
	 * Every row reports id 0, so row ids cannot tell items apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		TextView txtFirst, txtSecond;
	}

	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {

			// Inflating with no parent means the layout parameters on the row's root element are
			// not applied.
			convertView = inflater.inflate(R.layout.invite_people_item_view,
					null);

			holder = new ViewHolder();
			holder.txtFirst = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.txtSecond = (TextView) convertView
					.findViewById(R.id.tv_status);
			convertView.setTag(holder);

		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtFirst.setText(invitefriend.get(position).getSumamry_Key());
		holder.txtSecond.setText(invitefriend.get(position).getSummary_Value());

		return convertView;
	}

}
