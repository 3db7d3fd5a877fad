/*
 * Holds one section's title and the menu items shown in its icon grid; SectionAdapter reads both
 * through the getters when it binds a row.
 */
package com.evderio.modicare.home;

import java.util.List;

public class SectionDetails {

    public String sectionTitle;
    /**
     * Passed unchanged to IconItemAdapter when the section is bound.
     */
    public List<MenuDetails> menuDetailsLst;

    public SectionDetails(String sectionTitle, List<MenuDetails> menuDetailsLst) {
        this.sectionTitle = sectionTitle;
        this.menuDetailsLst = menuDetailsLst;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public List<MenuDetails> getMenuDetailsLst() {
        return menuDetailsLst;
    }

    public void setMenuDetailsLst(List<MenuDetails> menuDetailsLst) {
        this.menuDetailsLst = menuDetailsLst;
    }
}
