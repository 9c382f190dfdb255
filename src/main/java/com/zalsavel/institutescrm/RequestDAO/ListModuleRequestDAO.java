package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for one page of a module's records, in a custom view (filterid, empty for all) and
 * matching a search text (empty for none).
 */
public class ListModuleRequestDAO {

    @SerializedName("page")
    @Expose
    private String page;

    @SerializedName("filterid")
    @Expose
    private String filterid;

    @SerializedName("search")
    @Expose
    private String search;

    @SerializedName("company_name")
    @Expose
    private String companyName;

    public void setPage(String page) {
        this.page = page;
    }

    public void setFilterid(String filterid) {
        this.filterid = filterid;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
