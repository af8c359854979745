/*
 * Holds invite results as Lombok data classes: one object of reward totals and one ranked list of
 * invited entries.
 */
package com.renvalia.api.ui.setting.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class InviteDetailsModel {

    private RewardInfoDTO reward_info;
    private RankListDTO rank_list;


    @Data
    public static class RewardInfoDTO {

        private int invite_num;
        private int invite_reward;
        private int invite_vip_days;


    }

    @Data
    public static class RankListDTO {

        /**
         * Starts as an empty list so a new instance has no null items until a setter replaces it;
         * count is a separate field and is not derived from this list's size.
         */
        private List<ItemsDTO> items = new ArrayList<>();
        private int count;


        @Data
        public static class ItemsDTO {

            private int user_id;
            private String nick;
            private String avatar;
            private int sex;
            private int vip_days;
            private int reward;


        }
    }
}
