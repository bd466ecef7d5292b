/*
 * Host callbacks for the quick search panel: opening it, toggling its progress bar and handling a
 * tapped suggestion.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SuggestionItem;

public interface QuickSearchPanelController {
    void openQuickSearchPanel();
    void onProgressBarVisibilityChange(boolean isVisible);
    void onSuggestionItemClick(SuggestionItem suggestionItem);
}
