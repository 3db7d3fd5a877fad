/*
 * Holds a question and its answer text, each stored as given by its setter.
 */
package com.evderio.modicare.giftcards.beans;

public class QuestionDetails {
    private String question;
    private String ans;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
