package com.syvarex.android.api.response;

import com.syvarex.android.model.SuggestionItem;

import java.util.ArrayList;

/**
 * Suggestions for typed text, grouped by type (areas, vendors, ...) in server order.
 */
public class SearchAutoComplete {

    private ArrayList<SuggestionItem> result = new ArrayList<>();

    public ArrayList<SuggestionItem> getResult() {
        return result;
    }
}
