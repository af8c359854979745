// Stand-in for the picker wheel library's data interface (com.contrarywind.interfaces.IPickerViewData):
// the text a wheel shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
