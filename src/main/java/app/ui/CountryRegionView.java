package app.ui;

import java.util.List;

import mvp.BaseModel;
import region.Country;

/**
 * The country picker: the sorted countries once loaded.
 */
public interface CountryRegionView extends BaseModel {
    void showCountries(List<Country> countries);
}
