/*
 * Maps a JSON object with the keys ID, Description, SpecialProgramType, SpecialProgramsimg and
 * SpecialProgramsThumb onto five String fields. Gson assigns these fields directly, so the setters
 * matter only to code that builds or changes an instance by hand.
 */
package com.evderio.modicare.home.beans.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpPojo {

    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("Description")
    @Expose
    private String Description;
    @SerializedName("SpecialProgramType")
    @Expose
    private String SpecialProgramType;
    /**
     * The key is "SpecialProgramsimg" with a lowercase i, while the thumb key has a capital T;
     * each must match the JSON exactly.
     */
    @SerializedName("SpecialProgramsimg")
    @Expose
    private String SpecialProgramsimg;

    @SerializedName("SpecialProgramsThumb")
    @Expose
    private String SpecialProgramsThumb;

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this.ID is required; a bare ID = ID would
     * only assign the parameter to itself.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSpecialProgramType() {
        return SpecialProgramType;
    }

    public void setSpecialProgramType(String specialProgramType) {
        SpecialProgramType = specialProgramType;
    }

    public String getSpecialProgramsimg() {
        return SpecialProgramsimg;
    }

    public void setSpecialProgramsimg(String specialProgramsimg) {
        SpecialProgramsimg = specialProgramsimg;
    }

    public String getSpecialProgramsThumb() {
        return SpecialProgramsThumb;
    }

    public void setSpecialProgramsThumb(String specialProgramsThumb) {
        SpecialProgramsThumb = specialProgramsThumb;
    }
}
