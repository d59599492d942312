package models;

/**
 * One answer of a personality question: its drawable and text.
 */
public class AnswerPersonality {

    private int image;
    private String text;

    public AnswerPersonality(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }
    public String getText() {
        return text;
    }
}
