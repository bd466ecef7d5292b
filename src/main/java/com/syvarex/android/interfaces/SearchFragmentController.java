/*
 * Host callbacks for a search results screen: tag taps, vendor taps with position, and requests
 * for more vendors, plus the inherited product callbacks.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;

public interface SearchFragmentController extends SearchProductController {

    void onTagClick(SearchResultParent searchResultParent, int position);

    // Vendor
    void onVendorClick(SearchResultProduct.Vendor vendor, int vendorPosition);
    void onMoreVendorsClick();


}
