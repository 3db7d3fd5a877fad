/*
 * Maps a JSON object with the keys NewsID, description, NewsType, NewsThumb and Newsimg onto five
 * String fields. Gson matches keys by exact case, so a "newsID" key would leave NewsID null.
 */
package com.evderio.modicare.home.beans.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NpnPojo {

    @SerializedName("NewsID")
    @Expose
    private String NewsID;
    /**
     * Unlike the other keys here, "description" starts lowercase, so its setter needs this. to
     * tell the field from its parameter.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("NewsType")
    @Expose
    private String NewsType;
    @SerializedName("NewsThumb")
    @Expose
    private String NewsThumb;
    /**
     * The key and the field are both "Newsimg" with a lowercase i, so a JSON key spelled "NewsImg"
     * would not reach this field.
     */
    @SerializedName("Newsimg")
    @Expose
    private String Newsimg;

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public String getNewsThumb() {
        return NewsThumb;
    }

    public void setNewsThumb(String newsThumb) {
        NewsThumb = newsThumb;
    }

    public String getNewsimg() {
        return Newsimg;
    }

    public void setNewsimg(String newsimg) {
        Newsimg = newsimg;
    }

}
