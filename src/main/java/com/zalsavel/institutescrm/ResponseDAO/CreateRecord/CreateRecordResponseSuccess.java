/*
 * One titled group in a create-record response: title names the group, and list holds its
 * CreateRecordList fields in the order of the JSON array.
 */
package com.zalsavel.institutescrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRecordResponseSuccess {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * list is null, not empty, when the key is missing from the response.
     */
    @SerializedName("list")
    @Expose

    private List<CreateRecordList> list = null;

    public String getTitle() {
        return title;
    }


    public List<CreateRecordList> getList() {
        return list;
    }

    public void setList(List<CreateRecordList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
