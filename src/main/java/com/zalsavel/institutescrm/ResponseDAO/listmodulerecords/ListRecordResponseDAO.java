package com.zalsavel.institutescrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the module list call; the result holds the views even when success is false.
 */
public class ListRecordResponseDAO {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("result")
    @Expose
    private ListRecordResponseResult result;

    public Boolean getSuccess() {
        return success;
    }

    public ListRecordResponseResult getResult() {
        return result;
    }
}
