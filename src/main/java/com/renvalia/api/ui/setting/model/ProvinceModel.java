/*
 * Gives a province its cities, each city holding area name strings, so the tree can feed a picker.
 */
package com.renvalia.api.ui.setting.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceModel implements IPickerViewData {

    public String name;
    public List<Shi> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Shi {
        public String name;
        public List<String> area;
    }
}
