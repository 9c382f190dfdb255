/*
 * Gson model for one selectable option, holding a single string under the "leadstatus" key. Status
 * keeps a list of these.
 */
package com.zalsavel.institutescrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectValue {
    @SerializedName("leadstatus")
    @Expose
    private String leadstatus;

    public String getLeadstatus() {
        return leadstatus;
    }

    public void setLeadstatus(String leadstatus) {
        this.leadstatus = leadstatus;
    }

}
