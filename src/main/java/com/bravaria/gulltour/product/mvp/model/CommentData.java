/*
 * Wraps one Comment so that list entries compare by that Comment's id.
 */
package com.bravaria.gulltour.product.mvp.model;

import com.qualevel.functional.entity.Refreshable;

public class CommentData implements Refreshable{

    private Comment comment;


    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public boolean sameTo(Object o) {
        boolean result = false;
        if (o != null) {
            if (o instanceof CommentData) {
                CommentData newO = (CommentData) o;
                // A null comment on either side gives false, through this check or through
                // Comment.sameTo(null), so two empty wrappers never match.
                if(newO.comment != null && newO.comment.sameTo(comment)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
