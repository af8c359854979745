/*
 * Holds one user's profile as a tree of plain mutable objects. The outer model keeps two flags and
 * a counter and points to nested static DTO classes for base info, key/value rows, tags, contact,
 * remark, album summary, album entries, comment score and share data. Values go in through setters
 * that store the argument as given, with no checks, so unset references stay null and primitives
 * stay 0 or false. In every class, equals compares the same fields, in the same order, that
 * hashCode folds in, and both recurse into nested DTOs and lists; toString likewise prints nested
 * parts through their own toString. Instances share no state and need no particular call order.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;

import java.io.Serializable;
import java.util.List;

/**
 * @description :个人资料model
 */
public class UserProfileModel  extends ZbbBaseModel implements Serializable {

    /**
     * Primitive flag, so it reads false until set and never holds null. equals compares it
     * directly, and hashCode folds it in as 79 for true or 97 for false.
     */
    private boolean is_like;
    private boolean is_self;
    private BaseInfoDTO base_info;
    /**
     * Ordered list of BasicDTO key/value rows. equals uses List equality, so the same rows in
     * another order make two profiles unequal, and so does an empty list compared with null.
     */
    private List<BasicDTO> basic;
    private TagsDTO tags;
    private ContactDTO contact;
    private RemarkDTO remark;
    /**
     * Plain int that is 0 until set. equals compares it by value, and hashCode adds it unchanged,
     * so a value of 3 contributes exactly 3 at its step.
     */
    private int chat;
    private AlbumInfoDTO album_info;
    /**
     * List of AlbumDTO entries. Like basic, it is compared element by element in order, and null
     * is not the same as an empty list.
     */
    private List<AlbumDTO> album;
    /**
     * Reuses the list type nested in DiscoverRecommendModel, so comparing, hashing and printing
     * this part depend on that class's own equals, hashCode and toString.
     */
    private DiscoverRecommendModel.DiscoverListDTO discover_list;
    private CmtDTO cmt;
    private ShareDTO share;

    /**
     * Stores the caller's list reference without copying it. Later changes to that list show up
     * here and in equals and hashCode.
     */
    public void setAlbum(List<AlbumDTO> album) {
        this.album = album;
    }

    public void setAlbum_info(AlbumInfoDTO album_info) {
        this.album_info = album_info;
    }

    public void setBase_info(BaseInfoDTO base_info) {
        this.base_info = base_info;
    }

    /**
     * Keeps the given list by reference, as setAlbum does. Passing null leaves the field null,
     * which equals and hashCode treat as a distinct, valid state.
     */
    public void setBasic(List<BasicDTO> basic) {
        this.basic = basic;
    }

    /**
     * No range check: any int, including a negative one, is stored and later compared and hashed
     * as is.
     */
    public void setChat(int chat) {
        this.chat = chat;
    }

    public void setCmt(CmtDTO cmt) {
        this.cmt = cmt;
    }

    public void setContact(ContactDTO contact) {
        this.contact = contact;
    }

    /**
     * Accepts the type nested in DiscoverRecommendModel and stores the reference directly.
     */
    public void setDiscover_list(DiscoverRecommendModel.DiscoverListDTO discover_list) {
        this.discover_list = discover_list;
    }

    public void setRemark(RemarkDTO remark) {
        this.remark = remark;
    }

    public void setShare(ShareDTO share) {
        this.share = share;
    }

    public void setTags(TagsDTO tags) {
        this.tags = tags;
    }

    /**
     * Pairs with is_like() below. This flag feeds equals and hashCode, so changing it on an
     * instance already held in a hash-based collection makes later lookups for that instance miss.
     */
    public void set_like(boolean is_like) {
        this.is_like = is_like;
    }

    /**
     * Sets the second flag read by is_self(). Like is_like, it takes part in equals and hashCode.
     */
    public void set_self(boolean is_self) {
        this.is_self = is_self;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation through the getters. Each nested DTO and list
        // prints through its own toString, and an unset reference prints as the word null instead
        // of throwing.
        return "UserProfileModel(is_like=" + this.is_like() + ", is_self=" + this.is_self() + ", base_info=" + this.getBase_info() + ", basic=" + this.getBasic() + ", tags=" + this.getTags() + ", contact=" + this.getContact() + ", remark=" + this.getRemark() + ", chat=" + this.getChat() + ", album_info=" + this.getAlbum_info() + ", album=" + this.getAlbum() + ", discover_list=" + this.getDiscover_list() + ", cmt=" + this.getCmt() + ", share=" + this.getShare() + ")";
    }

    /**
     * equals calls this on the other object. A subclass that overrides it to accept only its own
     * type stops base and subclass instances from comparing equal in either direction.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof UserProfileModel;
    }

    /**
     * Looks only at the fields declared in this class, not at anything inherited from
     * ZbbBaseModel. It returns false at the first field that differs, compares flags and chat by
     * value, and checks each reference with a null-safe equals, so two null fields count as equal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserProfileModel)) return false;
        final UserProfileModel other = (UserProfileModel) o;
        // Asks the other side as well, which keeps equality symmetric when one operand is a
        // subclass with a narrower canEqual.
        if (!other.canEqual((Object) this)) return false;
        if (this.is_like() != other.is_like()) return false;
        if (this.is_self() != other.is_self()) return false;
        final Object this$base_info = this.getBase_info();
        final Object other$base_info = other.getBase_info();
        // Null-safe test: if this side is null, the other must also be null. Otherwise
        // BaseInfoDTO.equals decides, comparing every base field in turn.
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info))
            return false;
        final Object this$basic = this.getBasic();
        final Object other$basic = other.getBasic();
        // List equality needs the same size and pairwise equal BasicDTO rows at each index, so [a,
        // b] and [b, a] differ.
        if (this$basic == null ? other$basic != null : !this$basic.equals(other$basic)) return false;
        final Object this$tags = this.getTags();
        final Object other$tags = other.getTags();
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        final Object this$contact = this.getContact();
        final Object other$contact = other.getContact();
        if (this$contact == null ? other$contact != null : !this$contact.equals(other$contact)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        // chat is the only int in the outer model and is compared directly, with no null handling
        // needed.
        if (this.getChat() != other.getChat()) return false;
        final Object this$album_info = this.getAlbum_info();
        final Object other$album_info = other.getAlbum_info();
        if (this$album_info == null ? other$album_info != null : !this$album_info.equals(other$album_info))
            return false;
        final Object this$album = this.getAlbum();
        final Object other$album = other.getAlbum();
        // The album list is compared exactly like basic, delegating to AlbumDTO.equals for each
        // pair of entries.
        if (this$album == null ? other$album != null : !this$album.equals(other$album)) return false;
        final Object this$discover_list = this.getDiscover_list();
        final Object other$discover_list = other.getDiscover_list();
        // Delegates to the equals defined by DiscoverRecommendModel.DiscoverListDTO, whatever that
        // class compares.
        if (this$discover_list == null ? other$discover_list != null : !this$discover_list.equals(other$discover_list))
            return false;
        final Object this$cmt = this.getCmt();
        final Object other$cmt = other.getCmt();
        if (this$cmt == null ? other$cmt != null : !this$cmt.equals(other$cmt)) return false;
        final Object this$share = this.getShare();
        final Object other$share = other.getShare();
        if (this$share == null ? other$share != null : !this$share.equals(other$share)) return false;
        // Reached only when every one of the thirteen fields matched.
        return true;
    }

    /**
     * Folds every field that equals compares into one int, using result = result * 59 + part. A
     * null reference contributes 43 and a boolean contributes 79 or 97, so equal profiles always
     * hash alike. The int arithmetic may wrap past its range silently.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Starting from 1, is_like true gives 1 * 59 + 79 = 138. If is_self is false, the next
        // line gives 138 * 59 + 97 = 8239.
        result = result * PRIME + (this.is_like() ? 79 : 97);
        result = result * PRIME + (this.is_self() ? 79 : 97);
        final Object $base_info = this.getBase_info();
        // A null base_info adds the fixed 43 instead of calling hashCode, so this method never
        // throws on unset parts.
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        final Object $basic = this.getBasic();
        result = result * PRIME + ($basic == null ? 43 : $basic.hashCode());
        final Object $tags = this.getTags();
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        final Object $contact = this.getContact();
        result = result * PRIME + ($contact == null ? 43 : $contact.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        // chat is added as its raw int value, which may be negative; no mapping is applied.
        result = result * PRIME + this.getChat();
        final Object $album_info = this.getAlbum_info();
        result = result * PRIME + ($album_info == null ? 43 : $album_info.hashCode());
        final Object $album = this.getAlbum();
        // List hashCode combines the hashCode of every AlbumDTO, so editing any entry changes this
        // profile's hash.
        result = result * PRIME + ($album == null ? 43 : $album.hashCode());
        final Object $discover_list = this.getDiscover_list();
        result = result * PRIME + ($discover_list == null ? 43 : $discover_list.hashCode());
        final Object $cmt = this.getCmt();
        result = result * PRIME + ($cmt == null ? 43 : $cmt.hashCode());
        final Object $share = this.getShare();
        result = result * PRIME + ($share == null ? 43 : $share.hashCode());
        return result;
    }

    /**
     * Boolean getter spelled is_like() rather than with a get prefix. equals, hashCode and
     * toString all read the flag through it.
     */
    public boolean is_like() {
        return this.is_like;
    }

    public boolean is_self() {
        return this.is_self;
    }

    /**
     * Returns the stored nested object itself, not a copy. It is null if setBase_info was never
     * called, so callers must check before reading its fields.
     */
    public UserProfileModel.BaseInfoDTO getBase_info() {
        return this.base_info;
    }

    /**
     * Returns the live list. Adding or removing rows through it changes this profile's equality
     * and hash.
     */
    public List<BasicDTO> getBasic() {
        return this.basic;
    }

    public UserProfileModel.TagsDTO getTags() {
        return this.tags;
    }

    public UserProfileModel.ContactDTO getContact() {
        return this.contact;
    }

    public UserProfileModel.RemarkDTO getRemark() {
        return this.remark;
    }

    public int getChat() {
        return this.chat;
    }

    public UserProfileModel.AlbumInfoDTO getAlbum_info() {
        return this.album_info;
    }

    /**
     * Returns the stored album list itself; it is null when no list was set.
     */
    public List<AlbumDTO> getAlbum() {
        return this.album;
    }

    /**
     * Returns whatever DiscoverListDTO reference was stored, or null.
     */
    public DiscoverRecommendModel.DiscoverListDTO getDiscover_list() {
        return this.discover_list;
    }

    public UserProfileModel.CmtDTO getCmt() {
        return this.cmt;
    }

    public UserProfileModel.ShareDTO getShare() {
        return this.share;
    }

    /**
     * Flat set of the user's base attributes: String fields stay null until set, int fields stay
     * 0, and background is typed as Object. equals and hashCode walk all of them one by one in
     * declaration order.
     */
    public static class BaseInfoDTO implements Serializable {

        /**
         * The identifier is kept as a String, not a number, so comparison is by exact text: "12"
         * and "012" differ.
         */
        private String user_id;
        private int platform_id;
        private int self_vip_is;
        private String avatar;
        private int avatar_auth;
        /**
         * Declared as Object, unlike every other field here, which is either String or int.
         * Whatever value is stored decides how this field compares, hashes and prints.
         */
        private Object background;
        private String nick;
        private String nick_color;
        /**
         * Numeric sex code kept alongside the separate sex_str text. No code here keeps the two
         * consistent; each is compared on its own.
         */
        private int sex;
        private String sex_str;
        private int age;
        private String base_str;
        private int vip_is;
        private int vip_level;
        /**
         * real_is and real_is_str are likewise independent. Setting one never updates the other.
         */
        private int real_is;
        private String real_is_str;
        private int identity_is;
        private int goddess_is;
        /**
         * Plain int compared by value. Nothing here limits it to a particular set of values.
         */
        private int hide_model;
        /**
         * Plain int. It is 0 when unset, and hashCode adds it directly.
         */
        private int online;
        private String distance_str;
        private String active_str;
        private String bio;

        /**
         * Like every setter in this class, it assigns the argument as given, with no trimming or
         * null check.
         */
        public void setActive_str(String active_str) {
            this.active_str = active_str;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatar_auth(int avatar_auth) {
            this.avatar_auth = avatar_auth;
        }

        /**
         * Accepts any object, including a map or list, and later equality depends on that object's
         * own equals.
         */
        public void setBackground(Object background) {
            this.background = background;
        }

        public void setBase_str(String base_str) {
            this.base_str = base_str;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setDistance_str(String distance_str) {
            this.distance_str = distance_str;
        }

        public void setGoddess_is(int goddess_is) {
            this.goddess_is = goddess_is;
        }

        public void setHide_model(int hide_model) {
            this.hide_model = hide_model;
        }

        public void setIdentity_is(int identity_is) {
            this.identity_is = identity_is;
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

        public void setPlatform_id(int platform_id) {
            this.platform_id = platform_id;
        }

        public void setReal_is(int real_is) {
            this.real_is = real_is;
        }

        public void setReal_is_str(String real_is_str) {
            this.real_is_str = real_is_str;
        }

        public void setSelf_vip_is(int self_vip_is) {
            this.self_vip_is = self_vip_is;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSex_str(String sex_str) {
            this.sex_str = sex_str;
        }

        /**
         * Stores the id text unchanged. Passing null is allowed, and equals treats two null ids as
         * equal.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVip_is(int vip_is) {
            this.vip_is = vip_is;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        @Override
        public String toString() {
            // Prints all twenty-three fields in declaration order. background prints through its
            // runtime type's toString, and nulls show as null.
            return "UserProfileModel.BaseInfoDTO(user_id=" + this.getUser_id() + ", platform_id=" + this.getPlatform_id() + ", self_vip_is=" + this.getSelf_vip_is() + ", avatar=" + this.getAvatar() + ", avatar_auth=" + this.getAvatar_auth() + ", background=" + this.getBackground() + ", nick=" + this.getNick() + ", nick_color=" + this.getNick_color() + ", sex=" + this.getSex() + ", sex_str=" + this.getSex_str() + ", age=" + this.getAge() + ", base_str=" + this.getBase_str() + ", vip_is=" + this.getVip_is() + ", vip_level=" + this.getVip_level() + ", real_is=" + this.getReal_is() + ", real_is_str=" + this.getReal_is_str() + ", identity_is=" + this.getIdentity_is() + ", goddess_is=" + this.getGoddess_is() + ", hide_model=" + this.getHide_model() + ", online=" + this.getOnline() + ", distance_str=" + this.getDistance_str() + ", active_str=" + this.getActive_str() + ", bio=" + this.getBio() + ")";
        }

        /**
         * Same role as the outer canEqual, limited to BaseInfoDTO and its subclasses.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.BaseInfoDTO;
        }

        /**
         * Strings and background go through a null-safe equals, while ints use !=. It returns
         * false at the first mismatch, so user_id is checked before any other field.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.BaseInfoDTO)) return false;
            final UserProfileModel.BaseInfoDTO other = (UserProfileModel.BaseInfoDTO) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$user_id = this.getUser_id();
            final Object other$user_id = other.getUser_id();
            if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id)) return false;
            if (this.getPlatform_id() != other.getPlatform_id()) return false;
            if (this.getSelf_vip_is() != other.getSelf_vip_is()) return false;
            final Object this$avatar = this.getAvatar();
            final Object other$avatar = other.getAvatar();
            if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
            if (this.getAvatar_auth() != other.getAvatar_auth()) return false;
            final Object this$background = this.getBackground();
            final Object other$background = other.getBackground();
            // Uses the equals of whatever object background holds, so two backgrounds of different
            // runtime types normally compare unequal.
            if (this$background == null ? other$background != null : !this$background.equals(other$background))
                return false;
            final Object this$nick = this.getNick();
            final Object other$nick = other.getNick();
            if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
            final Object this$nick_color = this.getNick_color();
            final Object other$nick_color = other.getNick_color();
            if (this$nick_color == null ? other$nick_color != null : !this$nick_color.equals(other$nick_color))
                return false;
            if (this.getSex() != other.getSex()) return false;
            final Object this$sex_str = this.getSex_str();
            final Object other$sex_str = other.getSex_str();
            if (this$sex_str == null ? other$sex_str != null : !this$sex_str.equals(other$sex_str)) return false;
            // age is compared exactly, with no tolerance.
            if (this.getAge() != other.getAge()) return false;
            final Object this$base_str = this.getBase_str();
            final Object other$base_str = other.getBase_str();
            if (this$base_str == null ? other$base_str != null : !this$base_str.equals(other$base_str)) return false;
            if (this.getVip_is() != other.getVip_is()) return false;
            if (this.getVip_level() != other.getVip_level()) return false;
            if (this.getReal_is() != other.getReal_is()) return false;
            final Object this$real_is_str = this.getReal_is_str();
            final Object other$real_is_str = other.getReal_is_str();
            if (this$real_is_str == null ? other$real_is_str != null : !this$real_is_str.equals(other$real_is_str))
                return false;
            if (this.getIdentity_is() != other.getIdentity_is()) return false;
            if (this.getGoddess_is() != other.getGoddess_is()) return false;
            if (this.getHide_model() != other.getHide_model()) return false;
            if (this.getOnline() != other.getOnline()) return false;
            final Object this$distance_str = this.getDistance_str();
            final Object other$distance_str = other.getDistance_str();
            if (this$distance_str == null ? other$distance_str != null : !this$distance_str.equals(other$distance_str))
                return false;
            final Object this$active_str = this.getActive_str();
            final Object other$active_str = other.getActive_str();
            if (this$active_str == null ? other$active_str != null : !this$active_str.equals(other$active_str))
                return false;
            final Object this$bio = this.getBio();
            final Object other$bio = other.getBio();
            if (this$bio == null ? other$bio != null : !this$bio.equals(other$bio)) return false;
            // True only after all twenty-three fields matched.
            return true;
        }

        /**
         * Hashes the same fields in the same order as equals. For example, a null user_id gives 1
         * * 59 + 43 = 102, and then platform_id 2 gives 102 * 59 + 2 = 6020.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $user_id = this.getUser_id();
            result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
            result = result * PRIME + this.getPlatform_id();
            result = result * PRIME + this.getSelf_vip_is();
            final Object $avatar = this.getAvatar();
            result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
            result = result * PRIME + this.getAvatar_auth();
            final Object $background = this.getBackground();
            // Falls back to 43 when background is null; otherwise it uses the runtime object's
            // hashCode.
            result = result * PRIME + ($background == null ? 43 : $background.hashCode());
            final Object $nick = this.getNick();
            result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
            final Object $nick_color = this.getNick_color();
            result = result * PRIME + ($nick_color == null ? 43 : $nick_color.hashCode());
            result = result * PRIME + this.getSex();
            final Object $sex_str = this.getSex_str();
            result = result * PRIME + ($sex_str == null ? 43 : $sex_str.hashCode());
            result = result * PRIME + this.getAge();
            final Object $base_str = this.getBase_str();
            result = result * PRIME + ($base_str == null ? 43 : $base_str.hashCode());
            result = result * PRIME + this.getVip_is();
            result = result * PRIME + this.getVip_level();
            result = result * PRIME + this.getReal_is();
            final Object $real_is_str = this.getReal_is_str();
            result = result * PRIME + ($real_is_str == null ? 43 : $real_is_str.hashCode());
            result = result * PRIME + this.getIdentity_is();
            result = result * PRIME + this.getGoddess_is();
            result = result * PRIME + this.getHide_model();
            result = result * PRIME + this.getOnline();
            final Object $distance_str = this.getDistance_str();
            result = result * PRIME + ($distance_str == null ? 43 : $distance_str.hashCode());
            final Object $active_str = this.getActive_str();
            result = result * PRIME + ($active_str == null ? 43 : $active_str.hashCode());
            final Object $bio = this.getBio();
            result = result * PRIME + ($bio == null ? 43 : $bio.hashCode());
            // With twenty-three steps of multiplying by 59, the sum wraps around the int range for
            // most inputs; the wrapped value is still consistent for equal objects.
            return result;
        }

        /**
         * Returns the id text, or null if it was never set.
         */
        public String getUser_id() {
            return this.user_id;
        }

        public int getPlatform_id() {
            return this.platform_id;
        }

        public int getSelf_vip_is() {
            return this.self_vip_is;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public int getAvatar_auth() {
            return this.avatar_auth;
        }

        /**
         * Typed as Object, so callers need an instanceof check or a cast before using the value as
         * anything specific.
         */
        public Object getBackground() {
            return this.background;
        }

        public String getNick() {
            return this.nick;
        }

        public String getNick_color() {
            return this.nick_color;
        }

        public int getSex() {
            return this.sex;
        }

        public String getSex_str() {
            return this.sex_str;
        }

        public int getAge() {
            return this.age;
        }

        public String getBase_str() {
            return this.base_str;
        }

        public int getVip_is() {
            return this.vip_is;
        }

        public int getVip_level() {
            return this.vip_level;
        }

        public int getReal_is() {
            return this.real_is;
        }

        public String getReal_is_str() {
            return this.real_is_str;
        }

        public int getIdentity_is() {
            return this.identity_is;
        }

        public int getGoddess_is() {
            return this.goddess_is;
        }

        public int getHide_model() {
            return this.hide_model;
        }

        public int getOnline() {
            return this.online;
        }

        public String getDistance_str() {
            return this.distance_str;
        }

        public String getActive_str() {
            return this.active_str;
        }

        public String getBio() {
            return this.bio;
        }
    }

    /**
     * One key/value row of text; the outer model keeps a list of these.
     */
    public static class BasicDTO implements Serializable {

        private String key;
        private String value;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "UserProfileModel.BasicDTO(key=" + this.getKey() + ", value=" + this.getValue() + ")";
        }

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.BasicDTO;
        }

        /**
         * Equal only when both key and value match, with null matching null.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.BasicDTO)) return false;
            final UserProfileModel.BasicDTO other = (UserProfileModel.BasicDTO) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$key = this.getKey();
            final Object other$key = other.getKey();
            if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
            final Object this$value = this.getValue();
            final Object other$value = other.getValue();
            if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
            return true;
        }

        /**
         * With both fields null this yields 1 * 59 + 43 = 102, and then 102 * 59 + 43 = 6061.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $key = this.getKey();
            result = result * PRIME + ($key == null ? 43 : $key.hashCode());
            final Object $value = this.getValue();
            result = result * PRIME + ($value == null ? 43 : $value.hashCode());
            return result;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * A key paired with a list whose element type is nested in EditUserModel. Comparing and
     * hashing that list rely on that element class's equals and hashCode.
     */
    public static class TagsDTO implements Serializable {

        private String key;
        private List<EditUserModel.TagDTO.ValueDTO> value;

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.TagsDTO;
        }

        /**
         * The key is compared first, then the whole value list element by element in order.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.TagsDTO)) return false;
            final UserProfileModel.TagsDTO other = (UserProfileModel.TagsDTO) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$key = this.getKey();
            final Object other$key = other.getKey();
            if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
            final Object this$value = this.getValue();
            final Object other$value = other.getValue();
            if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
            return true;
        }

        /**
         * The list's hashCode combines the element hashes, so reordering tags changes the result.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $key = this.getKey();
            result = result * PRIME + ($key == null ? 43 : $key.hashCode());
            final Object $value = this.getValue();
            result = result * PRIME + ($value == null ? 43 : $value.hashCode());
            return result;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Keeps the caller's list by reference; changes made to that list later are visible here.
         */
        public void setValue(List<EditUserModel.TagDTO.ValueDTO> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // The list prints through its own toString, which calls toString on each element.
            return "UserProfileModel.TagsDTO(key=" + this.getKey() + ", value=" + this.getValue() + ")";
        }

        public String getKey() {
            return this.key;
        }

        public List<EditUserModel.TagDTO.ValueDTO> getValue() {
            return this.value;
        }
    }

    /**
     * Contact details with two integer/boolean settings alongside the text fields. All five take
     * part in equals and hashCode.
     */
    public static class ContactDTO implements Serializable {

        private String qq;
        private String wechat;
        /**
         * Int setting stored separately from the wechat string. Nothing here ties the two
         * together.
         */
        private int wechat_hide;
        /**
         * Boolean that is false until set. It is read through isUnlock() and hashed as 79 or 97.
         */
        private boolean unlock;
        private String mobile;

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.ContactDTO;
        }

        /**
         * Text fields use a null-safe equals; wechat_hide and unlock are compared by value.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.ContactDTO)) return false;
            final UserProfileModel.ContactDTO other = (UserProfileModel.ContactDTO) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$qq = this.getQq();
            final Object other$qq = other.getQq();
            if (this$qq == null ? other$qq != null : !this$qq.equals(other$qq)) return false;
            final Object this$wechat = this.getWechat();
            final Object other$wechat = other.getWechat();
            if (this$wechat == null ? other$wechat != null : !this$wechat.equals(other$wechat)) return false;
            if (this.getWechat_hide() != other.getWechat_hide()) return false;
            if (this.isUnlock() != other.isUnlock()) return false;
            final Object this$mobile = this.getMobile();
            final Object other$mobile = other.getMobile();
            if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) return false;
            return true;
        }

        /**
         * When everything is empty, the value goes 102 (qq null), 6061 (wechat null), 357599
         * (wechat_hide 0), 21098438 (unlock false) and ends at 1244807885 (mobile null).
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $qq = this.getQq();
            result = result * PRIME + ($qq == null ? 43 : $qq.hashCode());
            final Object $wechat = this.getWechat();
            result = result * PRIME + ($wechat == null ? 43 : $wechat.hashCode());
            result = result * PRIME + this.getWechat_hide();
            result = result * PRIME + (this.isUnlock() ? 79 : 97);
            final Object $mobile = this.getMobile();
            result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
            return result;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        /**
         * Sets the flag that isUnlock() returns.
         */
        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWechat_hide(int wechat_hide) {
            this.wechat_hide = wechat_hide;
        }

        @Override
        public String toString() {
            // Prints every field, including wechat_hide and unlock, in declaration order.
            return "UserProfileModel.ContactDTO(qq=" + this.getQq() + ", wechat=" + this.getWechat() + ", wechat_hide=" + this.getWechat_hide() + ", unlock=" + this.isUnlock() + ", mobile=" + this.getMobile() + ")";
        }

        public String getQq() {
            return this.qq;
        }

        public String getWechat() {
            return this.wechat;
        }

        public int getWechat_hide() {
            return this.wechat_hide;
        }

        public boolean isUnlock() {
            return this.unlock;
        }

        public String getMobile() {
            return this.mobile;
        }
    }

    /**
     * Pair of text fields, remark and desc, compared and hashed together.
     */
    public static class RemarkDTO implements Serializable {

        private String remark;
        private String desc;

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            return "UserProfileModel.RemarkDTO(remark=" + this.getRemark() + ", desc=" + this.getDesc() + ")";
        }

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.RemarkDTO;
        }

        /**
         * Equal only when remark and desc both match, null matching null.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.RemarkDTO)) return false;
            final UserProfileModel.RemarkDTO other = (UserProfileModel.RemarkDTO) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$remark = this.getRemark();
            final Object other$remark = other.getRemark();
            if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
            final Object this$desc = this.getDesc();
            final Object other$desc = other.getDesc();
            if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
            return true;
        }

        /**
         * Each null string adds 43, so an empty RemarkDTO hashes to 6061, the same value as an
         * empty BasicDTO. That is allowed because equals still tells the two classes apart.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $remark = this.getRemark();
            result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
            final Object $desc = this.getDesc();
            result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
            return result;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getDesc() {
            return this.desc;
        }
    }

    /**
     * Album summary: six int settings and counts plus one text tip, all defaulting to 0 or null.
     */
    public static class AlbumInfoDTO implements Serializable {

        private int view_limit_vip;
        private int album_private;
        private int album_private_price;
        private int enough;
        private int sweet_coin;
        private int album_count;
        private String album_tip_str;

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.AlbumInfoDTO;
        }

        /**
         * The six ints are compared first with !=, and the tip string last with a null-safe
         * equals.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.AlbumInfoDTO)) return false;
            final UserProfileModel.AlbumInfoDTO other = (UserProfileModel.AlbumInfoDTO) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getView_limit_vip() != other.getView_limit_vip()) return false;
            if (this.getAlbum_private() != other.getAlbum_private()) return false;
            if (this.getAlbum_private_price() != other.getAlbum_private_price()) return false;
            if (this.getEnough() != other.getEnough()) return false;
            if (this.getSweet_coin() != other.getSweet_coin()) return false;
            if (this.getAlbum_count() != other.getAlbum_count()) return false;
            final Object this$album_tip_str = this.getAlbum_tip_str();
            final Object other$album_tip_str = other.getAlbum_tip_str();
            if (this$album_tip_str == null ? other$album_tip_str != null : !this$album_tip_str.equals(other$album_tip_str))
                return false;
            return true;
        }

        /**
         * With every int at 0, the first six steps give 59 to the sixth power, 42180533641, which
         * wraps to -769139319. The tip then folds in on top of that value.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getView_limit_vip();
            result = result * PRIME + this.getAlbum_private();
            result = result * PRIME + this.getAlbum_private_price();
            result = result * PRIME + this.getEnough();
            result = result * PRIME + this.getSweet_coin();
            result = result * PRIME + this.getAlbum_count();
            final Object $album_tip_str = this.getAlbum_tip_str();
            result = result * PRIME + ($album_tip_str == null ? 43 : $album_tip_str.hashCode());
            return result;
        }

        /**
         * No check ties album_count to the size of the outer album list; the count is stored as
         * given.
         */
        public void setAlbum_count(int album_count) {
            this.album_count = album_count;
        }

        public void setAlbum_private(int album_private) {
            this.album_private = album_private;
        }

        /**
         * Any int is stored, including 0 or a negative value.
         */
        public void setAlbum_private_price(int album_private_price) {
            this.album_private_price = album_private_price;
        }

        public void setAlbum_tip_str(String album_tip_str) {
            this.album_tip_str = album_tip_str;
        }

        public void setEnough(int enough) {
            this.enough = enough;
        }

        public void setSweet_coin(int sweet_coin) {
            this.sweet_coin = sweet_coin;
        }

        public void setView_limit_vip(int view_limit_vip) {
            this.view_limit_vip = view_limit_vip;
        }

        @Override
        public String toString() {
            // Prints all seven fields in declaration order.
            return "UserProfileModel.AlbumInfoDTO(view_limit_vip=" + this.getView_limit_vip() + ", album_private=" + this.getAlbum_private() + ", album_private_price=" + this.getAlbum_private_price() + ", enough=" + this.getEnough() + ", sweet_coin=" + this.getSweet_coin() + ", album_count=" + this.getAlbum_count() + ", album_tip_str=" + this.getAlbum_tip_str() + ")";
        }

        public int getView_limit_vip() {
            return this.view_limit_vip;
        }

        public int getAlbum_private() {
            return this.album_private;
        }

        public int getAlbum_private_price() {
            return this.album_private_price;
        }

        public int getEnough() {
            return this.enough;
        }

        public int getSweet_coin() {
            return this.sweet_coin;
        }

        public int getAlbum_count() {
            return this.album_count;
        }

        public String getAlbum_tip_str() {
            return this.album_tip_str;
        }
    }

    /**
     * One album entry: an id, a price, image and video URL strings, and several int settings.
     */
    public static class AlbumDTO implements Serializable {

        private int price;
        private String img_url;
        private int is_free;
        private int is_real;
        private int is_video;
        private int is_illegal;
        private int is_private;
        private int viewed;
        private int view_limit;
        private String video_url;
        private int album_id;

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.AlbumDTO;
        }

        /**
         * Compares price, img_url, the seven int flags and counters, video_url and album_id,
         * returning false at the first difference.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.AlbumDTO)) return false;
            final UserProfileModel.AlbumDTO other = (UserProfileModel.AlbumDTO) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getPrice() != other.getPrice()) return false;
            final Object this$img_url = this.getImg_url();
            final Object other$img_url = other.getImg_url();
            if (this$img_url == null ? other$img_url != null : !this$img_url.equals(other$img_url)) return false;
            if (this.getIs_free() != other.getIs_free()) return false;
            if (this.getIs_real() != other.getIs_real()) return false;
            if (this.getIs_video() != other.getIs_video()) return false;
            if (this.getIs_illegal() != other.getIs_illegal()) return false;
            if (this.getIs_private() != other.getIs_private()) return false;
            if (this.getViewed() != other.getViewed()) return false;
            if (this.getView_limit() != other.getView_limit()) return false;
            final Object this$video_url = this.getVideo_url();
            final Object other$video_url = other.getVideo_url();
            if (this$video_url == null ? other$video_url != null : !this$video_url.equals(other$video_url))
                return false;
            // album_id is checked last, so two entries with the same id but any other differing
            // field are still unequal.
            if (this.getAlbum_id() != other.getAlbum_id()) return false;
            return true;
        }

        /**
         * Mixes the eleven fields in declaration order. With price 0 and a null img_url, the first
         * two steps give 1 * 59 + 0 = 59, then 59 * 59 + 43 = 3524.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getPrice();
            final Object $img_url = this.getImg_url();
            result = result * PRIME + ($img_url == null ? 43 : $img_url.hashCode());
            result = result * PRIME + this.getIs_free();
            result = result * PRIME + this.getIs_real();
            result = result * PRIME + this.getIs_video();
            result = result * PRIME + this.getIs_illegal();
            result = result * PRIME + this.getIs_private();
            result = result * PRIME + this.getViewed();
            result = result * PRIME + this.getView_limit();
            final Object $video_url = this.getVideo_url();
            result = result * PRIME + ($video_url == null ? 43 : $video_url.hashCode());
            result = result * PRIME + this.getAlbum_id();
            return result;
        }

        /**
         * Stores the int id unchanged; 0 is also the value when this setter was never called.
         */
        public void setAlbum_id(int album_id) {
            this.album_id = album_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public void setIs_illegal(int is_illegal) {
            this.is_illegal = is_illegal;
        }

        public void setIs_private(int is_private) {
            this.is_private = is_private;
        }

        public void setIs_real(int is_real) {
            this.is_real = is_real;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * A null video_url is allowed and later counts as equal to another null.
         */
        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setView_limit(int view_limit) {
            this.view_limit = view_limit;
        }

        public void setViewed(int viewed) {
            this.viewed = viewed;
        }

        @Override
        public String toString() {
            // Prints both URLs and all int fields in declaration order.
            return "UserProfileModel.AlbumDTO(price=" + this.getPrice() + ", img_url=" + this.getImg_url() + ", is_free=" + this.getIs_free() + ", is_real=" + this.getIs_real() + ", is_video=" + this.getIs_video() + ", is_illegal=" + this.getIs_illegal() + ", is_private=" + this.getIs_private() + ", viewed=" + this.getViewed() + ", view_limit=" + this.getView_limit() + ", video_url=" + this.getVideo_url() + ", album_id=" + this.getAlbum_id() + ")";
        }

        public int getPrice() {
            return this.price;
        }

        public String getImg_url() {
            return this.img_url;
        }

        public int getIs_free() {
            return this.is_free;
        }

        public int getIs_real() {
            return this.is_real;
        }

        public int getIs_video() {
            return this.is_video;
        }

        public int getIs_illegal() {
            return this.is_illegal;
        }

        public int getIs_private() {
            return this.is_private;
        }

        public int getViewed() {
            return this.viewed;
        }

        public int getView_limit() {
            return this.view_limit;
        }

        public String getVideo_url() {
            return this.video_url;
        }

        public int getAlbum_id() {
            return this.album_id;
        }
    }

    /**
     * Comment data: an int score and a boolean flag.
     */
    public static class CmtDTO implements Serializable {

        private int cmt_score;
        private boolean cmt_is;

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.CmtDTO;
        }

        /**
         * Both the score and the flag must match for two instances to be equal.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.CmtDTO)) return false;
            final UserProfileModel.CmtDTO other = (UserProfileModel.CmtDTO) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getCmt_score() != other.getCmt_score()) return false;
            if (this.isCmt_is() != other.isCmt_is()) return false;
            return true;
        }

        /**
         * For example, cmt_score 5 with cmt_is true gives 1 * 59 + 5 = 64, then 64 * 59 + 79 =
         * 3855.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCmt_score();
            result = result * PRIME + (this.isCmt_is() ? 79 : 97);
            return result;
        }

        public void setCmt_is(boolean cmt_is) {
            this.cmt_is = cmt_is;
        }

        public void setCmt_score(int cmt_score) {
            this.cmt_score = cmt_score;
        }

        @Override
        public String toString() {
            // Prints the score and then the flag as read through isCmt_is().
            return "UserProfileModel.CmtDTO(cmt_score=" + this.getCmt_score() + ", cmt_is=" + this.isCmt_is() + ")";
        }

        public int getCmt_score() {
            return this.cmt_score;
        }

        public boolean isCmt_is() {
            return this.cmt_is;
        }
    }

    /**
     * Share data: a nested UrlDTO plus title, text and avatar strings.
     */
    public static class ShareDTO implements Serializable {

        private UrlDTO url;
        private String title;
        private String text;
        private String avatar;

        protected boolean canEqual(final Object other) {
            return other instanceof UserProfileModel.ShareDTO;
        }

        /**
         * Delegates the url comparison to UrlDTO.equals, then compares the three strings
         * null-safely in order.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserProfileModel.ShareDTO)) return false;
            final UserProfileModel.ShareDTO other = (UserProfileModel.ShareDTO) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$url = this.getUrl();
            final Object other$url = other.getUrl();
            if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            final Object this$text = this.getText();
            final Object other$text = other.getText();
            if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
            final Object this$avatar = this.getAvatar();
            final Object other$avatar = other.getAvatar();
            if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
            return true;
        }

        /**
         * A null url adds 43; otherwise UrlDTO.hashCode is folded in first, before title, text and
         * avatar.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $url = this.getUrl();
            result = result * PRIME + ($url == null ? 43 : $url.hashCode());
            final Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final Object $text = this.getText();
            result = result * PRIME + ($text == null ? 43 : $text.hashCode());
            final Object $avatar = this.getAvatar();
            result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
            return result;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Keeps the given UrlDTO by reference, so later setQq or setWechat calls on it change this
         * ShareDTO's equality and hash.
         */
        public void setUrl(UrlDTO url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // The nested url prints through UrlDTO.toString inside this text.
            return "UserProfileModel.ShareDTO(url=" + this.getUrl() + ", title=" + this.getTitle() + ", text=" + this.getText() + ", avatar=" + this.getAvatar() + ")";
        }

        public UrlDTO getUrl() {
            return this.url;
        }

        public String getTitle() {
            return this.title;
        }

        public String getText() {
            return this.text;
        }

        public String getAvatar() {
            return this.avatar;
        }

        /**
         * Pair of strings, qq and wechat, nested inside ShareDTO; it does not reuse the fields of
         * ContactDTO.
         */
        public static class UrlDTO implements Serializable {

            private String qq;
            private String wechat;

            protected boolean canEqual(final Object other) {
                return other instanceof UserProfileModel.ShareDTO.UrlDTO;
            }

            /**
             * Equal only when both qq and wechat match, with null matching null.
             */
            public boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof UserProfileModel.ShareDTO.UrlDTO)) return false;
                final UserProfileModel.ShareDTO.UrlDTO other = (UserProfileModel.ShareDTO.UrlDTO) o;
                if (!other.canEqual((Object) this)) return false;
                final Object this$qq = this.getQq();
                final Object other$qq = other.getQq();
                if (this$qq == null ? other$qq != null : !this$qq.equals(other$qq)) return false;
                final Object this$wechat = this.getWechat();
                final Object other$wechat = other.getWechat();
                if (this$wechat == null ? other$wechat != null : !this$wechat.equals(other$wechat)) return false;
                return true;
            }

            /**
             * Both fields null give 6061, matching an empty BasicDTO or RemarkDTO; equals still
             * separates these classes by type.
             */
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $qq = this.getQq();
                result = result * PRIME + ($qq == null ? 43 : $qq.hashCode());
                final Object $wechat = this.getWechat();
                result = result * PRIME + ($wechat == null ? 43 : $wechat.hashCode());
                return result;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            @Override
            public String toString() {
                // Prints the qq and wechat fields as stored, or null for either one that was never
                // set.
                return "UserProfileModel.ShareDTO.UrlDTO(qq=" + this.getQq() + ", wechat=" + this.getWechat() + ")";
            }

            public String getQq() {
                return this.qq;
            }

            public String getWechat() {
                return this.wechat;
            }
        }
    }
}
