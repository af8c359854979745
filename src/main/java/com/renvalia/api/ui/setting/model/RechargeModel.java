/*
 * Holds the recharge screen data in three Lombok @Data parts: account base info, a list of
 * purchasable options and a tips block. Each part gets generated getters, setters, equals,
 * hashCode and toString.
 */
package com.renvalia.api.ui.setting.model;

import java.util.List;

import lombok.Data;

@Data
public class RechargeModel {

    private BaseInfoDTO base_info;
    private List<RightListDTO> right_list;
    private TipsDTO tips;

    @Data
    public static class BaseInfoDTO {

        private String nick;
        private int sweet_coin;
        private int surplus;
        private String vip_exp_date;
        private String vip_exp_time;
        private int vip_is;
        private int vip_level;
    }

    @Data
    public static class TipsDTO {

        private String title;
        private List<String> cont;
    }

    @Data
    public static class RightListDTO {

        private String id;
        private String product_id;
        private int price;
        private int diamond;
        private String desc;
        private int status;
        /**
         * Because this is a primitive boolean, Lombok names its accessors isChecked() and
         * setChecked(), and it starts false.
         */
        private boolean checked;
    }
}
