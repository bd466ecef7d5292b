package com.syvarex.android.model;

/**
 * A product found by a search, with the vendor that sells it. The title and highlight (the title
 * with the matched part between &lt;red&gt; tags) come from SearchResultParent. The discount is a
 * fraction of the price, e.g. 0.2 for 20 percent.
 */
public class SearchResultProduct extends SearchResultParent {
    private int id;
    private String description;
    private String image;
    private int price;
    private double discount;
    private float rating;
    private Vendor vendor;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public float getRating() {
        return rating;
    }

    public Vendor getVendor() {
        return vendor;
    }

    /**
     * A vendor found by a search. The discount is a fraction, as for products; the type is the
     * vendor kind shown to the user; a child type of "SUPERMARKET_TEST" opens the supermarket
     * screens. deliver tells whether it delivers to the current address.
     */
    public static class Vendor extends SearchResultParent {
        private String code;
        private String description;
        private String address;
        private String logo;
        private String type;
        private String childType;
        private int deliveryFee;
        private boolean isExpress;
        private boolean isDeliver;
        private boolean isOpen;
        private boolean preOrderEnabled;
        private boolean hasCoupon;
        private int couponCount;
        private double discount;
        private String delay;
        private float rating;

        /**
         * The vendor code.
         */
        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getLogo() {
            return logo;
        }

        public String getType() {
            return type;
        }

        public String getChildType() {
            return childType;
        }

        /**
         * 0 is free and -1 unknown.
         */
        public int getDeliveryFee() {
            return deliveryFee;
        }

        public boolean isExpress() {
            return isExpress;
        }

        public boolean isDeliver() {
            return isDeliver;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isPreOrderEnabled() {
            return preOrderEnabled;
        }

        public boolean isHasCoupon() {
            return hasCoupon;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public double getDiscount() {
            return discount;
        }

        public String getDelay() {
            return delay;
        }

        public float getRating() {
            return rating;
        }
    }
}
