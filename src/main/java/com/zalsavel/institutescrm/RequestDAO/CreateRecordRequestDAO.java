package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for the field blocks of a module's form; mode "Edit" with a record id asks for that
 * record's stored values.
 */
public class CreateRecordRequestDAO {

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("recordid")
    @Expose
    private String recordId;

    @SerializedName("company_name")
    @Expose
    private String company_name;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
