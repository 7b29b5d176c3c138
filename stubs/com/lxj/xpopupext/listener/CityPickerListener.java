// Stand-in for XPopupExt (com.lxj:xpopupext): the callback of the city picker.
package com.lxj.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, View view);

    void onCityChange(String province, String city, String area);

    void onCancel();
}
