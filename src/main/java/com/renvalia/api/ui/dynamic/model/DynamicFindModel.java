/*
 * Holds the result of a dynamic find as plain data: a list of ranked entries and a users block
 * with a time, a count and a list of item records. Lombok generates the accessors, equals,
 * hashCode and toString, so there is no logic here.
 */
package com.renvalia.api.ui.dynamic.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class DynamicFindModel {

    /**
     * Starts as an empty list, so a new instance returns an empty list rather than null until a
     * setter replaces it.
     */
    private List<RanksDTO> ranks = new ArrayList<>();
    /**
     * Starts as an empty UsersDTO, so getUsers().getItems() on a fresh instance yields an empty
     * list.
     */
    private UsersDTO users = new UsersDTO();

    @NoArgsConstructor
    @Data
    public static class RanksDTO {

        private Integer id;
        private String nick;
        private String avatar;
        /**
         * Lombok keeps the underscore in accessor names, so this field gives getCmt_score and
         * setCmt_score.
         */
        private Integer cmt_score;
    }

    @NoArgsConstructor
    @Data
    public static class UsersDTO {

        private Integer time;
        private Integer count;
        private List<ItemsDTO> items = new ArrayList<>();

        @NoArgsConstructor
        @Data
        public static class ItemsDTO {

            private Integer real_is;
            private String sound;
            private String bio;
            private Integer goddess_is;
            private String nick;
            private Integer identity_is;
            private String constellation;
            private String live_location;
            private Integer contact;
            private Integer call_price;
            private Integer vip_is;
            private String profession;
            private Integer call_answer;
            private Integer sex;
            private String avatar;
            private Integer sound_second;
            private Integer hide_distance;
            private String stature;
            private Integer online;
            private Integer vip_level;
            private Integer age;
            private String nick_color;
            private String sub_bio;
            private String sex_str;
            private Integer is_like;
            private String active_str;
            private String base_str;
            private Integer user_id;
            private String distance_str;
            private Integer album_num;
        }
    }
}
