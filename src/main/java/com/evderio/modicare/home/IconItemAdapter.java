/*
 * Binds a list of MenuDetails to rows that each hold a DashboardMenuIconView, and reports the
 * tapped item's title to the OnIconAdapterItemClickListener passed in. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.evderio.modicare.home;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;

import java.util.List;

public class IconItemAdapter extends RecyclerView.Adapter<IconItemAdapter.ViewHolder>{
    List<MenuDetails> items;
    private OnIconAdapterItemClickListener mListener;

    public IconItemAdapter(List<MenuDetails> items, OnIconAdapterItemClickListener callback) {
        this.items = items;
        this.mListener = callback;
    }

    public interface OnIconAdapterItemClickListener {
        void onClickItem(String title);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_icon_item_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuDetails m = items.get(position);
        holder.bind(m);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final DashboardMenuIconView menuIconView;

        public ViewHolder(View itemView) {
            super(itemView);
            menuIconView = itemView.findViewById(R.id.menu);
            // The listener is set once per holder and looks up the item at click time through
            // getBindingAdapterPosition, so a recycled holder reports the item it currently shows.
            menuIconView.setOnClickListener(v -> {
                mListener.onClickItem(items.get(getBindingAdapterPosition()).menuTitle);
            });
        }

        /**
         * menuColor must be a color resource id, and menuFont a font resource id or 0, because the
         * view resolves both through resources.
         */
        public void bind(MenuDetails menu) {
            menuIconView.setIcon(menu.menuIcon);
            menuIconView.setTypeface(menu.menuFont);
            menuIconView.setTitle(menu.menuTitle);
            menuIconView.setTitleColor(menu.menuColor);
            Context ctx = menuIconView.getContext();
            // Only the item whose title exactly equals the my_modicare_shop string gets a larger
            // icon; the match is made on the displayed text.
            if (menu.menuTitle.equals(ctx.getString(R.string.my_modicare_shop))) {
                // getDimension already returns pixels, and applyDimension scales that number again
                // as dp; for example, 42 px at density 2.0 gives 84 px, which is used for both the
                // width and the height.
                int extraSize = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,  ctx.getResources().getDimension(R.dimen._21sdp),
                        ctx.getResources().getDisplayMetrics());
                Log.d("DASHBOARD", "My Modicare Shop icon width - "+extraSize);
                menuIconView.setIconDimensions(extraSize, extraSize);
            }
        }
    }
}
