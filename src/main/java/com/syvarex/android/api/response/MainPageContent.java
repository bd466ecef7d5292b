package com.syvarex.android.api.response;

import com.syvarex.android.model.MainPageItem;

import java.util.ArrayList;

/**
 * The rows of the home screen in display order. Rows of an unknown type arrive as null entries,
 * which the repository removes.
 */
public class MainPageContent {

    private ArrayList<MainPageItem> result = new ArrayList<>();

    public ArrayList<MainPageItem> getResult() {
        return result;
    }
}
