package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the stored entities. It holds no state of its own: subclasses write their fields to a
 * Parcel after calling writeToParcel here, and read them back after the Parcel constructor.
 */
public abstract class DatabaseEntity implements Parcelable, Serializable {

    protected DatabaseEntity() {
    }

    protected DatabaseEntity(Parcel source) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
