/*
 * Renders a vertical list of sections, each row showing a title above a nested four-column grid of
 * icons filled by IconItemAdapter. A tap on an icon goes from IconItemAdapter to the row's
 * ViewHolder, which implements its click interface, and then on to the onClickItemListener given
 * to the constructor, carrying only the item's name.
 */
package com.evderio.modicare.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.utils.ItemOffsetDecoration;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {
    private List<SectionDetails> sectionDtlsList;
    /**
     * Shared by all rows and replaced on every bind, so it only ever refers to the grid adapter of
     * the last row bound.
     */
    private IconItemAdapter itemAdapter;
    private Context context;
    /**
     * Must not be null, since every icon tap is forwarded to it.
     */
    private onClickItemListener mListener;

    public interface onClickItemListener {
        void onClickIconItem(String itemName);
    }


    public SectionAdapter(Context ctx, List<SectionDetails> data, onClickItemListener iconListener) {
        sectionDtlsList = data;
        this.context = ctx;
        mListener = iconListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_section, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(sectionDtlsList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is kept as passed in, so it must be non-null, and later changes to it need a
        // notify call before they appear.
        return sectionDtlsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements IconItemAdapter.OnIconAdapterItemClickListener {
        private TextView sectionName;
        private RecyclerView itemRecyclerView;


        public ViewHolder(View v) {
            super(v);
            sectionName = (TextView) v.findViewById(R.id.section_item_text_view);
            itemRecyclerView = (RecyclerView) v.findViewById(R.id.item_recycler_view);
            // Added once per holder, so a recycled grid keeps the spacing it already has.
            itemRecyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen._4sdp));

        }

        public void bind(SectionDetails section) {
            sectionName.setText(section.getSectionTitle());
            // A fresh layout manager and adapter on every bind replace whatever a recycled row
            // showed before, unlike the decoration, which is added once in the constructor.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
            itemRecyclerView.setLayoutManager(layoutManager);
            itemAdapter = new IconItemAdapter(section.getMenuDetailsLst(), this);
            itemRecyclerView.setAdapter(itemAdapter);

        }

        @Override
        public void onClickItem(String it) {
            mListener.onClickIconItem(it);
        }
    }


}
