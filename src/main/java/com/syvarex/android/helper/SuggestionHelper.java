/*
 * Keeps short most-recent-first suggestion lists for areas, cuisines and vendors. Each list is
 * stored as a Gson JSON array under its own key in the injected SharedPreferences. putSuggestion
 * chooses the key from the item's type, reads the current list with getSuggestion, moves the item
 * to the front, trims the list to the size limit and writes it back. The key constants also define
 * the SuggestionType annotation, which limits the keys getSuggestion accepts.
 */
package com.syvarex.android.helper;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.model.SuggestionItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestionHelper {

    public final static String AREA_SUGGESTION_KEY = "bUserAreaSuggestionArray";
    public final static String CUISINE_SUGGESTION_KEY = "bUserCuisineSuggestionArray";
    public final static String VENDOR_SUGGESTION_KEY = "bUserVendorSuggestionArray";
    public final Gson gson;
    public final SharedPreferences sharedPreferences;

    @Inject
    public SuggestionHelper(Gson gson, SharedPreferences sharedPreferences) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Every type, including unknown ones, falls through to a limit of 2.
     */
    public static int getMaxSize(SuggestionItem suggestionItem) {
        int maxSize;
        switch (suggestionItem.getType()) {
            case "VENDOR":
            case "AREA":
            default:
                maxSize = 2;
                break;
        }
        return maxSize;
    }

    @NonNull
    public static String getSuggestionKey(SuggestionItem suggestionItem) {
        switch (suggestionItem.getType()) {
            case "CUISINE":
                return CUISINE_SUGGESTION_KEY;
            case "AREA":
                return AREA_SUGGESTION_KEY;
            case "VENDOR":
            default:
                return VENDOR_SUGGESTION_KEY;
        }
    }

    public ArrayList<SuggestionItem> getSuggestion(@SuggestionType String suggestionKey) {
        Type type = new TypeToken<ArrayList<SuggestionItem>>() {
        }.getType();
        // "NULL" is a marker default for a missing key, which yields an empty list instead of a
        // parse.
        String suggestion = sharedPreferences.getString(suggestionKey, "NULL");
        return suggestion.equals("NULL") ? new ArrayList<>() : gson.fromJson(suggestion, type);
    }

    public void putSuggestion(SuggestionItem suggestionItem) {
        String suggestionKey = getSuggestionKey(suggestionItem);
        ArrayList<SuggestionItem> suggestion = getSuggestion(suggestionKey);
        // Matching relies on SuggestionItem's equals, so an equal item already in the list moves
        // to the front and is not duplicated.
        if (suggestion.contains(suggestionItem)) {
            suggestion.remove(suggestionItem);
        }
        suggestion.add(0, suggestionItem);

        int maxSize = getMaxSize(suggestionItem);
        // Example: [A, B] plus C gives [C, A, B]. That is over the limit of 2, so the last entry B
        // is dropped, leaving [C, A]. Re-adding A to [C, A] gives [A, C].
        if (suggestion.size() > maxSize) {
            suggestion.remove(suggestion.get(suggestion.size() - 1));
        }
        sharedPreferences.edit().putString(suggestionKey, gson.toJson(suggestion)).apply();
    }

    /**
     * Source-retained, so lint checks the getSuggestion argument against the three key constants
     * and nothing remains at runtime.
     */
    @StringDef({
            AREA_SUGGESTION_KEY,
            VENDOR_SUGGESTION_KEY,
            CUISINE_SUGGESTION_KEY
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SuggestionType {
    }
}
