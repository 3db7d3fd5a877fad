/*
 * Holds one section's labels and images as parallel arrays; ItemsGridAdapt reads both at the same
 * index and takes its cell count from the labels.
 */
package com.evderio.modicare.home;

import android.content.res.TypedArray;

public class ItemsRowModel {
    private String[] rowLabelStr;
    private TypedArray rowImg;

    public String[] getRowLabelStr() {
        return rowLabelStr;
    }

    public void setRowLabelStr(String[] rowLabelStr) {
        this.rowLabelStr = rowLabelStr;
    }

    public TypedArray getRowImg() {
        return rowImg;
    }

    public void setRowImg(TypedArray rowImg) {
        this.rowImg = rowImg;
    }
}
