/*
 * Carries a search request against a related module: the text to search for, the related module
 * name and the company name. Gson writes each under its @SerializedName key, so searchValue and
 * relatedModule keep camel-case keys while companyName is sent as company_name.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedModuleSearchRequestDAO {


    @SerializedName("searchValue")
    @Expose
    private String searchValue;

    @SerializedName("relatedModule")
    @Expose
    private String relatedModule;

    @SerializedName("company_name")
    @Expose
    private String companyName;

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
    public String getRelatedModule() {
        return relatedModule;
    }

    public void setRelatedModule(String relatedModule) {
        this.relatedModule = relatedModule;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
