/*
 * Main-page entry for a product collection, holding a Gson-mapped data object that bundles
 * products, coupons, a vendor, a link and a pair of period dates with titles. The outer class sets
 * its own id from the constructor argument and compares by that id. The static nested data class
 * carries the JSON fields and exposes plain getters and setters. Callers read the collection
 * through getData() and then the nested getters.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class MainPageItemProductCollection extends MainPageItem {

    private MainPageItemProductCollectionData data;


    public MainPageItemProductCollection(int id, String title, String description, MainPageItemProductCollectionData data) {
        super(5, title, description);
        this.data = data;
        // setId runs after super so the id passed here replaces whatever MainPageItem set during
        // construction.
        setId(id);
    }

    /**
     * Equality ignores title, description and data: two collections match whenever their getId()
     * values compare equal with ==, and any other type yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MainPageItemProductCollection))
            return false;
        return this.getId() == ((MainPageItemProductCollection) obj).getId();
    }

    public MainPageItemProductCollectionData getData() {
        return data;
    }

    public void setData(MainPageItemProductCollectionData data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing collection, as its own constructor taking
     * only the url shows.
     */
    public static class MainPageItemProductCollectionData {
        /**
         * The JSON keys differ from the field names here and on the start date and inactive title,
         * so renaming these fields needs the annotation value kept.
         */
        @SerializedName("firstActivePeriodEnd")
        private Date endDate;
        @SerializedName("firstActivePeriodStart")
        private Date startDate;
        private String activePeriodTitle;
        @SerializedName("inactivePeriodTitle")
        private String inActivePeriodTitle;
        /**
         * Holds 23 for instances built through the constructor until setId or a deserialized value
         * replaces it.
         */
        private int id = 23;
        private String url;
        /**
         * coupons has no initializer and stays null until set, while products starts as an empty
         * list.
         */
        private ArrayList<Coupon> coupons;
        private ArrayList<MainPageProduct> products = new ArrayList<>();
        private Restaurant vendor;

        public MainPageItemProductCollectionData(String url) {
            this.url = url;
        }

        public String getActivePeriodTitle() {
            return activePeriodTitle;
        }

        public ArrayList<Coupon> getCoupons() {
            return coupons;
        }

        public Date getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getInActivePeriodTitle() {
            return inActivePeriodTitle;
        }

        public ArrayList<MainPageProduct> getProducts() {
            return products;
        }

        public Date getStartDate() {
            return startDate;
        }

        public String getUrl() {
            return url;
        }

        public Restaurant getVendor() {
            return vendor;
        }

        public void setActivePeriodTitle(String activePeriodTitle) {
            this.activePeriodTitle = activePeriodTitle;
        }

        public void setCoupons(ArrayList<Coupon> coupons) {
            this.coupons = coupons;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInActivePeriodTitle(String inActivePeriodTitle) {
            this.inActivePeriodTitle = inActivePeriodTitle;
        }

        public void setProducts(ArrayList<MainPageProduct> products) {
            this.products = products;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVendor(Restaurant vendor) {
            this.vendor = vendor;
        }
    }
}
