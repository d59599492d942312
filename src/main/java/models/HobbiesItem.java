package models;

/**
 * A grid cell of the hobbies and brand category forms: a title and its drawable.
 */
public class HobbiesItem {

    private String title;
    private int image;

    public HobbiesItem(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }
    public int getImage() {
        return image;
    }
}
