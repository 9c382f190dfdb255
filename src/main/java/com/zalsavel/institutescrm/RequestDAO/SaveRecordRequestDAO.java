/*
 * Holds the details of one call sent to save a call record: name, month, display number, caller
 * and call ids, start and end times, duration, destination, comments, type, source, company and
 * assigned user. Every field is a String mapped by @SerializedName to a fixed JSON key. Times and
 * duration therefore go out exactly as the caller formatted them, and nothing is computed or
 * checked here. Setters only store the value, and a field never set stays null, which Gson omits
 * by default.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRecordRequestDAO {
    @SerializedName("callsname")
    @Expose
    private String callsname;

    /**
     * month is its own string and is not derived from start_time here.
     */
    @SerializedName("month")
    @Expose
    private String month;

    @SerializedName("dispnumber")
    @Expose
    private String dispnumber;

    /**
     * The keys mix styles: caller_id and call_id use underscores while callsname and dispnumber do
     * not. The key strings, not the Java names, decide the JSON output.
     */
    @SerializedName("caller_id")
    @Expose
    private String callerId;

    /**
     * This key is call_id with an underscore, whereas the comments request uses callid, so the two
     * classes do not share one key name.
     */
    @SerializedName("call_id")
    @Expose
    private String callId;

    /**
     * start_time, end_time and call_duration are independent strings; nothing here derives the
     * duration from the two times, so keeping them consistent is left to the caller.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("call_duration")
    @Expose
    private String callDuration;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("callcomments")
    @Expose
    private String callcomments;
    @SerializedName("callstype")
    @Expose
    private String callstype;

    @SerializedName("callsource")
    @Expose
    private String callsource;
    /**
     * company_name keeps the underscore in its Java name, unlike companyName in other requests, so
     * its accessors are getCompany_name and setCompany_name.
     */
    @SerializedName("company_name")
    @Expose
    private String company_name;
    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getCallsname() {
        return callsname;
    }

    public void setCallsname(String callsname) {
        this.callsname = callsname;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDispnumber() {
        return dispnumber;
    }

    public void setDispnumber(String dispnumber) {
        this.dispnumber = dispnumber;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCallcomments() {
        return callcomments;
    }

    public void setCallcomments(String callcomments) {
        this.callcomments = callcomments;
    }

    public String getCallstype() {
        return callstype;
    }

    public void setCallstype(String callstype) {
        this.callstype = callstype;
    }

    public String getCallsource() {
        return callsource;
    }

    public void setCallsource(String callsource) {
        this.callsource = callsource;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
