package com.zalsavel.institutescrm.ResponseDAO.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login call: success with the user and modules, or the server's error text.
 */
public class LoginResponseDAO {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("result")
    @Expose
    private LoginResponseResult result;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public LoginResponseResult getResult() {
        return result;
    }
}
