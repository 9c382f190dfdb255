/*
 * Gson-read pair for one row of a detail block. Both values arrive as text and stay null when the
 * answer omits the key.
 */
package com.zalsavel.institutescrm.ResponseDAO.detailview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One label and value of a detail block.
 */
public class DetailViewResponseList {

    @SerializedName("fieldlabel")
    @Expose
    private String fieldlabel;

    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;

    public String getFieldlabel() {
        return fieldlabel;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }
}
