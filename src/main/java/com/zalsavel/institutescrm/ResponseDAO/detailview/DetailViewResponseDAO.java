/*
 * Gson model whose "success" key holds a list of DetailViewResponseSuccess entries rather than a
 * flag. The list stays null when the key is missing from the JSON.
 */
package com.zalsavel.institutescrm.ResponseDAO.detailview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailViewResponseDAO {
    @SerializedName("success")
    @Expose
    private List<DetailViewResponseSuccess> success = null;

    public List<DetailViewResponseSuccess> getSuccess() {
        return success;
    }

    public void setSuccess(List<DetailViewResponseSuccess> success) {
        this.success = success;
    }

}
