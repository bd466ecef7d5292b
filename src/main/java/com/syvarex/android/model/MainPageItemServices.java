/*
 * Main-page entry for a grid of services, nesting three static classes: the data object holds one
 * item, the item splits services into top and general lists, and each service carries display
 * fields and a deep link. Gson annotations map snake_case keys onto the service fields. Readers
 * walk getData().getItems().getTop() or getGeneral() to reach individual services.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainPageItemServices extends MainPageItem {
    private MainPageItemServicesData data;


    public MainPageItemServices(String title, String description, MainPageItemServicesData data) {
        super(3, title, description);
        this.data = data;
    }

    public MainPageItemServicesData getData() {
        return data;
    }

    public void setData(MainPageItemServicesData data) {
        this.data = data;
    }

    /**
     * One service tile; icon is a list of strings, and the background colour and status text come
     * from the background_color and status_text JSON keys.
     */
    public static class MainPageItemServicesService {
        private ArrayList<String> icon;
        @SerializedName("background_color")
        private String backgroundColor;
        private String title;
        @SerializedName("status_text")
        private String status;
        private String deepLink;
        /**
         * The constructor never sets id, so instances built through it report 0 and only
         * deserialized ones carry a value.
         */
        private int id;

        public MainPageItemServicesService(String title, ArrayList<String> icon, String backgroundColor, String deepLink, String status) {
            this.title = title;
            this.icon = icon;
            this.backgroundColor = backgroundColor;
            this.deepLink = deepLink;
            this.status = status;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public ArrayList<String> getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Neither list has an initializer, so either may be null when the JSON omits it or no setter
     * was called.
     */
    public static class MainPageItemServicesItem {
        private ArrayList<MainPageItemServicesService> top;
        private ArrayList<MainPageItemServicesService> general;

        public ArrayList<MainPageItemServicesService> getGeneral() {
            return general;
        }

        public ArrayList<MainPageItemServicesService> getTop() {
            return top;
        }

        public void setGeneral(ArrayList<MainPageItemServicesService> general) {
            this.general = general;
        }

        public void setTop(ArrayList<MainPageItemServicesService> top) {
            this.top = top;
        }
    }

    public static class MainPageItemServicesData {
        private MainPageItemServicesItem items;

        public MainPageItemServicesItem getItems() {
            return items;
        }

        public void setItems(MainPageItemServicesItem items) {
            this.items = items;
        }

    }
}
