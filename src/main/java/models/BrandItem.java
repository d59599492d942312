package models;

/**
 * A brand of the profile form: its name, drawable and the element id sent to the server.
 */
public class BrandItem extends HobbiesItem {

    private int element_id;

    public BrandItem(String title, int image, int elementId) {
        super(title, image);
        this.element_id = elementId;
    }

    public int getElement_id() {
        return element_id;
    }
}
