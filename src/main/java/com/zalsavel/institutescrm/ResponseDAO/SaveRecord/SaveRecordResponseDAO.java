package com.zalsavel.institutescrm.ResponseDAO.SaveRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a save: the success text, or the error text.
 */
public class SaveRecordResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("error")
    @Expose
    private String error;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
