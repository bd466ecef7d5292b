/*
 * Builds the two parameters that mark a vendor as favorite or not; the map is created fresh here,
 * so it holds no location values.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SetAsFavoriteRequest extends AbstractRequest {
    public String vendorId;
    public boolean isFavorite;

    public SetAsFavoriteRequest(String vendorId, boolean isFavorite) {
        this.vendorId = vendorId;
        this.isFavorite = isFavorite;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("vendorId", vendorId);
        // Sent as "true" or "false".
        map.put("isFavorite", String.valueOf(isFavorite));
        return map;
    }
}
