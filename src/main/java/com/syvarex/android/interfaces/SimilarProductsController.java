/*
 * Callback for tapping a product in a similar-products list.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SearchResultProduct;

public interface SimilarProductsController {
    void onProductClick(SearchResultProduct searchResultProduct);
}
