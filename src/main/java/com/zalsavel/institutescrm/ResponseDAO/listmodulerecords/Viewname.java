/*
 * Gson-read pair from a list answer: the view's id as cvid and its display name as viewname. Both
 * are text and are null when the key is missing.
 */
package com.zalsavel.institutescrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A custom view (filter) of a module.
 */
public class Viewname {

    @SerializedName("cvid")
    @Expose
    private String cvid;

    @SerializedName("viewname")
    @Expose
    private String viewname;

    public String getCvid() {
        return cvid;
    }

    public String getViewname() {
        return viewname;
    }
}
