/*
 * Gson model for one page of module records: the module name, the records on that page, the
 * available view names and the paging data. The paging values come in mixed types.
 * TotalRecordCount and PageValues are strings, while PageNum and Recordcount are boxed Integers.
 */
package com.zalsavel.institutescrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListRecordResponseResult {

    @SerializedName("module")
    @Expose
    private String module;
    @SerializedName("records")
    @Expose
    private List<ListRecordResponseSuccess> records = null;
    /**
     * Viewname elements are read from the "viewnames" array, and the list stays null when that key
     * is missing.
     */
    @SerializedName("viewnames")
    @Expose
    private List<Viewname> viewnames = null;
    /**
     * TotalRecordCount is a string, so it needs Integer.parseInt before any arithmetic. parseInt
     * throws NumberFormatException on empty or non-numeric text such as "".
     */
    @SerializedName("TotalRecordCount")
    @Expose
    private String totalRecordCount;
    @SerializedName("PageValues")
    @Expose
    private String pageValues;
    /**
     * PageNum and Recordcount are boxed and become null when their keys are absent, so unboxing
     * them needs a null check first.
     */
    @SerializedName("PageNum")
    @Expose
    private Integer pageNum;
    @SerializedName("Recordcount")
    @Expose
    private Integer recordcount;

    public List<ListRecordResponseSuccess> getRecords() {
        return records;
    }

    public void setRecords(List<ListRecordResponseSuccess> records) {
        this.records = records;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Viewname> getViewnames() {
        return viewnames;
    }

    public void setViewnames(List<Viewname> viewnames) {
        this.viewnames = viewnames;
    }

    public String getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(String totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public String getPageValues() {
        return pageValues;
    }

    public void setPageValues(String pageValues) {
        this.pageValues = pageValues;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(Integer recordcount) {
        this.recordcount = recordcount;
    }
}
