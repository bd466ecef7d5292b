/*
 * Builds the parameter map for a paged menu search within one vendor. The page is mutable, so one
 * request can fetch successive pages.
 */
package com.syvarex.android.api.requests

class SuperMarketMenuSearchRequest(
    private val vendorCode: String,
    private val query: String,
    var page: Int
) : AbstractRequest() {
    override fun getParameters(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["vendorCode"] = vendorCode
        map["query"] = query
        map["page"] = page.toString()
        return map
    }
}
