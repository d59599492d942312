/*
 * Keeps a list of ProductItem objects and carries it through a Parcel or Java serialisation.
 * CREATOR rebuilds a Products from the list that writeToParcel wrote.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The selected products of a track point.
 */
public class Products implements Parcelable, Serializable {

    /**
     * Duplicates and nulls are kept as added, in insertion order.
     */
    private final ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();

    public static final Parcelable.Creator<Products> CREATOR = new Parcelable.Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel source) {
            Products products = new Products();
            source.readList(products.productItems, ProductItem.class.getClassLoader());
            return products;
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };

    public Products() {
    }

    /**
     * Copies the other's items; null gives an empty collection.
     */
    public Products(Products other) {
        if (other != null) {
            // Only the list is new, so both collections share the same ProductItem objects.
            productItems.addAll(other.productItems);
        }
    }

    public void addProductItem(ProductItem productItem) {
        productItems.add(productItem);
    }

    public void clearProductItems() {
        productItems.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ProductItem is not Parcelable, so each item passes through the Parcel as a Serializable.
        dest.writeList(productItems);
    }

    @Override
    public String toString() {
        // Only the count is printed, e.g. Products{3 items}.
        return "Products{" + productItems.size() + " items}";
    }
}
