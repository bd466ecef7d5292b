/*
 * Host callbacks for tapping a product in search results, with its position, or asking for more
 * products.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SearchResultProduct;

public interface SearchProductController {
    // Product
    void onProductClick(SearchResultProduct searchResultProduct, int productPosition);
    void onMoreProductsClick();

}
