/*
 * Fills a RecyclerView with banners, loading each banner's mobile image URL with Glide. The
 * imageType string given at construction chooses the item layout. "Zoomable" uses the popup item
 * layout and adds a touch handler from ImageViewZoomUtils. "Normal" or any other value uses the
 * dashboard item layout with no touch handling.
 */
package com.evderio.modicare.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.home.beans.banners.BannerPojo;
import com.evderio.modicare.utils.ImageViewZoomUtils;

import java.util.List;

public class BannersAdapter extends RecyclerView.Adapter<BannersAdapter.BannersViewHolder>{

    private final Context context;
    private final List<BannerPojo> bannerPojoList;
    /**
     * Passed to ImageViewZoomUtils on every touch event of a zoomable banner.
     */
    private final String TAG;
    private final String imageType;

    public BannersAdapter(Context context, List<BannerPojo> bannerPojoList, String TAG, String imageType) {
        this.context = context;
        this.bannerPojoList = bannerPojoList;
        this.TAG = TAG;
        this.imageType = imageType;
    }

    @Override
    public BannersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // imageType must be non-null, because equals is called on it; an unknown value falls back
        // to the dashboard layout.
        if(imageType.equals("Zoomable"))
            return new BannersViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_popup_rv_item, parent, false));
        else if(imageType.equals("Normal"))
            return new BannersViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_dash_rv_item, parent, false));
        else
            return new BannersViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_dash_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BannersViewHolder holder, int position) {
        holder.bindTo(bannerPojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return bannerPojoList.size();
    }

    class BannersViewHolder extends RecyclerView.ViewHolder{

        private final ImageView banner;
        private BannerPojo bannerPojo;

        public BannersViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }

        private void bindTo(final BannerPojo bannerPojo) {
            this.bannerPojo = bannerPojo;

            Glide.with(context).load(bannerPojo.getMobileBannerImage()).into(banner);
            // imageType is fixed for the adapter's lifetime, so either every holder gets the touch
            // listener or none does, and recycled holders never need it removed.
            if(imageType.equals("Zoomable"))
                banner.setOnTouchListener(new View.OnTouchListener() { // Image zoom utility
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        // A new ImageViewZoomUtils is built per touch event, and its return value
                        // decides whether the event is consumed.
                        return new ImageViewZoomUtils().setMotionEvents(v, ev, TAG);
                    }
                });

        }
    }
}
