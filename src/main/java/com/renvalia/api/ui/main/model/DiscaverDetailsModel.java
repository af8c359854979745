/*
 * Holds the details of a discover feed for one user: a flag, that user's profile, and a list of
 * posts, each with its location, media, share links and counters. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for each nested class. Every class implements
 * Serializable, so the tree can go through Java serialization as long as the values it holds are
 * serializable too.
 */
package com.renvalia.api.ui.main.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发现详情
 */
@EqualsAndHashCode
@Data
public class DiscaverDetailsModel implements Serializable {

    /**
     * A Boolean wrapper rather than a primitive, so it can be null when never set, whereas the int
     * fields below fall back to 0.
     */
    private Boolean self;
    private UserInfoDTO user_info;
    private DiscoverListDTO discover_list;

    @EqualsAndHashCode
    @Data
    public static class DiscoverListDTO implements Serializable {

        private List<ItemsDTO> items;
        /**
         * Stored apart from items, so it is not kept in step with items.size() and reads 0 if
         * never set.
         */
        private int count;

        @EqualsAndHashCode
        @Data
        public static class ItemsDTO implements Serializable {

            private int id;
            private int user_id;
            private int sex;
            private String cont;
            private int cmt_on;
            private int show_on;
            private int status;
            private int privateX;
            private LocationDTO location;
            /**
             * Typed as Object, as is sound below, so a reader must check the runtime type before
             * casting.
             */
            private Object tags;
            /**
             * Reuses the album type nested in OthersInfoModel instead of a type declared in this
             * file.
             */
            private List<OthersInfoModel.Posts.Post_info.Album> album;
            private Object sound;
            private int num_cmt;
            private int num_zan;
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
            private ShareDTO share;
            private String location_str;
            private String location_distance;
            private List<VideoDTO> video;
            private int is_zan;
            private int is_follow;

            @EqualsAndHashCode
            @Data
            public static class LocationDTO implements Serializable {

                private String location;
                private String coordinate;
            }

            @EqualsAndHashCode
            @Data
            public static class ShareDTO implements Serializable {

                private UrlDTO url;
                private String title;
                private String text;
                private String avatar;

                @EqualsAndHashCode
                @Data
                public static class UrlDTO implements Serializable {

                    private String qq;
                    private String wechat;
                }
            }

            @EqualsAndHashCode
            @Data
            public static class VideoDTO implements Serializable {

                private int id;
                private String img_url;
                private int is_illegal;
                private String snapshot;
            }
        }
    }

    @EqualsAndHashCode
    @Data
    public static class UserInfoDTO implements Serializable {

        /**
         * A String here while ItemsDTO.user_id is an int, so matching a post to this user needs a
         * conversion.
         */
        private String user_id;
        private String base_str;
        private String base_str_sub;
        private String avatar;
        private int vip_is;
        private int sex;
        private int vip_level;
        private int real_is;
        private int goddess_is;
        private int identity_is;
        private int online;
        private String nick;
        private String sound;
        private int sound_second;
        private String location;
        private String nick_color;
    }
}
