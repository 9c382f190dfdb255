/*
 * Top-level response for a create-record form: Gson fills the success list with titled groups of
 * fields, each a CreateRecordResponseSuccess.
 */
package com.zalsavel.institutescrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordResponseDAO {
    /**
     * Stays null when the response has no success key, so check it before iterating.
     */
    @SerializedName("success")
    @Expose
    private List<CreateRecordResponseSuccess> success = null;

    public List<CreateRecordResponseSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<CreateRecordResponseSuccess> success) {
        this.success = success;
    }

}
