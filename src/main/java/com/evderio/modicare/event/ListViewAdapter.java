/*
 * Shows two parallel string lists as rows: the name at each position from mLst and the status at
 * the same position from statuslist. The row count comes from mLst alone, so statuslist must be at
 * least as long or getView throws IndexOutOfBoundsException. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.evderio.modicare.event;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderio.modicare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	Activity activity;
	public static final String FIRST_COLUMN = "First";
	public static final String SECOND_COLUMN = "Second";
	public static final String THIRD_COLUMN = "Third";
	public static final String FOURTH_COLUMN = "Fourth";
	List<String> mLst;
	List<String> statuslist;

	public ListViewAdapter(Activity activity, List<String> mLst,
			List<String> statuslist) {
		this.activity = activity;
		this.mLst = mLst;
		this.statuslist = statuslist;

	}

	@Override
	public int getCount() {
		return mLst.size();

	}

	@Override
	public Object getItem(int position) {
		return mLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	private class ViewHolder {
		TextView txtFirst, txtSecond;
	}

	/**
	 * This public field is not read or written anywhere in this class.
	 */
	public ArrayList<HashMap<String, String>> list;

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.documents_item_view, null);

			holder = new ViewHolder();
			holder.txtFirst = (TextView) convertView
					.findViewById(R.id.tv_doc_name);
			holder.txtSecond = (TextView) convertView
					.findViewById(R.id.tv_status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtFirst.setText(mLst.get(position));
		holder.txtSecond.setText(statuslist.get(position));

		return convertView;
	}

}
