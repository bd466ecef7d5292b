/*
 * Shows a dialog listing cities from the view model so the user can pick one, with the city passed
 * to newInstance as the starting selection. checkPassedData reads that city into selectedCity,
 * initUiFields finds the views, and initializeUiComponent asks the view model for cities. The
 * observer registered in observeCities switches between the progress and content panels and builds
 * the adapter when data arrives. Tapping an item, the outer container or the hide icon ends in
 * confirmSelection or hideCityPicker. Those dismiss the dialog and report to an
 * OnCityPickerButtonsClickListener taken from the host context or set through the setter.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.adapter.RecyclerViewCityListAdapter;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.interfaces.OnCityPickerButtonsClickListener;
import com.syvarex.android.model.City;
import com.syvarex.android.play.R;
import com.syvarex.android.repository.CityRepository;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.CityPickerViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CityPickerFragment extends BaseDialogFragment {

    /**
     * Bundle key under which newInstance stores the preselected city and checkPassedData reads it
     * back.
     */
    private static final String ARG_CITY = "ARG_CITY";
    public LinearLayout container;
    public LinearLayout progressContainer;
    public LinearLayout contentContainer;
    public ImageView hideImage;
    public RecyclerView recyclerView;
    /**
     * Starts as the city from the arguments and is given to the adapter as its initial selection;
     * confirmSelection overwrites it with the adapter's current choice.
     */
    public City selectedCity;
    public RecyclerViewCityListAdapter adapter;
    public ArrayList<City> cities;
    /**
     * Null unless the host context implements the interface or the setter was called; each use
     * below checks for null first.
     */
    public OnCityPickerButtonsClickListener listener;
    public CityPickerViewModel viewModel;


    @Inject
    public CityRepository cityRepository;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Parcels currentCity into the arguments so it survives fragment recreation; a null city is
     * stored under the key as well, which leaves selectedCity null.
     */
    public static CityPickerFragment newInstance(City currentCity){
        CityPickerFragment f = new CityPickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CITY, currentCity);
        f.setArguments(args);
        return f;
    }

    private void onContainerClick(View view) {
        hideCityPicker();
    }

    private void onHideClick(View view) {
        hideCityPicker();
    }

    /**
     * The tapped position is not used; confirmSelection reads the choice back from the adapter
     * instead.
     */
    private void onCityItemClick(int cityPosition) {
        confirmSelection();
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if( getArguments() != null && getArguments().containsKey(ARG_CITY) )
            selectedCity = getArguments().getParcelable(ARG_CITY);
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        container = rootView.findViewById(com.syvarex.android.R.id.lnlContainer);
        contentContainer = rootView.findViewById(com.syvarex.android.R.id.lnlContentContainer);
        progressContainer = rootView.findViewById(R.id.lnlProgressContainer);
        hideImage = rootView.findViewById(com.syvarex.android.R.id.imgHide);

    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        sendScreenViewEvent();
        // Dereferences viewModel, so initializeViewModel must already have run; cities reach the
        // list only through the LiveData observed in observeCities.
        viewModel.getCities();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        container.setOnClickListener(this::onContainerClick);
        hideImage.setOnClickListener(this::onHideClick);


    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CityPickerViewModel.class);
    }

    /**
     * Dismisses only when the fragment currently has a dialog, then notifies the listener either
     * way.
     */
    public final void hideCityPicker() {
        if( getDialog() != null )
            dismiss();
        if( listener != null ){
            listener.onHideCityPicker();
        }
    }


    @Override
    public void observe() {
        super.observe();
        observeCities();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCityPickerButtonsClickListener) {
            listener = (OnCityPickerButtonsClickListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // The dialog window can be null, so it is checked before the fade animation style is set
        // on it.
        if( dialog.getWindow() != null )
            dialog.getWindow().getAttributes().windowAnimations = com.syvarex.android.R.style.FragmentDialogFade;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value returned by super is discarded; the picker layout inflated here becomes the
        // view.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(com.syvarex.android.R.layout.fragment_city_picker, container, false);
    }

    public final void observeCities() {
        // The fragment is the lifecycle owner, so LiveData stops delivering updates once the
        // fragment is destroyed.
        viewModel.observeAllCities().observe(this, new ResourceObserver<AllCities>(getResources()) {
            @Override
            public void onSuccess(@Nullable AllCities data) {
                showContent();
                // A success with null data still shows the content panel but leaves cities and the
                // adapter unchanged.
                if( data != null ) {
                    cities = data.getCities();
                    setupAdapter();
                }
            }

            @Override
            public void onLoading(@Nullable AllCities data) {
                showProgress();
            }

            @Override
            public void onError(@Nullable AllCities data, @Nullable String errorMessage) {
                // After the error dialog is shown, the content panel comes back so the progress
                // panel does not stay visible.
                new ErrorDialog(CityPickerFragment.this.getContext(), errorMessage).show();
                showContent();
            }
        });
    }

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    public void setOnCityPickerButtonsClickListener(OnCityPickerButtonsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Prefers the adapter's current selection, falling back to the argument city only while no
     * adapter exists. With no city at all, a message is shown and the picker stays open.
     */
    public final void confirmSelection() {
        if( adapter != null )
            selectedCity = adapter.getSelectedCity();
        if( selectedCity == null )
        {
            Toast.makeText(getContext(), getString(com.syvarex.android.R.string.pleaseSelectOneOfTheCitiesInTheList), 0).show();
            return;
        }

        // The city is stored in the repository only when a listener is set, together with the
        // notification; once a city exists the dialog is dismissed in either case.
        if( listener != null ) {
            cityRepository.setCurrentCity(selectedCity);
            listener.onPickCity(selectedCity);
        }

        if( getDialog() != null )
            dismiss();
    }

    /**
     * Each panel is null-checked, so calling this or showContent before the views are found
     * changes nothing.
     */
    public final void showProgress() {
        if( contentContainer != null )
            contentContainer.setVisibility(View.GONE);
        if( progressContainer != null )
            progressContainer.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        if( contentContainer != null )
            contentContainer.setVisibility(View.VISIBLE);
        if( progressContainer != null )
            progressContainer.setVisibility(View.GONE);
    }

    public final void setupAdapter() {
        // Runs on every successful load, replacing any earlier adapter; the new one starts from
        // selectedCity.
        adapter = new RecyclerViewCityListAdapter(getContext(), cities, selectedCity, this::onCityItemClick, true);
        recyclerView.setAdapter(adapter);
    }
}
