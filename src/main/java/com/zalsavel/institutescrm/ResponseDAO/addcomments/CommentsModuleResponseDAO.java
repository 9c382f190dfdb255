/*
 * Gson model for a reply that holds a success value as text and a list of comment entries.
 * @SerializedName maps each JSON key to its field.
 */
package com.zalsavel.institutescrm.ResponseDAO.addcomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsModuleResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The JSON key is the capitalised "Comments". The list keeps its null initial value when the
     * key is absent.
     */
    @SerializedName("Comments")
    @Expose
    private List<CommentsModuleResponseSuccess> comments = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<CommentsModuleResponseSuccess> getComments() {
        return comments;
    }

    public void setComments(List<CommentsModuleResponseSuccess> comments) {
        this.comments = comments;
    }
}
