/*
 * Holds string key-value parameters in a HashMap and carries them through a Parcel or Java
 * serialisation. CREATOR rebuilds an Order by reading back the map that writeToParcel wrote.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Custom parameters of a track point, by key.
 */
public class Order implements Parcelable, Serializable {

    /**
     * Callers change the map only through addValueByKey and clear, and a repeated key replaces its
     * earlier value.
     */
    private final HashMap<String, String> values = new HashMap<String, String>();

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            Order order = new Order();
            source.readMap(order.values, Order.class.getClassLoader());
            return order;
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public Order() {
    }

    /**
     * Copies the other's parameters; null gives an empty order.
     */
    public Order(Order other) {
        if (other != null) {
            // The entries are copied into this order's own map, so later changes to either order
            // leave the other alone.
            values.putAll(other.values);
        }
    }

    public void addValueByKey(String key, String value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }

    @Override
    public String toString() {
        // Prints the map with its own braces, e.g. Order{a=1}. Key order follows the HashMap and
        // is not fixed.
        return "Order" + values;
    }
}
