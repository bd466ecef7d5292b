/*
 * Builds the parameter map for a paged restaurant search that can be narrowed by city, area,
 * vendor, product, free text, an extra filter, location and a map of filter lists. Instances come
 * only from the nested Builder, because the constructor is private. The Builder starts empty,
 * copies an existing request, or fills fields from a deep-link Uri, and its setters write straight
 * into the one request it holds. getParameters then turns the fields into strings, adds superType
 * as an extra filter entry and serializes the filter map to JSON.
 */
package com.syvarex.android.api.requests;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.VendorFilter;
import com.syvarex.android.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RestaurantAdvancedSearchRequest extends BaseLocationRequest {
    public int cityId;
    public String cityCode = "";
    /**
     * Default page size, equal to PAGE_SIZE; getParameters sends it as page_size on every call.
     */
    public int pageSize = 12;
    public static final int PAGE_SIZE = 12;
    /**
     * Starts at 0 as an int default; Builder.increasePage adds one for each following page.
     */
    public int page;
    public String areaName = "";
    public String vendorName = "";
    public String productName = "";
    public String query = "";
    public String extraFilter = "";
    /**
     * Starts as an empty, non-null map, so getParameters serializes and sends it even when no
     * filter was ever set.
     */
    public HashMap<String, ArrayList<Object>> filters = new HashMap<>();
    /**
     * Gson needs this captured generic type to serialize the map as HashMap<String,
     * ArrayList<Object>> rather than as the erased raw HashMap.
     */
    public Type filtersType = new TypeToken<HashMap<String, ArrayList<Object>>>() {}.getType();
    public String superType = "";

    /**
     * Private, so requests are created only through Builder; -1, -1 are the initial coordinates
     * given to the base constructor until setLatitude and setLongitude replace them.
     */
    private RestaurantAdvancedSearchRequest() {
        super(-1, -1);
    }

    @Override
    public String latitudeKey() {
        return "lat";
    }

    @Override
    public String longitudeKey() {
        return "long";
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    /**
     * Returns a Builder holding a field-by-field copy of this request, so changes made through it,
     * such as increasePage, leave this instance untouched; the filter map is copied but its value
     * lists are shared.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * The city id is kept in cityId. The string super type lives in superType.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getExtraFilter() {
        return extraFilter;
    }

    public void setExtraFilter(String extraFilter) {
        this.extraFilter = extraFilter;
    }

    public HashMap<String, ArrayList<Object>> getFilters() {
        return filters;
    }

    public void setFilters(HashMap<String, ArrayList<Object>> filters) {
        this.filters = filters;
    }

    /**
     * Converts each key's vendor filter objects to their plain values, e.g. {"services": [f1, f2]}
     * becomes {"services": [f1.getValue(), f2.getValue()]}, then replaces the whole filter map
     * with the new one.
     */
    public void setFiltersFromMap(HashMap<String, ArrayList<VendorFilter>> f){
        HashMap<String, ArrayList<Object>> filters = new HashMap<>();
        for (String key : f.keySet()) {
            ArrayList<Object> values = new ArrayList<>();
            for (VendorFilter item : f.get(key)) {
                values.add(item.getValue());
            }
            filters.put(key, values);
        }
        this.filters = filters;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName =productName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName =vendorName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * superType is not compared. Two requests that differ only in super type are equal. All
     * compared strings must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RestaurantAdvancedSearchRequest)) {
            return false;
        }

        RestaurantAdvancedSearchRequest other = (RestaurantAdvancedSearchRequest) obj;

        return (this.cityId == other.cityId &&
                this.cityCode.equals(other.cityCode) &&
                this.pageSize == other.pageSize &&
                this.page == other.page &&
                this.areaName.equals(other.areaName) &&
                this.vendorName.equals(other.vendorName) &&
                this.productName.equals(other.productName) &&
                this.query.equals(other.query) &&
                this.extraFilter.equals(other.extraFilter) &&
                this.latitude == other.latitude &&
                this.longitude == other.longitude &&
                this.filters.equals(other.filters));
    }

    @Override
    public HashMap<String, String> getParameters() {
        // Adds the search fields to the base class's map; cityId is sent only when positive, while
        // page and page_size are always sent.
        HashMap<String, String> map = super.getParameters();

        if (cityId > 0)
            map.put("cityId", String.valueOf(cityId));

        map.put("page_size", String.valueOf(pageSize));
        map.put("page", String.valueOf(page));

        if (ValidatorHelper.isValidString(cityCode))
            map.put("cityCode", cityCode);

        if (ValidatorHelper.isValidString(productName))
            map.put("productName", productName);

        if (ValidatorHelper.isValidString(vendorName))
            map.put("vendorName", vendorName);

        if (ValidatorHelper.isValidString(areaName))
            map.put("areaName", areaName);

        // Without a super type, the request's own filter map is sent unchanged.
        HashMap<String, ArrayList<Object>> sentFilters = filters;
        // the super type is sent as a numeric entry of the filters
        if (ValidatorHelper.isValidString(superType)) {
            // Copies the map so that adding superType does not change this request's filters,
            // which equals compares; a null map is replaced by a new empty one.
            sentFilters = filters == null ? new HashMap<>() : new HashMap<>(filters);

            ArrayList<Object> superTypes = new ArrayList<>();
            // The string goes through ValidatorHelper.tryParse with 0 as the fallback argument,
            // and the result is wrapped in a one-element list, the same list shape as every other
            // filter entry.
            superTypes.add(ValidatorHelper.tryParse(getSuperType(), 0));
            sentFilters.put("superType", superTypes);
        }
        // query and extra-filter are always present and are sent as an empty string when not
        // valid.
        map.put("query", ValidatorHelper.isValidString(query) ? query : "");
        map.put("extra-filter", ValidatorHelper.isValidString(extraFilter) ? extraFilter : "");

        // This is null only after setFilters(null) with no super type set; then no "filters"
        // parameter is sent.
        if (sentFilters != null) {
            // Keys are ordered with a case-insensitive comparator before serialization, and
            // filtersType gives Gson the map's generic type.
            String temp = new Gson().toJson(
                    Utils.sortMapByKeys(sentFilters, String::compareToIgnoreCase),
                    filtersType);

            map.put("filters", temp);
        }

        // appVersion and client are added on every call, after all search fields.
        map.put("appVersion", "" + MyApplication.VersionName);
        map.put("client","ANDROID");

        return map;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public String getQuery() {
        return query;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setQuery(String s) {
        this.query = s;
    }

    public String getSuperType() {
        return superType;
    }

    public void setSuperType(String superType) {
        this.superType = superType;
    }

    public static class Builder {
        /**
         * The single request that every setter modifies and that build returns; build does not
         * copy it, so later setter calls still change a request that was already built.
         */
        public RestaurantAdvancedSearchRequest request;

        /**
         * Starts from an empty request, then applies the deep link's path segments and query
         * values.
         */
        public Builder(Uri deepLinkUri) {
            this();
            fromDeepLink(deepLinkUri);
        }

        public Builder() {
            request = new RestaurantAdvancedSearchRequest();
        }

        public Builder(RestaurantAdvancedSearchRequest request) {
            // Copies each field into a fresh request through a new Builder, so the result does not
            // share the source's filter map object.
            this.request = new Builder()
                    .setCityId(request.getCityId())
                    .setCityCode(request.getCityCode())
                    .setPageSize(request.getPageSize())
                    .setPage(request.getPage())
                    .setAreaName(request.getAreaName())
                    .setVendorName(request.getVendorName())
                    .setProductName(request.getProductName())
                    .setQuery(request.getQuery())
                    .setExtraFilter(request.getExtraFilter())
                    .setLatitude(request.latitude)
                    .setLongitude(request.longitude)
                    .setNewFilters(request.getFilters())
                    .setSuperType(request.getSuperType())
                    .build();
        }

        public RestaurantAdvancedSearchRequest build() {
            return request;
        }

        /**
         * A path segment "food", "vendor" or "city" must be followed by its value. For
         * /city/abc/food/xyz, cityCode is "abc" and productName is "xyz". A keyword as the last
         * segment is ignored.
         */
        public Builder fromDeepLink(Uri uri) {
            List<String> pathSegments = uri.getPathSegments();

            // indexOf finds the first occurrence, so for /food/a/food/b the product name is "a".
            if (pathSegments.contains("food") && pathSegments.indexOf("food") + 1 < pathSegments.size()) {
                setProductName(pathSegments.get(pathSegments.indexOf("food") + 1));
            }

            if (pathSegments.contains("vendor") && pathSegments.indexOf("vendor") + 1 < pathSegments.size()) {
                setVendorName(pathSegments.get(pathSegments.indexOf("vendor") + 1));
            }

            if (pathSegments.contains("city") && pathSegments.indexOf("city") + 1 < pathSegments.size()) {
                setCityCode(pathSegments.get(pathSegments.indexOf("city") + 1));
            }

            // Absent query parameters come back as null, so superType can become null here.
            setSuperType(uri.getQueryParameter("superType"));

            // Unlike superType, a missing extraFilter becomes an empty string.
            String extraFilter = uri.getQueryParameter("extraFilter");
            if (extraFilter == null)
                extraFilter = "";

            setExtraFilter(extraFilter);

            // Each comma-separated query value becomes a list of strings, e.g.
            // sort=rating,distance gives {"sortings": ["rating", "distance"]}; the sort parameter
            // is stored under the key "sortings".
            HashMap<String, ArrayList<Object>> filters = new HashMap<>();

            String sorting = uri.getQueryParameter("sort");
            if (ValidatorHelper.isValidString(sorting)) {
                ArrayList<Object> values = new ArrayList<>();
                values.addAll(Arrays.asList(sorting.split(",")));
                filters.put("sortings", values);
            }

            String collections = uri.getQueryParameter("filters");
            if (ValidatorHelper.isValidString(collections)) {
                ArrayList<Object> values = new ArrayList<>();
                values.addAll(Arrays.asList(collections.split(",")));
                filters.put("filters", values);
            }

            String services = uri.getQueryParameter("services");
            if (ValidatorHelper.isValidString(services)) {
                ArrayList<Object> values = new ArrayList<>();
                values.addAll(Arrays.asList(services.split(",")));
                filters.put("services", values);
            }

            // Existing filters are replaced only when at least one of sort, filters or services
            // was present; otherwise the request keeps its current map.
            if (filters.size() > 0) {
                setFilters(filters);
            }

            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setAreaName(String areaName) {
            request.setAreaName(areaName);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setCityCode(String cityCode) {
            request.setCityCode(cityCode);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setCityId(int cityId) {
            request.setCityId(cityId);
            return this;
        }

        /**
         * Adds one to the current page; from the default of 0, the first call moves to page 1.
         */
        public RestaurantAdvancedSearchRequest.Builder increasePage() {
            this.setPage(request.getPage() + 1);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setExtraFilter(String extraFilter) {
            request.setExtraFilter(extraFilter);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setFilters(HashMap<String, ArrayList<Object>> filters) {
            request.setFilters(filters);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setLatitude(double latitude) {
            request.setLatitude(latitude);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setLongitude(double longitude) {
            request.setLongitude(longitude);
            return this;
        }

        /**
         * Stores a shallow copy, so later changes to the caller's map do not reach the request,
         * though the value lists are still shared; a null map makes the HashMap copy constructor
         * throw.
         */
        public Builder setNewFilters(HashMap<String, ArrayList<Object>> filters) {
            this.setFilters(new HashMap<>(filters));
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setPage(int page) {
            request.setPage(page);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setPageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setProductName(String productName) {
            request.setProductName(productName);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setQuery(String query) {
            request.setQuery(query);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setVendorName(String vendorName) {
            request.setVendorName(vendorName);
            return this;
        }

        public RestaurantAdvancedSearchRequest.Builder setSuperType(String mode) {
            request.setSuperType(mode);
            return this;
        }



    }
}
