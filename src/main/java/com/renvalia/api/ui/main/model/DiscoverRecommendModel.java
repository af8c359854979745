/*
 * Holds a list of items as plain nested data: the outer model wraps a DiscoverListDTO, which
 * carries the item list and a count. Each ItemsDTO nests its own location, author info, share
 * data, album entries and video entries. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for every class here, so no behavior is written by hand. Every class
 * implements Serializable so the whole object graph can pass through Java serialization.
 */
package com.renvalia.api.ui.main.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DiscoverRecommendModel implements Serializable {

    /**
     * Starts as null; nothing in this class creates it, so callers must check it before reading
     * the list.
     */
    private DiscoverListDTO discover_list;

    @lombok.Data
    public static class DiscoverListDTO implements Serializable{
        private List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> items;
        /**
         * Stored independently of items; nothing here ties count to items.size().
         */
        private int count;

        @lombok.Data
        public static class ItemsDTO implements Serializable{
            private int id;
            private int user_id;
            private int sex;
            private String cont;
            private int cmt_on;
            private int show_on;
            private int status;
            private int privateX;
            private DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.LocationDTO location;
            /**
             * tags and sound are typed Object, so Java serialization of an item succeeds only if
             * the values assigned here are themselves serializable; otherwise it throws
             * NotSerializableException.
             */
            private Object tags;
            /**
             * Starts as an empty list, so a freshly constructed item never returns a null album,
             * though the generated setter can still replace it with null.
             */
            private List<AlbumVideo> album=new ArrayList<>();
            private Object sound;
            private int num_cmt;
            private int num_zan;
            /**
             * num_view is a plain int counter; num_view_str is a separate field that nothing here
             * derives from it.
             */
            private int num_view;
            private int num_share;
            private int num_say_hi;
            private String post_at;
            private int online;
            private String channel;
            private int type;
            private String created_at;
            private int hide;
            private int is_video;
            private int gift_count;
            private int top;
            private String date_str;
            private String num_view_str;
            /**
             * Resolves to the UserInfoDTO nested in ItemsDTO. LocationDTO, UserInfoDTO, ShareDTO
             * and VideoDTO all sit inside ItemsDTO despite their deeper indentation, which matches
             * the qualified names used for location and share.
             */
            private UserInfoDTO user_info;
            private DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.ShareDTO share;
            private String location_str;
            private String location_distance;
            /**
             * Same default as album: empty, not null, on a new item.
             */
            private List<VideoDTO> video=new ArrayList<>();
            private int is_zan;
            private int is_follow;

            @Data
            public static class AlbumVideo implements Serializable{
                private int id;
                private String img_url;
                private int price;
                private int is_real;
                private int is_private;
                private int is_free;
                private int is_video;
                private int is_illegal;
            }

                @Data
                public static class LocationDTO implements Serializable{
                    private String location;
                    private String coordinate;
                }

                @Data
                public static class UserInfoDTO implements Serializable{
                    private String nick;
                    private String avatar;
                    private int under_line;
                    private int sex;
                    private int contact;
                    private int age;
                    private String profession;
                    private String stature;
                    private String live_location;
                    private String live_city;
                    private int vip_is;
                    private int vip_level;
                    private int real_is;
                    private int goddess_is;
                    private int identity_is;
                    private int hide_distance;
                    private int sound_second;
                    private String bio;
                    private String base_str;
                    private String base_str_sub;
                    private int online;
                    private int user_id;
                    private String distance_str;
                    private String nick_color;
                }

                @Data
                public static class ShareDTO implements Serializable{
                    /**
                     * Starts null, so the url must be checked before qq or wechat is read.
                     */
                    private DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.ShareDTO.UrlDTO url;
                    private String title;
                    private String text;
                    private String avatar;

                    @Data
                    public static class UrlDTO implements Serializable{
                        private String qq;
                        private String wechat;
                    }
                }

                @Data
                public static class VideoDTO implements Serializable{
                    private int id;
                    private String img_url;
                    private int is_illegal;
                    private String snapshot;
                }


        }
    }
}
