package models;

/**
 * A personality question with its chosen answer; -1 means not answered.
 */
public class PropuseItem {

    private String question;
    private int answer;

    public PropuseItem(String question, int answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }
    public int getAnswer() {
        return answer;
    }
    public void setAnswer(int answer) {
        this.answer = answer;
    }
}
