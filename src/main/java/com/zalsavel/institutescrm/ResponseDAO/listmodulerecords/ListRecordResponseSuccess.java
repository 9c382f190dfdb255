/*
 * Gson-read row of a module list, with eight generic value slots, value0 to value7, whose meaning
 * depends on the module, plus three check-in fields. Any slot the server leaves out reads as null,
 * so a row layout that shows fewer columns just ignores the rest.
 */
package com.zalsavel.institutescrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a module list: the values the row layout shows for that module (value0 is the
 * record id), and for check-in rows the track state.
 */
public class ListRecordResponseSuccess {

    /**
     * value0 is the slot to pass on when a row opens its record. The other slots are read by
     * position, so their order in a row layout must match what the server sends for that module.
     */
    @SerializedName("value0")
    @Expose
    private String value0;

    @SerializedName("value1")
    @Expose
    private String value1;

    @SerializedName("value2")
    @Expose
    private String value2;

    @SerializedName("value3")
    @Expose
    private String value3;

    @SerializedName("value4")
    @Expose
    private String value4;

    @SerializedName("value5")
    @Expose
    private String value5;

    @SerializedName("value6")
    @Expose
    private String value6;

    @SerializedName("value7")
    @Expose
    private String value7;

    /**
     * trackStatus, lastUpdate and relatedLeadId are read like the value slots and stay null in any
     * row whose JSON lacks them.
     */
    @SerializedName("trackStatus")
    @Expose
    private String trackStatus;

    @SerializedName("lastUpdate")
    @Expose
    private String lastUpdate;

    @SerializedName("relatedLeadId")
    @Expose
    private String relatedLeadId;

    public String getValue0() {
        return value0;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getTrackStatus() {
        return trackStatus;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getRelatedLeadId() {
        return relatedLeadId;
    }
}
