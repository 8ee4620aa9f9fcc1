package com.torlevex.api.model;

/** A FAQ category (its name and questions, questionair), or one of its questions (id, question, answer). */
public class Datum {
    private String id;
    private String category;
    private java.util.List<Datum> questionair;
    private String question;
    private String answer;

    public String getId() { return id; }
    public String getCategory() { return category; }
    public java.util.List<Datum> getQuestionair() { return questionair; }

    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
}
