package com.zalsavel.institutescrm.ResponseDAO.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a saved position: the success text, or the error text.
 */
public class LocationResponseDAO {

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
