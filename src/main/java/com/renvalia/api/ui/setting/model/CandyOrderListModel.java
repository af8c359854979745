/*
 * Holds a list of candy change records plus a count. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for both classes.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Data;

@Data
public class CandyOrderListModel extends ZbbBaseModel {

    private List<ItemsBean> items;
    private int count;

    @Data
    public static class ItemsBean extends ZbbBaseModel{

        private int user_id;
        private String change_amount;
        /**
         * change_amount is a String while amount is an int, so the two are read differently.
         */
        private int amount;
        private String created_at;
        private String remark;
        private String ext;
    }
}
