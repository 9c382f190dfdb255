package com.zalsavel.institutescrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A record's comments and its lead status with the status picklist.
 */
public class LoadCommentsResponseSuccess {

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("Comments")
    @Expose
    private List<LoadCommentsList> comments;

    public Status getStatus() {
        return status;
    }

    public List<LoadCommentsList> getComments() {
        return comments;
    }
}
