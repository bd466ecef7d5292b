/*
 * Main-page list item of type 2 whose data wraps a single ListBanner.
 */
package com.syvarex.android.model;

public class MainPageItemBanner extends MainPageItem {

    private MainPageItemBannerData data;

    public MainPageItemBanner(MainPageItemBannerData mainPageItemBannerData) {
        super(2); // item type
        data = mainPageItemBannerData;
    }

    public MainPageItemBannerData getData() {
        return data;
    }

    public void setData(MainPageItemBannerData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * MainPageItemBanner and must be created through one, as outer.new
     * MainPageItemBannerData(banner).
     */
    public class MainPageItemBannerData{

        private ListBanner banner;

        public MainPageItemBannerData(ListBanner banner) {
            this.banner = banner;
        }

        public ListBanner getBanner() {
            return banner;
        }

        public void setBanner(ListBanner banner) {
            this.banner = banner;
        }
    }

}
