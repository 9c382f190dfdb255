/*
 * Gson-read module entry and the base of ModullistResponseSuccess, so the login answer and the
 * home drawer share these three keys. id, name and label are kept as the text that was sent.
 */
package com.zalsavel.institutescrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A CRM module in the home screen's drawer.
 */
public class ModulesListResponse {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("label")
    @Expose
    private String label;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
