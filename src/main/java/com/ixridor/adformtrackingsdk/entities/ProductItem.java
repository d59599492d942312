package com.ixridor.adformtrackingsdk.entities;

import java.io.Serializable;

/**
 * One selected product; Products keeps it through parcels and saved files.
 */
public class ProductItem implements Serializable {
}
