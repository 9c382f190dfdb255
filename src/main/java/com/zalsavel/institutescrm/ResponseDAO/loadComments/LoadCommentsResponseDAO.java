/*
 * Gson model whose "success" key holds one nested LoadCommentsResponseSuccess object rather than a
 * flag or a list. The field is null when the key is absent.
 */
package com.zalsavel.institutescrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadCommentsResponseDAO {
    @SerializedName("success")
    @Expose
    private LoadCommentsResponseSuccess success;

    public LoadCommentsResponseSuccess getSuccess() {
        return success;
    }

    public void setSuccess(LoadCommentsResponseSuccess success) {
        this.success = success;
    }

}
