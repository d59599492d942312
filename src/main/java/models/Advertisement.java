package models;

/**
 * One bid of a header load: the campaign, its video (or image for type 4), landing url and
 * optional poll. poll_fairtime is kept as read and only written back to a cache file.
 */
public class Advertisement {

    public double bid;
    public int campaign_id;
    public int campaign_type;
    public String video;
    public String url;
    public PollJSON poll;
    public Object poll_fairtime;
    public String description;
    public String image;
    public String title;

    public double getBid() {
        return bid;
    }
    public int getCampaign_id() {
        return campaign_id;
    }
    public int getCampaign_type() {
        return campaign_type;
    }
    public String getVideo() {
        return video;
    }
    public String getUrl() {
        return url;
    }
    public PollJSON getPoll() {
        return poll;
    }
    public Object getPoll_fairtime() {
        return poll_fairtime;
    }
    public String getDescription() {
        return description;
    }
    public String getImage() {
        return image;
    }
    public String getTitle() {
        return title;
    }
}
