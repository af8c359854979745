/*
 * Both callbacks carry a VipPriceModel: one for the price list, one for the rights query.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.VipPriceModel;

public interface IOpenVipView {
    void vipListResult(VipPriceModel vipPriceModel);

    void onQueryVipRightBack(VipPriceModel data);
}
