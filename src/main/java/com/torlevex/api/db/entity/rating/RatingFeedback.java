package com.torlevex.api.db.entity.rating;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Whether the user has rated (rating) and given feedback (feedback) on one order; 1 means done.
 */
@Entity(tableName = "t_rating_feedback")
public class RatingFeedback {
    @PrimaryKey
    @NonNull
    private String id;
    private int rating;
    private int feedback;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

}
