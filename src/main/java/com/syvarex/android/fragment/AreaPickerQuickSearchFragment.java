/*
 * Shows a search panel that turns typed text into area suggestions. The host supplies the panel
 * controller through newInstance and the edit text through setEdtSearch. initViews then watches
 * that edit text, so every change goes to handleTextInput. Text that fails ValidatorHelper shows
 * stored cuisine and vendor suggestions from SuggestionHelper, and other text asks the
 * activity-scoped view model for vendors. observeVendors keeps only AREA results and passes them
 * to updateSuggestionList, and the controller is told to show or hide progress on loading,
 * success, error and stop.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.syvarex.android.viewmodel.AreaPickerQuickSearchViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class AreaPickerQuickSearchFragment extends BaseDialogFragment {

    @Inject
    public SuggestionHelper suggestionHelper;
    public RecyclerView resultsRecyclerView;
    public QuickSearchPanelController quickSearchPanelController;
    /**
     * Backing list for the results adapter. It is never reassigned in this class, only cleared and
     * refilled.
     */
    public ArrayList<SuggestionItem> suggestionItems = new ArrayList<>();
    public AppCompatEditText searchEditText;
    private TextWatcher searchTextWatcher;
    public ViewGroup backgroundLayout;
    public ViewGroup suggestionsParentLayout;
    /**
     * Read only in initViews, so it must be set before the view is created to have any effect.
     */
    public boolean dimBackground = true;

    public AreaPickerQuickSearchViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public static AreaPickerQuickSearchFragment newInstance(QuickSearchPanelController quickSearchPanelController) {
        AreaPickerQuickSearchFragment areaPickerQuickSearchFragment = new AreaPickerQuickSearchFragment();
        areaPickerQuickSearchFragment.setQuickSearchPanelController(quickSearchPanelController);
        return areaPickerQuickSearchFragment;
    }

    /**
     * Refills the same list instance that initViews gave to the adapter and redraws every row. The
     * whole suggestion container is hidden when nothing remains, so no empty box shows.
     */
    public void updateSuggestionList(ArrayList<SuggestionItem> sItems) {
        suggestionItems.clear();
        suggestionItems.addAll(sItems);
        resultsRecyclerView.getAdapter().notifyDataSetChanged();

        if (suggestionItems.size() > 0) {
            suggestionsParentLayout.setVisibility(View.VISIBLE);
        } else {
            suggestionsParentLayout.setVisibility(View.GONE);
        }
    }

    public void handleTextInput(String text) {

        // Text rejected by ValidatorHelper shows the stored suggestions instead of starting a
        // query. The progress indicator is turned off because no request runs.
        if (!ValidatorHelper.isValidString(text)) {
            quickSearchPanelController.onProgressBarVisibilityChange(false);
            ArrayList<SuggestionItem> suggestions = new ArrayList<>();
            suggestions.addAll(suggestionHelper.getSuggestion("bUserCuisineSuggestionArray"));
            // Clears the divider under the last cuisine item and then under the last vendor item.
            // For example, with five cuisine items index 4 is cleared before the vendor items are
            // appended.
            removeDividerByIndex(suggestions, suggestions.size() - 1);
            suggestions.addAll(suggestionHelper.getSuggestion("bUserVendorSuggestionArray"));
            removeDividerByIndex(suggestions, suggestions.size() - 1);
            updateSuggestionList(suggestions);
        } else {
            // Results come back asynchronously through the observer set up in observeVendors, not
            // as a return value.
            viewModel.getVendors(text);
        }

    }

    /**
     * Index 0 and out-of-range indexes are ignored. A one-item list therefore keeps its divider,
     * and an empty list (index -1) is left alone.
     */
    public void removeDividerByIndex(ArrayList<SuggestionItem> suggestions, int index) {
        if (index > 0 && suggestions.size() > index) {
            suggestions.get(index).setHasDivider(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_address_picker_search_bar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so any other caller in the same activity that asks for this
        // class gets the same view model instance.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(AreaPickerQuickSearchViewModel.class);
        // initViews ends by calling handleTextInput, so the first suggestions match whatever text
        // the field already holds. viewModel has to be assigned before that call.
        initViews(view);
        observeVendors();

    }

    public final void initViews(View view) {
        resultsRecyclerView = view.findViewById(R.id.rclRestaurants);
        backgroundLayout = view.findViewById(R.id.lytBackground);
        suggestionsParentLayout = view.findViewById(R.id.lytSuggestionsParent);

        // #99000000 is black with alpha 0x99 (153 of 255), about 60 percent opaque. #00000000 is
        // fully transparent.
        if (dimBackground) {
            backgroundLayout.setBackgroundColor(Color.parseColor(("#99000000")));
        } else {
            backgroundLayout.setBackgroundColor(Color.parseColor(("#00000000")));
        }

        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsRecyclerView.setAdapter(new MainPageAutoCompleteAdapter(getContext(), suggestionItems, quickSearchPanelController));
        // Starts hidden, and updateSuggestionList shows it once there are items.
        suggestionsParentLayout.setVisibility(View.GONE);
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every keystroke, so each change that passes validation starts its own
                // vendor lookup.
                handleTextInput(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // searchEditText belongs to the host and must be set through setEdtSearch before this
        // runs, or this call fails.
        searchEditText.addTextChangedListener(searchTextWatcher);
        handleTextInput(searchEditText.getText().toString());
    }

    public void setQuickSearchPanelController(QuickSearchPanelController quickSearchPanelController) {
        this.quickSearchPanelController = quickSearchPanelController;
    }

    public void setEdtSearch(AppCompatEditText searchEditText) {
        this.searchEditText = searchEditText;
    }

    public final void observeVendors() {
        // Uses the fragment itself as the lifecycle owner and is registered once, from
        // onViewCreated.
        viewModel.vendorsObservable().observe(this, new ResourceObserver<SearchAutoComplete>(getResources()){
            @Override
            public void onError(@Nullable SearchAutoComplete data, @Nullable String message) {
                quickSearchPanelController.onProgressBarVisibilityChange(false);

                new ErrorDialog(getActivity(), message).show();
            }

            @Override
            public void onLoading(@Nullable SearchAutoComplete data) {
                quickSearchPanelController.onProgressBarVisibilityChange(true);
            }

            @Override
            public void onSuccess(@Nullable SearchAutoComplete data) {
                quickSearchPanelController.onProgressBarVisibilityChange(false);
                if (data != null){
                    ArrayList<SuggestionItem> vendors = data.getResult();

                    // keep only area results
                    for (int i =0; i< vendors.size(); i++){
                        // Removing an item shifts the later items left, so i is stepped back to
                        // check the same index again. For example, [AREA, VENDOR, VENDOR, AREA]
                        // becomes [AREA, AREA]. The list returned by getResult is filtered in
                        // place.
                        if (!"AREA".equals(vendors.get(i).getType())) {
                            vendors.remove(i);
                            i--;
                        }
                    }
                    if (vendors.size() > 0) {
                        removeDividerByIndex(vendors, vendors.size() - 1);
                    }
                    updateSuggestionList(vendors);
                }else {
                    // Missing data empties the list, which also hides the suggestion container.
                    suggestionItems.clear();
                    updateSuggestionList(suggestionItems);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            // viewModel stays null until onViewCreated has run. After that, each resume resets the
            // model's items and re-runs the current text, so the list matches the field again.
            viewModel.resetItemsList();
            if (searchEditText != null) {
                handleTextInput(searchEditText.getText().toString());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (quickSearchPanelController != null){
            // Hides the controller's progress indicator, so a pending request does not leave it
            // showing while the panel is stopped.
            quickSearchPanelController.onProgressBarVisibilityChange(false);
        }

    }

    @Override
    public void onDestroyView() {
        // Detaches the watcher from the host-owned edit text, so later typing no longer reaches
        // handleTextInput once this view is gone.
        if (searchEditText != null && searchTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
        }
        searchTextWatcher = null;
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog setup, including its window flags, runs first. Only the window animation
        // is then replaced with the slide style.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
        }
        return dialog;
    }
}
