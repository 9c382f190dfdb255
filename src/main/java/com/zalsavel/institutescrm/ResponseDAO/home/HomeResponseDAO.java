/*
 * Gson model for the top level of the home reply: two feature flags held as strings, a Boolean
 * success flag, and a nested HomeResponseResults that carries the module and dashboard lists.
 */
package com.zalsavel.institutescrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponseDAO {


    /**
     * enablelocation and enablecalls are strings, not booleans, so callers must compare their text
     * rather than test them as flags.
     */
    @SerializedName("enablelocation")
    @Expose
    private String enablelocation;
    @SerializedName("enablecalls")
    @Expose
    private String enablecalls;
    /**
     * success is a boxed Boolean and is null when the key is absent, so
     * Boolean.TRUE.equals(getSuccess()) avoids an unboxing NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("result")
    @Expose
    private HomeResponseResults result;

    public String getEnablelocation() {
        return enablelocation;
    }

    public void setEnablelocation(String enablelocation) {
        this.enablelocation = enablelocation;
    }

    public String getEnablecalls() {
        return enablecalls;
    }

    public void setEnablecalls(String enablecalls) {
        this.enablecalls = enablecalls;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public HomeResponseResults getResult() {
        return result;
    }

    public void setResult(HomeResponseResults result) {
        this.result = result;
    }
}
