/*
 * Gson model for one loaded comment: its text, the author's first and last name and a creation
 * time, all raw strings. It uses the same JSON keys and fields as CommentsModuleResponseSuccess.
 */
package com.zalsavel.institutescrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadCommentsList {
    @SerializedName("commentcontent")
    @Expose
    private String commentcontent;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * createdtime is kept exactly as sent, without parsing it into a date type.
     */
    @SerializedName("createdtime")
    @Expose
    private String createdtime;

    public String getCommentcontent() {
        return commentcontent;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

}
