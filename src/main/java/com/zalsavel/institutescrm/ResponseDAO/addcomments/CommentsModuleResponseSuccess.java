/*
 * Gson model for one comment entry: its text, the author's first and last name and a creation
 * time. Each is kept as the raw string from the JSON. It is the element type of the comment list
 * in CommentsModuleResponseDAO.
 */
package com.zalsavel.institutescrm.ResponseDAO.addcomments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsModuleResponseSuccess {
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
     * The creation time stays an unparsed string, so any parsing or formatting is done by the
     * caller.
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
