/*
 * Carries a dependency lookup request: a module, a source field with its chosen value and a target
 * field, scoped by company name. Each string is written under the key from its @SerializedName.
 * @Expose only has an effect when the Gson instance is built to exclude fields without it.
 */
package com.zalsavel.institutescrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepandencyRequestDAO {

    @SerializedName("module")
    @Expose
    private String module;

    @SerializedName("sourcefield")
    @Expose
    private String sourcefield;

    @SerializedName("targetfield")
    @Expose
    private String targetfield;


    @SerializedName("sourcevalue")
    @Expose
    private String sourcevalue;

    /**
     * The Java name companyName differs from the JSON key company_name, so renaming the field
     * leaves the key unchanged.
     */
    @SerializedName("company_name")
    @Expose
    private String companyName;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
    public String getSourcefield() {
        return sourcefield;
    }

    public void setSourcefield(String sourcefield) {
        this.sourcefield = sourcefield;
    }
    public String getTargetfield() {
        return targetfield;
    }

    public void setTargetfield(String targetfield) {
        this.targetfield = targetfield;
    }
    public String getSourcevalue() {
        return sourcevalue;
    }

    public void setSourcevalue(String sourcevalue) {
        this.sourcevalue = sourcevalue;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
