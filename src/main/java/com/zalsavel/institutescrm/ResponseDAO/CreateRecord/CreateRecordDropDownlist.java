/*
 * Describes one option of a drop-down field as Gson reads it from a create-record response: an id,
 * a field value, a record label and a related module. All four are strings, and a key missing from
 * the JSON leaves its field null.
 */
package com.zalsavel.institutescrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRecordDropDownlist {
    @SerializedName("relmodule")
    @Expose
    private String relmodule;

    @SerializedName("recordLabel")
    @Expose
    private String recordLabel;

    /**
     * Gson stores a JSON number here as its text, so an id of 12 becomes "12".
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelmodule() {
        return relmodule;
    }

    public void setRelmodule(String relmodule) {
        this.relmodule = relmodule;
    }

    public String getRecordLabel() {
        return recordLabel;
    }

    public void setRecordLabel(String recordLabel) {
        this.recordLabel = recordLabel;
    }
}
