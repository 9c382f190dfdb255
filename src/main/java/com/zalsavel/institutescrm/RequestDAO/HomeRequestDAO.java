package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the home and detail calls: the company the user signed in to.
 */
public class HomeRequestDAO {

    @SerializedName("company_name")
    @Expose
    private String companyName;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
