package com.zalsavel.institutescrm.ResponseDAO.relatedModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Records of a related module that a related field may point at.
 */
public class RelatedModuleResponseDAO {

    @SerializedName("result")
    @Expose
    private List<RelatedModuleList> result;

    public List<RelatedModuleList> getResult() {
        return result;
    }
}
