package org.interlaken.common.utils;

/**
 * Stand-in for the Interlaken library's product info: it keeps the product id the app sets.
 */
public final class ProductInfo {
    private static volatile String product;

    private ProductInfo() {
    }

    public static void setProduct(String productId) {
        product = productId;
    }
}
