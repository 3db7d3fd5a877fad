/*
 * Plain holder for one menu entry: a title and three int values for icon, colour and font, set in
 * the constructor and left public and mutable.
 */
package com.evderio.modicare.home;

public class MenuDetails {

    public String menuTitle;
    public int menuIcon;
    public int menuColor;
    public int menuFont;

    public MenuDetails(String menuTitle, int menuIcon, int menuColor, int menuFont) {
        this.menuTitle = menuTitle;
        this.menuIcon = menuIcon;
        this.menuColor = menuColor;
        this.menuFont = menuFont;
    }

}
