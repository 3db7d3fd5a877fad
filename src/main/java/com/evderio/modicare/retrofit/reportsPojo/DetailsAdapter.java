/*
 * Fills a RecyclerView with rows that pair a label with a value, inflating one downlinelist_item
 * layout per row and filling it in onBindViewHolder. getRemoveQuotes strips surrounding quotes
 * from each value. A row gets a bold, coloured value with an info icon when its key mentions other
 * taxable or other non taxable and its value is not "0", and a click on that value is reported
 * through OnRecyclerItemClickListener. Every other row with a value is reset to the plain style,
 * because row views are reused across positions.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import java.util.List;

/**
 * Shows one key/value row per MyProfileDetails. The list is kept by reference, so changes to it
 * require a notify call.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
    List<MyProfileDetails> keyValuePairDataList;
    Context context;
    /**
     * Only the click handler of a highlighted value calls this listener, so it must be set before
     * such a value can be tapped.
     */
    private OnRecyclerItemClickListener itemClickListener;
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DetailsAdapter(List<MyProfileDetails> keyValuePairDataList, Context context) {
        this.keyValuePairDataList = keyValuePairDataList;
        this.context = context;
    }

    @Override
    public DetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself;
        // parent is still passed so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.downlinelist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailsAdapter.ViewHolder holder, int position) {
        MyProfileDetails data =keyValuePairDataList.get(position);

        // The placeholder keeps strKey non-null for the toLowerCase checks below, and because it
        // contains neither phrase, a row without a key gets the plain style.
        String strKey="unavailable";
        if(data.getKey()!=null && !TextUtils.isEmpty(data.getKey())){
            holder.key.setText(data.getKey());
            strKey =  data.getKey();
        }

        if(data.getValue()!=null && !TextUtils.isEmpty(data.getValue())){
            String strValue =  getRemoveQuotes(data.getValue());
            holder.value.setText(strValue);
            // A key such as "Other Non Taxable" lowercases to "other non taxable", which does not
            // contain "other taxable", so the listener gets true for taxable rows and false for
            // non taxable ones.
            boolean otherTaxable=strKey.toLowerCase().contains("other taxable");
            // Non-zero "other taxable" / "other non taxable" values are shown as clickable info
            if(strKey.toLowerCase().contains("other taxable") || strKey.toLowerCase().contains("other non taxable")){
                // The test is an exact string match after quote removal: "0" gets the plain style,
                // while "0.00" or " 0" count as non-zero and are highlighted.
                if(!strValue.equals("0")){
                    holder.value.setTypeface(ResourcesCompat.getFont(context, R.font.montserratsemibold),Typeface.BOLD);
                    holder.value.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_ol, 0);
                    holder.value.setOnClickListener(v -> itemClickListener.onItemClickListener(otherTaxable));
                }else{
                    // Both plain branches reset font, colour, icon and click handler because a
                    // recycled ViewHolder may still carry the highlighted style and listener from
                    // an earlier row.
                    holder.value.setTypeface(ResourcesCompat.getFont(context,R.font.montserratregular),Typeface.NORMAL);// Typeface.NORMAL/BOLD/ITALIC/BOLD_ITALIC
                    holder.value.setTextColor(ContextCompat.getColor(context, R.color.lblackColor));
                    holder.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.value.setOnClickListener(v -> {

                    });
                }
            }else{
                holder.value.setTypeface(ResourcesCompat.getFont(context,R.font.montserratregular),Typeface.NORMAL);// Typeface.NORMAL/BOLD/ITALIC/BOLD_ITALIC
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.lblackColor));
                holder.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.value.setOnClickListener(v -> {

                });
            }
        }else{
            holder.value.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return keyValuePairDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView key;
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            key =itemView.findViewById(R.id.key);
            value =itemView.findViewById(R.id.value);
        }


    }


    /**
     * The regex removes at most one quote at the start and one at the end, so a value written as
     * "12" with quotes, or with only the leading one, becomes 12, and quotes inside the text stay.
     */
    private String getRemoveQuotes(String value){
        String strValue = value.replaceAll("^\"|\"$", "");
        return strValue;
    }
    /**
     * The flag is true when the tapped row's key contains "other taxable" and false for "other non
     * taxable".
     */
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(boolean otherTaxable);
    }
}
