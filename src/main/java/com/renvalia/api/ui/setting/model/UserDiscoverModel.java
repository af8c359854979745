/*
 * Holds the data for a user's discover page as plain mutable beans: a flag, a profile block and a
 * list of posts with nested album, share and location parts. Lombok's @Data generates getters,
 * equals, hashCode and toString for every class here. The hand-written setters replace the ones
 * Lombok would otherwise generate, because Lombok skips any method that already exists. Nothing is
 * validated or computed; each setter stores its argument as given, so null, empty or out-of-range
 * values pass straight through.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;

import java.util.List;

import lombok.Data;

@Data
public class UserDiscoverModel extends ZbbBaseModel {

    /**
     * Lombok names the getter for a primitive boolean isSelf rather than getSelf. It reads false
     * until setSelf is called.
     */
    private boolean self;
    private UserInfoDTO user_info;
    /**
     * Typed by the discover-list class nested in DiscoverRecommendModel, not by the
     * DiscoverListDTO declared below. Its shape follows that other class.
     */
    private DiscoverRecommendModel.DiscoverListDTO discover_list;

    /**
     * A plain assignment that keeps the caller's reference as given. A later change to the same
     * object shows through this model.
     */
    public void setDiscover_list(DiscoverRecommendModel.DiscoverListDTO discover_list) {
        this.discover_list = discover_list;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setUser_info(UserInfoDTO user_info) {
        this.user_info = user_info;
    }


    /**
     * Profile block for the user whose page is shown; a bean with no logic beyond storage.
     */
    @Data
    public static class UserInfoDTO {
        private String user_id;
        private String base_str;
        private String base_str_sub;
        private String avatar;
        /**
         * The int fields from here to vip_level start at 0 and stay 0 if no setter runs. A reader
         * cannot tell an unset value from an explicit 0.
         */
        private int vip_is;
        private int sex;
        private int vip_level;
        private int real_is;
        private int goddess_is;
        private int identity_is;
        private int online;
        private String nick;
        private String sound;
        /**
         * Stored as a bare int with no unit or range check.
         */
        private int sound_second;
        private String location;
        private String nick_color;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBase_str(String base_str) {
            this.base_str = base_str;
        }

        public void setBase_str_sub(String base_str_sub) {
            this.base_str_sub = base_str_sub;
        }

        public void setGoddess_is(int goddess_is) {
            this.goddess_is = goddess_is;
        }

        public void setIdentity_is(int identity_is) {
            this.identity_is = identity_is;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNick_color(String nick_color) {
            this.nick_color = nick_color;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setReal_is(int real_is) {
            this.real_is = real_is;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setSound_second(int sound_second) {
            this.sound_second = sound_second;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVip_is(int vip_is) {
            this.vip_is = vip_is;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

    }

    /**
     * Has the same two-field shape as the list type used by discover_list, but that field does not
     * refer to this class.
     */
    @Data
    public static class DiscoverListDTO {
        /**
         * May be null until setItems is called. Callers iterating it need their own null check.
         */
        private List<ItemsDTO> items;
        /**
         * Set independently of items, so nothing keeps it equal to items.size(); for example,
         * count 20 with a 10-element list is accepted.
         */
        private int count;

        public void setCount(int count) {
            this.count = count;
        }

        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }


        /**
         * One post in the list, holding its counters, location, media and share data side by side.
         */
        @Data
        public static class ItemsDTO {

            private int id;
            private int user_id;
            private int sex;
            private String cont;
            private int cmt_on;
            private int show_on;
            private int status;
            /**
             * The name is used as it stands and maps to nothing else in this class.
             */
            private int privateX;
            private LocationDTO location;
            /**
             * tags, sound and video are typed Object, so whatever was assigned comes back
             * unchanged and callers must check its runtime type before casting.
             */
            private Object tags;
            /**
             * Holds the reference passed to setAlbum without copying it. It is null until set.
             */
            private List<AlbumDTO> album;
            private Object sound;
            private int num_cmt;
            private int num_zan;
            private int num_view;
            private int num_share;
            private int num_say_hi;
            /**
             * post_at, created_at and date_str are kept as strings; no parsing or date check
             * happens here.
             */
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
            /**
             * A string stored next to the int num_view. The setters never derive either from the
             * other, so the two can disagree.
             */
            private String num_view_str;
            private ShareDTO share;
            private String location_str;
            /**
             * Stored as text; no distance is calculated from the coordinate held in location.
             */
            private String location_distance;
            private Object video;
            private int is_zan;
            private int is_follow;

            public void setAlbum(List<AlbumDTO> album) {
                this.album = album;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setCmt_on(int cmt_on) {
                this.cmt_on = cmt_on;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDate_str(String date_str) {
                this.date_str = date_str;
            }

            public void setGift_count(int gift_count) {
                this.gift_count = gift_count;
            }

            public void setHide(int hide) {
                this.hide = hide;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setIs_video(int is_video) {
                this.is_video = is_video;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            public void setLocation_distance(String location_distance) {
                this.location_distance = location_distance;
            }

            public void setLocation_str(String location_str) {
                this.location_str = location_str;
            }

            public void setNum_cmt(int num_cmt) {
                this.num_cmt = num_cmt;
            }

            public void setNum_say_hi(int num_say_hi) {
                this.num_say_hi = num_say_hi;
            }

            public void setNum_share(int num_share) {
                this.num_share = num_share;
            }

            public void setNum_view(int num_view) {
                this.num_view = num_view;
            }

            public void setNum_view_str(String num_view_str) {
                this.num_view_str = num_view_str;
            }

            public void setNum_zan(int num_zan) {
                this.num_zan = num_zan;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public void setPost_at(String post_at) {
                this.post_at = post_at;
            }

            public void setPrivateX(int privateX) {
                this.privateX = privateX;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setShare(ShareDTO share) {
                this.share = share;
            }

            public void setShow_on(int show_on) {
                this.show_on = show_on;
            }

            public void setSound(Object sound) {
                this.sound = sound;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTags(Object tags) {
                this.tags = tags;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setVideo(Object video) {
                this.video = video;
            }

            /**
             * One image of a post. is_illegal is an int flag stored without interpretation.
             */
            @Data
            public static class AlbumDTO {
                private int id;
                private String img_url;
                private int is_illegal;

                public void setId(int id) {
                    this.id = id;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setIs_illegal(int is_illegal) {
                    this.is_illegal = is_illegal;
                }

            }

            /**
             * Share payload with per-channel links in url and display text, title and avatar.
             */
            @Data
            public static class ShareDTO {
                private UrlDTO url;
                private String title;
                private String text;
                private String avatar;

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(UrlDTO url) {
                    this.url = url;
                }


                /**
                 * Holds one link string per share target. Either may be null if never set.
                 */
                @Data
                public static class UrlDTO {
                    private String qq;
                    private String wechat;

                    public void setQq(String qq) {
                        this.qq = qq;
                    }

                    public void setWechat(String wechat) {
                        this.wechat = wechat;
                    }

                }
            }

            /**
             * Pairs a place name with a coordinate string. No format is imposed on either.
             */
            @Data
            public static class LocationDTO {
                private String location;
                /**
                 * Kept as a single string; splitting it into numbers is left to callers.
                 */
                private String coordinate;

                public void setCoordinate(String coordinate) {
                    this.coordinate = coordinate;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

            }
        }
    }
}
