/*
 * A partner offer: ids of the offer partner and the advertiser, text fields for brand, description
 * and info, a price and a rango value, a logo, a status, a store link and an app id for each
 * platform, and a creation date. Every field is public and also has a getter and a setter. The
 * full constructor copies its fourteen arguments into the fields.
 */
package models;

import java.util.Date;

public class PartnerJSON{
    /**
     * Ids and numbers are boxed Integers, so a missing value stays null instead of turning into 0.
     */
    public Integer idOfferPartner;
    public Integer idAdvertiser;
    public String brand;
    public String description;
    public String info;
    public Integer price;
    public Integer rango;
    public String logo;
    public String status;
    public String playStore;
    public String appStore;
    public String idAppStoreIos;
    public String idAppStoreAndroid;
    public Date createdAt;

    /**
     * Leaves every field null.
     */
    public PartnerJSON() {
    }
    /**
     * Each argument goes to the field of the same name. Many arguments share the type String, so
     * swapping two of them, such as playStore and appStore, still compiles but stores each value
     * in the wrong field.
     */
    public PartnerJSON(Integer idOfferPartner, Integer idAdvertiser,
            String brand, String description, String info, Integer price,
            Integer rango, String logo, String status, String playStore,
            String appStore, String idAppStoreIos, String idAppStoreAndroid,
            Date createdAt) {
        super();
        this.idOfferPartner = idOfferPartner;
        this.idAdvertiser = idAdvertiser;
        this.brand = brand;
        this.description = description;
        this.info = info;
        this.price = price;
        this.rango = rango;
        this.logo = logo;
        this.status = status;
        this.playStore = playStore;
        this.appStore = appStore;
        this.idAppStoreIos = idAppStoreIos;
        this.idAppStoreAndroid = idAppStoreAndroid;
        this.createdAt = createdAt;
    }

    /**
     * Accessors hand the stored references through directly, so a Date passed to setCreatedAt
     * stays shared with the caller, and changing that Date later changes this object's value.
     */
    public Integer getIdOfferPartner() {
        return idOfferPartner;
    }
    public void setIdOfferPartner(Integer idOfferPartner) {
        this.idOfferPartner = idOfferPartner;
    }
    public Integer getIdAdvertiser() {
        return idAdvertiser;
    }
    public void setIdAdvertiser(Integer idAdvertiser) {
        this.idAdvertiser = idAdvertiser;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public Integer getPrice() {
        return price;
    }
    public void setPrice(Integer price) {
        this.price = price;
    }
    public Integer getRango() {
        return rango;
    }
    public void setRango(Integer rango) {
        this.rango = rango;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getPlayStore() {
        return playStore;
    }
    public void setPlayStore(String playStore) {
        this.playStore = playStore;
    }
    public String getAppStore() {
        return appStore;
    }
    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }
    public String getIdAppStoreIos() {
        return idAppStoreIos;
    }
    public void setIdAppStoreIos(String idAppStoreIos) {
        this.idAppStoreIos = idAppStoreIos;
    }
    public String getIdAppStoreAndroid() {
        return idAppStoreAndroid;
    }
    public void setIdAppStoreAndroid(String idAppStoreAndroid) {
        this.idAppStoreAndroid = idAppStoreAndroid;
    }
    public Date getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
