/*
 * Gson-read block of a detail view: a title and its label–value rows in the server's order.
 * getList returns the parsed list itself, or null if "list" was absent.
 */
package com.zalsavel.institutescrm.ResponseDAO.detailview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One block of a record's detail view.
 */
public class DetailViewResponseSuccess {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("list")
    @Expose
    private List<DetailViewResponseList> list;

    public String getTitle() {
        return title;
    }

    public List<DetailViewResponseList> getList() {
        return list;
    }
}
