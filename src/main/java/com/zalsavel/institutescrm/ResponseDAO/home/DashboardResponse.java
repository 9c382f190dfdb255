/*
 * Gson model for one dashboard entry in the home reply: a display label, a module name and label,
 * icon names, a colour, a cvid and a count. HomeResponseResults holds a list of these under
 * "dashboard". Every value except count is read as a string.
 */
package com.zalsavel.institutescrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardResponse {


    @SerializedName("label")
    @Expose
    private String label;
    /**
     * modulename and modulelabel come from separate JSON keys and are kept as sent, with no link
     * checked between them.
     */
    @SerializedName("modulename")
    @Expose
    private String modulename;
    @SerializedName("iconname")
    @Expose
    private String iconname;
    /**
     * iconname and mobileicon are two independent icon strings, and either may be null if its key
     * is absent.
     */
    @SerializedName("mobileicon")
    @Expose
    private String mobileicon;
    @SerializedName("cvid")
    @Expose
    private String cvid;
    /**
     * count is a boxed Integer, so it is null when the key is absent or null in the JSON. Unboxing
     * it into an int without a null check throws NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("modulelabel")
    @Expose
    private String modulelabel;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    public String getMobileicon() {
        return mobileicon;
    }

    public void setMobileicon(String mobileicon) {
        this.mobileicon = mobileicon;
    }

    public String getCvid() {
        return cvid;
    }

    public void setCvid(String cvid) {
        this.cvid = cvid;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModulelabel() {
        return modulelabel;
    }

    public void setModulelabel(String modulelabel) {
        this.modulelabel = modulelabel;
    }
}
