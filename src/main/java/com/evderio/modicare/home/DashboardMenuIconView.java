/*
 * A compound view that inflates an icon and a title into itself and fills them from the
 * DashboardMenuIconView styleable attributes in XML, using defaults where an attribute is missing.
 * Its public setters let IconItemAdapter restyle the same view for each menu item it binds.
 */
package com.evderio.modicare.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evderio.modicare.R;

public class DashboardMenuIconView extends LinearLayout {
    ImageView img;
    TextView txtTitle;
    Context _ctx;

    public DashboardMenuIconView(Context context) {
        // Delegates with null attributes, so every styleable value takes its default.
        this(context, null);
    }

    public DashboardMenuIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _ctx = context;
        initViews(attrs);
    }

    public void initViews(AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) _ctx.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated children direct children of this LinearLayout, so
        // the findViewById calls below find them.
        inflater.inflate(R.layout.dashboard_menu_icon_view, this, true);

        // Attributes are read by raw index into the styleable array: 0 is the typeface resource, 2
        // the icon, 3 the title and 4 the title color, while index 1 is not read; reordering the
        // styleable's attributes would shift these.
        TypedArray typedArray = _ctx.obtainStyledAttributes(attrs, R.styleable.DashboardMenuIconView, 0, 0);
        String title = typedArray.getString(3);
        int icon = typedArray.getResourceId(2,
                R.drawable.bandan_logo);
        int titleColor = typedArray.getResourceId(4,
                R.color.colorBlack);
        // A value of 0 means no font, and setTypeface then leaves the TextView's typeface
        // unchanged.
        int typefaceResId = typedArray.getResourceId(0, 0);
        // Recycled before the views are touched; the values read above are plain copies.
        typedArray.recycle();

        txtTitle = findViewById(R.id.menu_title);
        img = findViewById(R.id.menu_icon);

        setTitle(title);
        setTitleColor(titleColor);
        setTypeface(typefaceResId);
        setIcon(icon);
    }

    public void setTitle(String title){
        txtTitle.setText(title);
    }

    /**
     * Takes a color resource id, not an ARGB value, because it resolves the id through
     * getResources.
     */
    public void setTitleColor(int color){txtTitle.setTextColor(getResources().getColor(color));}

    public void setIcon(int res){
        img.setImageResource(res);
    }

    public void setTypeface(int typefaceResId){
        if (typefaceResId > 0) {
            Typeface myTypeface = ResourcesCompat.getFont(getContext(), typefaceResId);
            txtTitle.setTypeface(myTypeface);
        }
    }

    public void setIconDimensions(int width, int height){
        // Replaces the icon's layout params with new LinearLayout.LayoutParams of the given pixel
        // size, which discards any margins or gravity it had before.
        img.setLayoutParams(new LayoutParams(width, height));
    }
}
