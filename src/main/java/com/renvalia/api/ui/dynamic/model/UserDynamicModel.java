/*
 * A plain data holder for one page of records: a list of Items plus a separate count. Each Items
 * entry nests a User_info profile block and a list of Album entries, all three being non-static
 * inner classes of this model. Every member is a private field with a plain setter and getter.
 * Nothing validates or derives a value, so for example album_length and count are only whatever
 * was set, not computed from list sizes.
 */
package com.renvalia.api.ui.dynamic.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

public class UserDynamicModel extends ZbbBaseModel {

    /**
     * Holds whatever list is set, possibly null; the getter returns the same reference without
     * copying.
     */
    private List<Items> items;
    /**
     * count is stored separately from items and nothing here ties it to items.size(), so a page of
     * 10 items may carry a count of 57 or of 0.
     */
    private int count;


    public void setItems(List<Items> items) {
        this.items = items;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Its User_info and Album types resolve to this model's inner classes, not to
     * SystemTopDynamicModel.User_info, so the two classes cannot be swapped even though some
     * fields share names.
     */
    public class Items {

        /**
         * Both ids are long here, unlike the int ids in SystemTopDynamicModel.
         */
        private long id;
        private long user_id;
        private int sex;
        private User_info user_info;
        private int cate_id;
        private String title;
        private String post_at;
        private String location;
        private String site;
        /**
         * The coordinate is a single unparsed string; splitting it into parts is left to the
         * reader.
         */
        private String coordinate;
        private int comment_on;
        private int comment_num;
        /**
         * show_on is a String while comment_on is an int, so the two cannot be compared or handled
         * the same way without a conversion.
         */
        private String show_on;
        private String show_date;
        private String show_date_bucket;
        /**
         * album_length below is a separate stored int, not album.size(); if only the list is set,
         * getAlbum_length still returns 0.
         */
        private List<Album> album;
        /**
         * zan is an int here, while SystemTopDynamicModel holds the same name as a String.
         */
        private int zan;
        private int status;
        private String sign;
        private int type;
        private String created_at;
        private String updated_at;
        private String post_str;
        private int album_length;

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setUser_info(User_info user_info) {
            this.user_info = user_info;
        }

        public User_info getUser_info() {
            return user_info;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public int getCate_id() {
            return cate_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setPost_at(String post_at) {
            this.post_at = post_at;
        }

        public String getPost_at() {
            return post_at;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSite() {
            return site;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setComment_on(int comment_on) {
            this.comment_on = comment_on;
        }

        public int getComment_on() {
            return comment_on;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setShow_on(String show_on) {
            this.show_on = show_on;
        }

        public String getShow_on() {
            return show_on;
        }

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public String getShow_date() {
            return show_date;
        }

        public void setShow_date_bucket(String show_date_bucket) {
            this.show_date_bucket = show_date_bucket;
        }

        public String getShow_date_bucket() {
            return show_date_bucket;
        }

        /**
         * Stores the given list reference; later changes to that list are visible through
         * getAlbum.
         */
        public void setAlbum(List<Album> album) {
            this.album = album;
        }

        public List<Album> getAlbum() {
            return album;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getZan() {
            return zan;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setPost_str(String post_str) {
            this.post_str = post_str;
        }

        public String getPost_str() {
            return post_str;
        }

        public void setAlbum_length(int album_length) {
            this.album_length = album_length;
        }

        /**
         * Returns the stored field only, so it can disagree with getAlbum().size() or be 0 when
         * album is null.
         */
        public int getAlbum_length() {
            return album_length;
        }
    }

    /**
     * Differs from SystemTopDynamicModel.User_info: user_id is long, and birthday and
     * avatar_illegal are added.
     */
    public class User_info {

        private long user_id;
        private String avatar;
        private int sex;
        private String nick;
        private int vip_is;
        private int real_is;
        private int vip_level;
        private String vip_level_name;
        private int level;
        /**
         * birthday and age are both stored as given, with no code deriving one from the other, so
         * they can disagree.
         */
        private String birthday;
        private int age;
        /**
         * An int flag, whereas Album.is_illegal is a boolean; a reader checking both needs two
         * different tests.
         */
        private int avatar_illegal;

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getNick() {
            return nick;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setVip_is(int vip_is) {
            this.vip_is = vip_is;
        }

        public int getVip_is() {
            return vip_is;
        }

        public void setReal_is(int real_is) {
            this.real_is = real_is;
        }

        public int getReal_is() {
            return real_is;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setAvatar_illegal(int avatar_illegal) {
            this.avatar_illegal = avatar_illegal;
        }

        public int getAvatar_illegal() {
            return avatar_illegal;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        public void setVip_level_name(String vip_level_name) {
            this.vip_level_name = vip_level_name;
        }

        public String getVip_level_name() {
            return vip_level_name;
        }
    }

    /**
     * One picture entry: a long id and an image url string, int flags, a boolean is_illegal, and
     * an int price.
     */
    public class Album {

        private long id;
        private String img_url;
        private int is_free;
        private int is_real;
        private int is_video;
        private boolean is_illegal;
        /**
         * A plain int with no range check; negative or zero values are stored as given.
         */
        private int price;
        private int is_private;

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_real(int is_real) {
            this.is_real = is_real;
        }

        public int getIs_real() {
            return is_real;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_illegal(boolean is_illegal) {
            this.is_illegal = is_illegal;
        }

        /**
         * Named getIs_illegal rather than the usual is-prefix form, so code that looks for boolean
         * getters by the "is" prefix will not find it.
         */
        public boolean getIs_illegal() {
            return is_illegal;
        }

        public void setIs_private(int is_private) {
            this.is_private = is_private;
        }

        public int getIs_private() {
            return is_private;
        }
    }
}
