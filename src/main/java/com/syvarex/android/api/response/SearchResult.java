package com.syvarex.android.api.response;

import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;

import java.util.ArrayList;

/**
 * The quick search answer in three sections: products, tags and vendors. A section the server
 * leaves out stays null, and so do all three in an instance made with the constructor.
 */
public class SearchResult {

    private Section<SearchResultProduct> productVariationResult;

    private Section<SearchResultParent> tagsResult;

    private Section<SearchResultProduct.Vendor> vendorListResult;

    public Section<SearchResultProduct> getProductVariationResult() {
        return productVariationResult;
    }

    public Section<SearchResultParent> getTagsResult() {
        return tagsResult;
    }

    public Section<SearchResultProduct.Vendor> getVendorListResult() {
        return vendorListResult;
    }

    /**
     * The first items of one section, how many matched in all, and where the section is placed on
     * the screen.
     */
    public static class Section<T> {

        private ArrayList<T> items = new ArrayList<>();

        /**
         * All matches, which may be more than items holds.
         */
        private int total;

        /**
         * Position of the section among the three, used as its layout order.
         */
        private int order;

        public ArrayList<T> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public int getOrder() {
            return order;
        }
    }
}
