/*
 * When a province is picked in the shipping form, it rebuilds the shared city-name list of the
 * AppDialogs instance so the list holds only that province's cities.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.databinding.DialogAlmelixEditShippingDataBinding;
import ir.almelix.mpapp.models.City;

import java.util.List;

public final class ProvinceSelectListener implements AlmelixSpinner.ItemSelectListener {
    public final AppDialogs dialogs;
    public final List provinces;
    public final DialogAlmelixEditShippingDataBinding binding;

    public ProvinceSelectListener(AppDialogs dialogs, List provinces, DialogAlmelixEditShippingDataBinding binding) {
        this.dialogs = dialogs;
        this.provinces = provinces;
        this.binding = binding;
    }

    @Override
    public final void onItemSelected(int position, String text) {
        int provinceId = AppDialogs.getProvinceId(text, provinces);
        // Clears the city spinner's shown choice, since a city from the earlier province may not
        // belong to the new one.
        binding.spinnerCity.resetTitle();
        dialogs.cityNames.clear();
        // The cities.json asset is read and parsed again on every selection, and the result
        // replaces dialogs.cities.
        dialogs.cities = City.fromJsonArray(AppUtil.readAssetFile(dialogs.activity, "cities.json"));
        for (int i = 0; i < dialogs.cities.size(); i++) {
            // Cities are matched by province id and added in file order, so cityNames follows the
            // asset's order.
            if (dialogs.cities.get(i).getProvinceId() == provinceId)
                dialogs.cityNames.add(dialogs.cities.get(i).getName());
        }
    }
}
