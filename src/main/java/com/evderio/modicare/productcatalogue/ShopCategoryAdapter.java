/*
 * RecyclerView adapter that shows each Category as a tile with a name and an image loaded by
 * Glide. A tap on a tile opens ProductListActivity with that category's id and name.
 * onBindViewHolder fills the tile from the list entry at the given position, sets the click
 * listener and makes the image height equal to its width. ViewHolder caches the two views so each
 * bind can reach them without searching the layout again.
 */
package com.evderio.modicare.productcatalogue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.Category;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ViewHolder> {

    private List<Category> shopCategoryDetailsList;
    private Context _ctx;

    public ShopCategoryAdapter(Context context, List<Category> categories) {
        _ctx = context;
        this.shopCategoryDetailsList = categories;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_category_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The category is final so that the click listener created below can capture it.
        final Category category = shopCategoryDetailsList.get(position);

        // The name is set only when it is non-empty; otherwise the recycled holder keeps whatever
        // text it showed last.
        if (!TextUtils.isEmpty(category.getmCategoryname())) {
            holder.categoryName.setText(category.getmCategoryname());
        }

        // The test is on the category image field, but Glide loads the mobile image URL into the
        // view.
        if (!TextUtils.isEmpty(category.getmCategoryImage())) {
            Glide.with(holder.categoryImg.getContext()).load(category.getmMobileImage()).into(holder.categoryImg);
        }

        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // category it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tiles with an empty name ignore taps.
                if (!TextUtils.isEmpty(category.getmCategoryname())) {

                    int masterCategoryID = category.getmCategoryid();
                    String categoryName = category.getmCategoryname();
                    Intent intent;

                    // Whichever branch runs, ProductListActivity receives the int id under
                    // MASTERCATEGORYID and the name under Categoryname.
                    if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
                        intent = new Intent(holder.itemView.getContext(), ProductListActivity.class);
                        intent.putExtra("MASTERCATEGORYID", masterCategoryID);
                        intent.putExtra("Categoryname", categoryName);
                        holder.itemView.getContext().startActivity(intent);
                    } else {
                        if (Utils.getView_method().equalsIgnoreCase("Tabular")) {

                            intent = new Intent(holder.itemView.getContext(), ProductListActivity.class);
                            intent.putExtra("MASTERCATEGORYID", masterCategoryID);
                            intent.putExtra("Categoryname", categoryName);
                            holder.itemView.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(holder.itemView.getContext(), ProductListActivity.class);
                            intent.putExtra("MASTERCATEGORYID", masterCategoryID);
                            intent.putExtra("Categoryname", categoryName);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    }

                }

            }
        });

        // Make the category image square
        ViewGroup.LayoutParams layoutParams = holder.categoryImg.getLayoutParams();
        // The width value is copied as it stands, so a width of 240 px gives a height of 240 px.
        // If the layout uses MATCH_PARENT or WRAP_CONTENT, the height takes that same mode instead
        // of a matching pixel size.
        layoutParams.height = layoutParams.width;
        holder.categoryImg.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it follows the caller's changes
        // to that list.
        return shopCategoryDetailsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private ImageView categoryImg;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            categoryImg = itemView.findViewById(R.id.categoryImg);
        }
    }


}
