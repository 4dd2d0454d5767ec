/*
 * Plain holder carrying the id of the question being edited.
 */
package com.cyrenex.answer.edit;

public final class EditParams {
    public long questionId;

    public EditParams(long questionId) {
        this.questionId = questionId;
    }

}
