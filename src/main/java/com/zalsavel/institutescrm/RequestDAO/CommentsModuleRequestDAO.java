/*
 * Holds the values sent when saving a comment against a record: record id, lead status, follow-up
 * date and time, comment text, company name and call id. Gson writes each field under the JSON key
 * named in its @SerializedName. Every field is a plain String, so no format is checked here. A
 * field never set stays null, and Gson leaves it out of its output unless serializeNulls is
 * enabled.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsModuleRequestDAO {

    /**
     * The key is "RecordId" with capitals, unlike the other lower-case keys; Gson matches key
     * names exactly, so changing the case changes the JSON.
     */
    @SerializedName("RecordId")
    @Expose
    private String recordId;

    @SerializedName("leadstatus")
    @Expose
    private String leadstatus;

    /**
     * Follow-up date and time go out as two separate strings exactly as set, since nothing here
     * parses or joins them.
     */
    @SerializedName("followupon")
    @Expose
    private String followupon;

    @SerializedName("followuptime")
    @Expose
    private String followuptime;



    @SerializedName("comments")
    @Expose
    private String comments;

    /**
     * The JSON key company_name is also the Java name here, so the accessors are getCompany_name
     * and setCompany_name.
     */
    @SerializedName("company_name")
    @Expose
    private String company_name;
    @SerializedName("callid")
    @Expose
    private String callid;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLeadstatus() {
        return leadstatus;
    }

    public void setLeadstatus(String leadstatus) {
        this.leadstatus = leadstatus;
    }

    public String getFollowupon() {
        return followupon;
    }

    public void setFollowupon(String followupon) {
        this.followupon = followupon;
    }

    public String getFollowuptime() {
        return followuptime;
    }

    public void setFollowuptime(String followuptime) {
        this.followuptime = followuptime;
    }
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }
}
