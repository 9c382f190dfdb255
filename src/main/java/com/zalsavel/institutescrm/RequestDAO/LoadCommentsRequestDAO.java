/*
 * Gson request body with two settable fields; their JSON keys come from @SerializedName, so the
 * record id goes out under "RecordId" with its capitals.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for the comments of one record.
 */
public class LoadCommentsRequestDAO {

    @SerializedName("RecordId")
    @Expose
    private String recordId;

    @SerializedName("company_name")
    @Expose
    private String company_name;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
