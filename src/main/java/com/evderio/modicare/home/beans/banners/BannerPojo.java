/*
 * Gson model of one banner entry. Each field is bound to a JSON key by @SerializedName, and
 * @Expose marks it for Gson instances built to handle only exposed fields. It holds plain values
 * with getters and setters and no logic.
 */
package com.evderio.modicare.home.beans.banners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerPojo {

    /**
     * id and index are primitives, so a key missing from the JSON leaves them at 0 rather than
     * null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("ThumbImage")
    @Expose
    private String thumbImage;
    @SerializedName("BannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("MobileBannerImage")
    @Expose
    private String mobileBannerImage;
    @SerializedName("RedirectURL")
    @Expose
    private String redirectURL;
    /**
     * Start and end times are kept as the strings received; nothing here parses or compares them.
     */
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    @SerializedName("index")
    @Expose
    private int index;
    /**
     * The primitive booleans default to false when their key is absent.
     */
    @SerializedName("isFunction")
    @Expose
    private boolean isFunction;
    @SerializedName("function")
    @Expose
    private String function;
    @SerializedName("isIos")
    @Expose
    private boolean isIos;
    @SerializedName("isNonIos")
    @Expose
    private boolean isNonIos;
    @SerializedName("banner")
    @Expose
    private String banner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getMobileBannerImage() {
        return mobileBannerImage;
    }

    public void setMobileBannerImage(String mobileBannerImage) {
        this.mobileBannerImage = mobileBannerImage;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The boolean flag and the function string share the name "function": isFunction reads the
     * flag, while getFunction reads the string.
     */
    public boolean isFunction() {
        return isFunction;
    }

    /**
     * Overloaded with setFunction(String): this boolean version sets the isFunction flag and the
     * other sets the function text, so the argument type decides which field changes.
     */
    public void setFunction(boolean isFunction) {
        this.isFunction = isFunction;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isIos() {
        return isIos;
    }

    public void setIos(boolean ios) {
        isIos = ios;
    }

    public boolean isNonIos() {
        return isNonIos;
    }

    public void setNonIos(boolean nonIos) {
        isNonIos = nonIos;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
