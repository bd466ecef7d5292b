/*
 * Shows search suggestions in a dialog while the user types into an edit text that the host passes
 * in through setEdtSearch. Every text change goes to handleTextInput. Input that
 * ValidatorHelper.isValidString accepts becomes a query on the activity-scoped
 * MainSearchViewModel, and results come back through the LiveData observed in
 * observeSearchResults. Any other input shows the stored cuisine and vendor suggestions instead.
 * Both paths end in updateSuggestionList, which refills the single list the adapter holds. The
 * host activity, when it implements QuickSearchPanelController, receives progress-bar visibility
 * changes.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.MainPageAutoCompleteAdapter;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.QuickSearchPanelController;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.OnBackKeyListenerEditText;
import com.syvarex.android.viewmodel.MainSearchViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainPageQuickSearchFragment extends BaseDialogFragment {

    public static MainPageQuickSearchFragment newInstance() {
        return new MainPageQuickSearchFragment();
    }

    @Inject
    public SuggestionHelper suggestionHelper;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * The adapter is given this same list instance, so updateSuggestionList clears and refills it
     * in place rather than assigning a new list.
     */
    public ArrayList<SuggestionItem> suggestions = new ArrayList<>();
    public RecyclerView resultsRecyclerView;
    /**
     * Stays null when the attached context does not implement QuickSearchPanelController; onStop
     * is the only place here that checks for null before using it.
     */
    public QuickSearchPanelController panelController;
    public ViewGroup backgroundContainer;
    /**
     * Not looked up in this fragment's layout; setEdtSearch must supply it before
     * initializeUiComponent runs, because that method adds a listener to it.
     */
    public OnBackKeyListenerEditText searchEditText;
    public ViewGroup suggestionsContainer;
    public MainSearchViewModel searchViewModel;
    private TextWatcher searchTextWatcher;

    @Override
    public void initUiFields(@NonNull View view) {
        super.initUiFields(view);
        resultsRecyclerView = view.findViewById(R.id.rclRestaurants);
        backgroundContainer = view.findViewById(R.id.lytBackground);
        suggestionsContainer = view.findViewById(R.id.lytSuggestionsParent);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Color.parseColor reads an eight-digit string as #AARRGGBB, so the first pair sets how
        // see-through the black backdrop is.
        backgroundContainer.setBackgroundColor(Color.parseColor("#99000000"));
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsRecyclerView.setAdapter(new MainPageAutoCompleteAdapter(getContext(), suggestions, panelController));
        // Hidden at first; updateSuggestionList shows it only when the list it receives is
        // non-empty.
        suggestionsContainer.setVisibility(View.GONE);
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // Runs on every edit, so each keystroke either sends a new query or falls back to
                // the stored suggestions.
                handleTextInput(input.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        searchEditText.addTextChangedListener(searchTextWatcher);
        // Handles text already in the field when the view is set up; for example, an empty field
        // shows the stored suggestions at once.
        handleTextInput(searchEditText.getText().toString());
    }

    /**
     * Either hands the query to the view model, whose answer arrives later through
     * observeSearchResults, or hides the progress bar and shows the stored suggestions
     * synchronously.
     */
    public void handleTextInput(String input) {
        if (ValidatorHelper.isValidString(input)) {
            searchViewModel.setQuery(input);
        } else {
            panelController.onProgressBarVisibilityChange(false);
            ArrayList<SuggestionItem> list = buildSuggestionList();
            updateSuggestionList(list);
        }
    }

    @Override
    public void initializeViewModel() {
        // Using the activity as the ViewModelStoreOwner gives every fragment scoped to that
        // activity the same MainSearchViewModel instance.
        searchViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(MainSearchViewModel.class);
    }

    public final void observeSearchResults() {
        // Each state clears or sets the progress bar first. Success results are reshaped so that
        // AREA items are gone and DIVIDER rows separate the type groups.
        searchViewModel.getSearchQueryResult().observe(this, new ResourceObserver<SearchAutoComplete>(getResources()) {
            @Override
            public void onError(@Nullable SearchAutoComplete data, @Nullable String message) {
                panelController.onProgressBarVisibilityChange(false);
                new ErrorDialog(getActivity(), message).show();
            }

            @Override
            public void onLoading(@Nullable SearchAutoComplete data) {
                panelController.onProgressBarVisibilityChange(true);
            }

            @Override
            public void onSuccess(@Nullable SearchAutoComplete data) {
                panelController.onProgressBarVisibilityChange(false);
                ArrayList<SuggestionItem> list = data.getResult();
                int firstIndex = -1, secondIndex = -1;
                // drop AREA items and remember the last index of each type group
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("AREA")) {
                        list.remove(i);
                        // Stepping back re-checks the item that shifted into slot i; without it,
                        // the second of two adjacent AREA items would be skipped.
                        i--;
                    } else {
                        // Item i - 1 closes a type group when item i's type differs. firstIndex
                        // keeps the first such boundary; secondIndex keeps the latest later one.
                        if (i > 0 && !list.get(i - 1).getType().equals(list.get(i).getType())) {
                            if (firstIndex < 0)
                                firstIndex = i - 1;
                            else
                                secondIndex = i - 1;
                        }
                    }
                }
                // A boundary at index 0, such as types [A,B,B], gets no divider. Otherwise the
                // group's last item loses its own divider flag and a DIVIDER item goes right after
                // it, so [A,A,B] becomes [A,A,D,B].
                if(firstIndex > 0) {
                    removeDividerByIndex(list, firstIndex);
                    list.add(firstIndex + 1, (new SuggestionItem("", "", "DIVIDER")));
                }
                if(secondIndex > 0) {
                    removeDividerByIndex(list, secondIndex);
                    // Adding 2 offsets for the divider inserted before it, if any. Example: types
                    // [A,A,B,C] give indices 1 and 2, and the result is [A,A,D,B,D,C].
                    list.add(secondIndex + (firstIndex > 0 ? 2 : 1), (new SuggestionItem("", "", "DIVIDER")));
                }
                // The last row never keeps its divider flag, except in a one-item list, because
                // removeDividerByIndex ignores index 0.
                if (list.size() > 0) {
                    removeDividerByIndex(list, list.size() - 1);
                }
                updateSuggestionList(list);
            }
        });
    }

    /**
     * Clears the hasDivider flag in place. Index 0 and indices past the end are ignored, which
     * also covers a negative index from an empty list's size minus one.
     */
    public void removeDividerByIndex(ArrayList<SuggestionItem> list, int index) {
        if (index > 0 && list.size() > index)
            list.get(index).setHasDivider(false);
    }

    public void updateSuggestionList(ArrayList<SuggestionItem> sItems) {
        this.suggestions.clear();
        this.suggestions.addAll(sItems);
        // The adapter is told about the change before visibility is set, so the container never
        // appears showing stale rows.
        this.resultsRecyclerView.getAdapter().notifyDataSetChanged();
        if (suggestions.size() > 0)
            suggestionsContainer.setVisibility(View.VISIBLE);
        else
            suggestionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void observe() {
        super.observe();
        observeSearchResults();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context leaves panelController null.
        if (context instanceof QuickSearchPanelController) {
            this.panelController = (QuickSearchPanelController) context;
        }
    }

    /**
     * Cuisine suggestions come first, then vendor ones, and the last item of each block loses its
     * divider. For example, three cuisine and two vendor items clear the flags at indices 2 and 4.
     */
    public final ArrayList<SuggestionItem> buildSuggestionList() {
        ArrayList<SuggestionItem> suggestionItems = new ArrayList<>();

        suggestionItems.addAll(suggestionHelper.getSuggestion("bUserCuisineSuggestionArray"));
        removeDividerByIndex(suggestionItems, suggestionItems.size() - 1);
        suggestionItems.addAll(suggestionHelper.getSuggestion("bUserVendorSuggestionArray"));
        removeDividerByIndex(suggestionItems, suggestionItems.size() - 1);

        return suggestionItems;
    }

    @Override
    public void onDestroyView() {
        // The edit text comes from outside this view and can outlive it; leaving the watcher
        // attached would keep calling handleTextInput after the view is gone.
        if (searchEditText != null && searchTextWatcher != null)
            searchEditText.removeTextChangedListener(searchTextWatcher);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, the LiveData observer receives no updates, so a spinner shown during
        // loading would otherwise stay visible.
        if (panelController != null)
            this.panelController.onProgressBarVisibilityChange(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The style is applied to the window attributes, so it sets the dialog's enter and
            // exit animations.
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's returned view is discarded; this layout is the one the dialog shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_main_page_search_bar, container, false);
    }

    public void setEdtSearch(OnBackKeyListenerEditText edtSearch) {
        this.searchEditText = edtSearch;
    }
}
