/*
 * Gson request body for one tracked position, filled through its setters and sent by
 * SyncPostResponseApi.getlocationUpdate as the SaveRecords body. Every field is a String, so
 * coordinates, date and time travel as text in whatever form the caller formats them. A field that
 * is never set stays null.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A position sent as a TrackLocation record: who, when, where, the address (or the reason there
 * is none), the kind of track and the record it belongs to.
 */
public class LocationUpdateRequestDAO {

    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;

    @SerializedName("trackname")
    @Expose
    private String trackname;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Latitude and longitude are text, so the caller chooses the precision; for example,
     * String.valueOf of a double keeps all its digits.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    /**
     * The wire key is "longi". The Java field can be renamed safely, but the SerializedName value
     * must stay as it is.
     */
    @SerializedName("longi")
    @Expose
    private String longi;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("trackerror")
    @Expose
    private String trackerror;

    @SerializedName("tracktype")
    @Expose
    private String tracktype;

    /**
     * relatedId and relatedModule are sent as separate keys, one for the record's id and one for
     * its module's name.
     */
    @SerializedName("related_id")
    @Expose
    private String relatedId;

    @SerializedName("related_module")
    @Expose
    private String relatedModule;

    /**
     * Unlike the other keys, company_name uses the server's snake_case in the key, the field and
     * the setter.
     */
    @SerializedName("company_name")
    @Expose
    private String company_name;

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public void setTrackname(String trackname) {
        this.trackname = trackname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTrackerror(String trackerror) {
        this.trackerror = trackerror;
    }

    public void setTracktype(String tracktype) {
        this.tracktype = tracktype;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setRelatedModule(String relatedModule) {
        this.relatedModule = relatedModule;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
