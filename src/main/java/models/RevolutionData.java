package models;

/**
 * One entry of the revolution channel: image URL, description and link.
 */
public class RevolutionData {

    private String image;
    private String desc;
    private String url;

    public RevolutionData(String image, String desc, String url) {
        this.image = image;
        this.desc = desc;
        this.url = url;
    }

    public String getImage() {
        return image;
    }
    public String getDesc() {
        return desc;
    }
    public String getUrl() {
        return url;
    }
}
