package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * What every review has: its id, date, text, moderation status (0 in review, 1 approved,
 * 2 rejected) and the replies to it.
 */
public class BaseCommentModel {
    @SerializedName(value = "commentId", alternate = {"id"})
    protected int commentId;
    protected String date;
    protected String commentText;
    protected int status;
    protected ArrayList<Reply> replies;

    public int getCommentId() {
        return commentId;
    }

    public String getDate() {
        return date;
    }

    public String getCommentText() {
        return commentText;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Reply> getReplies() {
        return replies;
    }

    /**
     * A reply to a review. The source tells who wrote it: "VENDOR" for the vendor, "SYVAREX" for
     * the service's support team.
     */
    public static class Reply {
        private String source;
        private String commentText;

        public String getSource() {
            return source;
        }

        public String getCommentText() {
            return commentText;
        }
    }
}
