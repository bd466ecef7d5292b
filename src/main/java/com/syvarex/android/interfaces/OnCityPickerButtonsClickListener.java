package com.syvarex.android.interfaces;

import com.syvarex.android.model.City;

/**
 * Button callbacks of the city picker: choose a city or close it.
 */
public interface OnCityPickerButtonsClickListener {
    /**
     * called to pick a city
     * @param city the selected city
     */
    void onPickCity(City city);

    /**
     * called to hide city picker
     */
    void onHideCityPicker();
}
