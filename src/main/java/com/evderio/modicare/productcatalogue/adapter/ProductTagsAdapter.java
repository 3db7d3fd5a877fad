/*
 * Shows product tags as a header plus a plain-text description, converted from HTML and trimmed. A
 * description longer than 50 characters starts collapsed to its first 49 characters plus orange
 * dots. Each tap on it sends the raw description to the registered listener and then switches
 * between that short form and the full text followed by an orange read-less label. A shorter
 * description is shown in full and takes no taps.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.ProductTags;

import java.util.List;

public class ProductTagsAdapter extends RecyclerView.Adapter<ProductTagsAdapter.ProductTagsViewHolder> {

    private final Context context;
    private final List<ProductTags> tagsPojoList;
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ProductTagsAdapter(Context context, List<ProductTags> tagsPojoList) {
        this.context = context;
        this.tagsPojoList = tagsPojoList;
    }

    @Override
    public ProductTagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductTagsViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_extra_tags_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductTagsViewHolder holder, int position) {
        holder.bindTo(tagsPojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return tagsPojoList.size();
    }

    //region VH
    class ProductTagsViewHolder extends RecyclerView.ViewHolder {

        private ProductTags tagsPojo;
        private final TextView tvTagHeader;
        private final TextView jtvTagDesc;
        /**
         * True means the next call to setDescExpansion collapses the text; the flag belongs to the
         * holder, and bindTo does not reset it.
         */
        private boolean isDescExpanded = true;

        public ProductTagsViewHolder(View view) {
            super(view);

            tvTagHeader = view.findViewById(R.id.tvTagHeader);
            jtvTagDesc = view.findViewById(R.id.jtvTagDesc);
        }

        void bindTo(ProductTags tagsPojo) {
            this.tagsPojo = tagsPojo;

            // getmTagName and getmTagDescription must not be null.
            tvTagHeader.setText(tagsPojo.getmTagName().trim());
            jtvTagDesc.setText(Html.fromHtml(tagsPojo.getmTagDescription()).toString().trim());

            // The length test uses the text after HTML conversion and trimming, so tags and
            // surrounding whitespace do not count toward the 50.
            if (Html.fromHtml(tagsPojo.getmTagDescription().trim()).toString().trim().length() > 50) {
                // With isDescExpanded true, as on a new holder, this call collapses the text.
                setDescExpansion();

                jtvTagDesc.setOnClickListener(view -> {
                    itemClickListener.onItemClickListener(tagsPojo.getmTagDescription());
                    setDescExpansion();
                });
            } else {
                // Clearing the handler stops a reused holder from toggling a short description
                // with the handler set up for an earlier tag.
                jtvTagDesc.setOnClickListener(null);
            }
        }

        private void setDescExpansion() {
            // Takes characters 0 to 48 of the converted text, without trimming it first.
            CharSequence cs = Html.fromHtml(tagsPojo.getmTagDescription()).subSequence(0, 49);

            if (isDescExpanded) {
                String strDots = ". . . .";
                Spannable spannable = new SpannableString(strDots);
                spannable.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.orangeColor)),
                        0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // In the collapsed form, the 49-character prefix is followed by the orange ". . .
                // ." marker.
                jtvTagDesc.setText(cs);
                jtvTagDesc.append(spannable);
                isDescExpanded = false;
            } else {

                Spannable spannable = new SpannableString(context.getString(R.string.read_less));
                spannable.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.orangeColor)),
                        0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // In the expanded form, the full converted text loses its trailing whitespace, so
                // the read-less label follows the last word instead of any trailing newlines from
                // Html.fromHtml.
                jtvTagDesc.setText(trimTrailingWhitespace(Html.fromHtml(tagsPojo.getmTagDescription())));
                jtvTagDesc.append(spannable);
                isDescExpanded = true;
            }
        }

        /**
         * Steps i back from the end past whitespace and keeps everything before that point. For
         * "abc \n" (length 5), i stops at 2 on 'c' and the result is "abc". Text that is all
         * whitespace ends with i at -1 and gives an empty sequence, and null gives an empty
         * string.
         */
        private CharSequence trimTrailingWhitespace(CharSequence source) {
            if (source == null) return "";

            int i = source.length();

            while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
            }
            return source.subSequence(0, i + 1); //0 - starting position, i + 1 - ending position
        }
    }
    //endregion

    /*2. Interface method declaration*/
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(String desc);
    }

}
