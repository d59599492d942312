package models;

/**
 * The answered poll of one engagement, sent to sendPollSSL and afterPollSSL.
 */
public class SendPollQueryJSON {

    public int campaign_id;
    public int offer_id;
    public PollJSON poll;

    public void setCampaign_id(int campaign_id) {
        this.campaign_id = campaign_id;
    }
    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }
    public void setPoll(PollJSON poll) {
        this.poll = poll;
    }
}
