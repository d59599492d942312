package models;

/**
 * A brand of the profile form: its name, drawable and the element id sent to the server.
 */
public class BrandItem {

    private String title;
    private int image;
    private int element_id;

    public BrandItem(String title, int image, int elementId) {
        this.title = title;
        this.image = image;
        this.element_id = elementId;
    }

    public String getTitle() {
        return title;
    }
    public int getImage() {
        return image;
    }
    public int getElement_id() {
        return element_id;
    }
}
