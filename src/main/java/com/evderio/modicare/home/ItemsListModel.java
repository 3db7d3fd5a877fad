/*
 * Read-only pair of a label string and an ItemsRowModel; nothing in the class itself sets either
 * field.
 */
package com.evderio.modicare.home;

public class ItemsListModel {
    private String labelStr;
    private ItemsRowModel itemsRowModel;

    public String getLabelStr() {
        return labelStr;
    }

    public ItemsRowModel getItemsRowModel() {
        return itemsRowModel;
    }
}
