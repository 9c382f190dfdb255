/*
 * Holds the company name and fcm_reg value sent at login, written by Gson under the keys
 * company_name and fcm_reg.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Values added through the inherited put methods are held by JSONObject itself, apart from these
 * two fields, which Gson reads by reflection.
 */
public class LoginRequestDAO extends JSONObject {

    @SerializedName("company_name")
    @Expose
    private String company_name;

    @SerializedName("fcm_reg")
    @Expose
    private String fcmReg;

    public String getFcmReg() {
        return fcmReg;
    }

    public void setFcmReg(String fcmReg) {
        this.fcmReg = fcmReg;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

}
