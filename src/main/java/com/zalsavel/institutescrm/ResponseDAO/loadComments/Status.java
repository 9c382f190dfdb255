/*
 * Gson model that pairs a list of SelectValue options with a single string read from
 * "recordValue".
 */
package com.zalsavel.institutescrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Status {
    /**
     * The JSON key "SelectValues" is capitalised, and the list stays null when it is absent.
     */
    @SerializedName("SelectValues")
    @Expose
    private List<SelectValue> selectValues = null;
    @SerializedName("recordValue")
    @Expose
    private String recordValue;

    public List<SelectValue> getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(List<SelectValue> selectValues) {
        this.selectValues = selectValues;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue = recordValue;
    }

}
