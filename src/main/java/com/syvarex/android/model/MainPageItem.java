package com.syvarex.android.model;

/**
 * One row of the main page. The type picks the row kind and the subclass: 1 restaurant
 * collection, 2 banner, 3 services, 4 cuisine collection, 5 product collection (these five come
 * from the server, see AppModule), 80 active order, 90 all places, 91 search bar.
 */
public class MainPageItem {
    private int type;
    private int id;
    private String title;
    private String description;

    public MainPageItem(int type) {
        this.type = type;
    }

    public MainPageItem(int type, String title, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The row itself; callers cast it to the subclass its type stands for.
     */
    public MainPageItem getItem() {
        return this;
    }
}
