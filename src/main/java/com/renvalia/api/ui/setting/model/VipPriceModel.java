/*
 * Describes a membership pricing payload: a top-level model holding switch and text values, one
 * BaseInfoBean, and three lists of nested records for price options, right entries and right
 * comparisons. Lombok's @Data supplies the getters that toString, equals and hashCode call, while
 * the setters, toString, equals and hashCode are written out by hand, so Lombok leaves those
 * alone. Every class here compares field by field using the canEqual handshake, and each hashCode
 * folds the fields in declaration order with multiplier 59, so equal objects always give equal
 * hashes. Nested lists compare element by element through the nested classes' own equals.
 */
package com.renvalia.api.ui.setting.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class VipPriceModel {

    /**
     * A primitive int, so an unset value reads as 0 and is compared with != rather than equals.
     */
    private int exchange_on;
    private String exchange_str;
    private BaseInfoBean base_info;
    /**
     * Starts as an empty ArrayList, so getPrice_list returns a list rather than null until
     * setPrice_list(null) or an outside assignment replaces it; right_list and right_compare start
     * as null instead.
     */
    private List<PriceListDTO> price_list = new ArrayList<>();
    private List<RightListDTO> right_list;
    private List<RightCompareDTO> right_compare;

    /**
     * Each setter here assigns the argument unchanged, with no null check or validation, so a null
     * bean or list is stored as null.
     */
    public void setBase_info(BaseInfoBean base_info) {
        this.base_info = base_info;
    }

    public void setExchange_on(int exchange_on) {
        this.exchange_on = exchange_on;
    }

    public void setExchange_str(String exchange_str) {
        this.exchange_str = exchange_str;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes made through the
     * caller's list show up in this model and in its equals and hashCode.
     */
    public void setPrice_list(List<PriceListDTO> price_list) {
        this.price_list = price_list;
    }

    public void setRight_compare(List<RightCompareDTO> right_compare) {
        this.right_compare = right_compare;
    }

    public void setRight_list(List<RightListDTO> right_list) {
        this.right_list = right_list;
    }

    /**
     * Builds the text from the getters rather than the fields; nested beans and lists print
     * through their own toString, and a null field shows as the word null.
     */
    @Override
    public String toString() {
        return "VipPriceModel(exchange_on=" + this.getExchange_on() + ", exchange_str=" + this.getExchange_str() + ", base_info=" + this.getBase_info() + ", price_list=" + this.getPrice_list() + ", right_list=" + this.getRight_list() + ", right_compare=" + this.getRight_compare() + ")";
    }

    /**
     * Returns true for this class and any subclass; equals asks the other object this question, so
     * a subclass that overrides canEqual can refuse equality with this class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VipPriceModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipPriceModel)) return false;
        VipPriceModel other = (VipPriceModel) o;
        // Called on other, not on this, so equality with a subclass that narrows canEqual is also
        // checked from the subclass's side.
        if (!other.canEqual((Object) this)) return false;
        // Primitive fields are compared first with !=, then each reference field gets a null-safe
        // check: two nulls match, one null and one value do not, and otherwise equals decides.
        if (this.getExchange_on() != other.getExchange_on()) return false;
        Object this$exchange_str = this.getExchange_str();
        Object other$exchange_str = other.getExchange_str();
        if (this$exchange_str == null ? other$exchange_str != null : !this$exchange_str.equals(other$exchange_str))
            return false;
        Object this$base_info = this.getBase_info();
        Object other$base_info = other.getBase_info();
        // Delegates to BaseInfoBean.equals, so two models with separate but field-for-field
        // identical base_info objects are equal.
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info)) return false;
        Object this$price_list = this.getPrice_list();
        Object other$price_list = other.getPrice_list();
        // List equality is order-sensitive and uses each PriceListDTO's equals, so the same
        // options in another order, or one option with a different checked flag, make the models
        // unequal.
        if (this$price_list == null ? other$price_list != null : !this$price_list.equals(other$price_list))
            return false;
        Object this$right_list = this.getRight_list();
        Object other$right_list = other.getRight_list();
        if (this$right_list == null ? other$right_list != null : !this$right_list.equals(other$right_list))
            return false;
        Object this$right_compare = this.getRight_compare();
        Object other$right_compare = other.getRight_compare();
        if (this$right_compare == null ? other$right_compare != null : !this$right_compare.equals(other$right_compare))
            return false;
        // Reached only when every field matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 59 and adds the
        // field's hash, using 43 for a null reference; int arithmetic wraps on overflow without
        // error.
        final int PRIME = 59;
        int result = 1;
        // For the first two steps, exchange_on 0 and exchange_str null give 1*59+0=59, then
        // 59*59+43=3524.
        result = result * PRIME + this.getExchange_on();
        Object $exchange_str = this.getExchange_str();
        result = result * PRIME + ($exchange_str == null ? 43 : $exchange_str.hashCode());
        Object $base_info = this.getBase_info();
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        Object $price_list = this.getPrice_list();
        // An empty price_list hashes as an empty List, which is 1, not 43, so an empty list and a
        // null list give different hashes; equals also treats the two as unequal.
        result = result * PRIME + ($price_list == null ? 43 : $price_list.hashCode());
        Object $right_list = this.getRight_list();
        result = result * PRIME + ($right_list == null ? 43 : $right_list.hashCode());
        Object $right_compare = this.getRight_compare();
        result = result * PRIME + ($right_compare == null ? 43 : $right_compare.hashCode());
        return result;
    }

    @Data
    public static class BaseInfoBean {

        private String nick;
        private String avatar;
        /**
         * The int fields here, namely sweet_coin, surplus, vip_is, vip_level and expire, default
         * to 0, and equals compares them with !=, so an unset value matches an explicit 0.
         */
        private int sweet_coin;
        private int surplus;
        /**
         * vip_exp_date and vip_exp_time are kept as Strings, so equals and hashCode compare them
         * as text, not as points in time.
         */
        private String vip_exp_date;
        private String vip_exp_time;
        private int vip_is;
        private int vip_level;
        private int expire;
        private String str_tips;
        private String date_tips;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDate_tips(String date_tips) {
            this.date_tips = date_tips;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setStr_tips(String str_tips) {
            this.str_tips = str_tips;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public void setSweet_coin(int sweet_coin) {
            this.sweet_coin = sweet_coin;
        }

        public void setVip_exp_date(String vip_exp_date) {
            this.vip_exp_date = vip_exp_date;
        }

        public void setVip_exp_time(String vip_exp_time) {
            this.vip_exp_time = vip_exp_time;
        }

        public void setVip_is(int vip_is) {
            this.vip_is = vip_is;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        @Override
        public String toString() {
            return "VipPriceModel.BaseInfoBean(nick=" + this.getNick() + ", avatar=" + this.getAvatar() + ", sweet_coin=" + this.getSweet_coin() + ", surplus=" + this.getSurplus() + ", vip_exp_date=" + this.getVip_exp_date() + ", vip_exp_time=" + this.getVip_exp_time() + ", vip_is=" + this.getVip_is() + ", vip_level=" + this.getVip_level() + ", expire=" + this.getExpire() + ", str_tips=" + this.getStr_tips() + ", date_tips=" + this.getDate_tips() + ")";
        }

        protected boolean canEqual(Object other) {
            return other instanceof BaseInfoBean;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof BaseInfoBean)) return false;
            BaseInfoBean other = (BaseInfoBean) o;
            // Uses the same canEqual call on other as the outer class, so a subclass can refuse
            // equality with this class.
            if (!other.canEqual((Object) this)) return false;
            Object this$nick = this.getNick();
            Object other$nick = other.getNick();
            if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
            Object this$avatar = this.getAvatar();
            Object other$avatar = other.getAvatar();
            if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
            // Fields are checked in declaration order, and the first mismatch returns false, so
            // later getters are not called.
            if (this.getSweet_coin() != other.getSweet_coin()) return false;
            if (this.getSurplus() != other.getSurplus()) return false;
            Object this$vip_exp_date = this.getVip_exp_date();
            Object other$vip_exp_date = other.getVip_exp_date();
            if (this$vip_exp_date == null ? other$vip_exp_date != null : !this$vip_exp_date.equals(other$vip_exp_date))
                return false;
            Object this$vip_exp_time = this.getVip_exp_time();
            Object other$vip_exp_time = other.getVip_exp_time();
            if (this$vip_exp_time == null ? other$vip_exp_time != null : !this$vip_exp_time.equals(other$vip_exp_time))
                return false;
            if (this.getVip_is() != other.getVip_is()) return false;
            if (this.getVip_level() != other.getVip_level()) return false;
            if (this.getExpire() != other.getExpire()) return false;
            Object this$str_tips = this.getStr_tips();
            Object other$str_tips = other.getStr_tips();
            if (this$str_tips == null ? other$str_tips != null : !this$str_tips.equals(other$str_tips)) return false;
            Object this$date_tips = this.getDate_tips();
            Object other$date_tips = other.getDate_tips();
            if (this$date_tips == null ? other$date_tips != null : !this$date_tips.equals(other$date_tips))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same fold as the outer hashCode: multiplier 59, 43 for null references,
            // ints added directly, fields in declaration order.
            final int PRIME = 59;
            int result = 1;
            Object $nick = this.getNick();
            result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
            Object $avatar = this.getAvatar();
            result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
            result = result * PRIME + this.getSweet_coin();
            result = result * PRIME + this.getSurplus();
            Object $vip_exp_date = this.getVip_exp_date();
            result = result * PRIME + ($vip_exp_date == null ? 43 : $vip_exp_date.hashCode());
            Object $vip_exp_time = this.getVip_exp_time();
            result = result * PRIME + ($vip_exp_time == null ? 43 : $vip_exp_time.hashCode());
            result = result * PRIME + this.getVip_is();
            result = result * PRIME + this.getVip_level();
            result = result * PRIME + this.getExpire();
            Object $str_tips = this.getStr_tips();
            result = result * PRIME + ($str_tips == null ? 43 : $str_tips.hashCode());
            Object $date_tips = this.getDate_tips();
            result = result * PRIME + ($date_tips == null ? 43 : $date_tips.hashCode());
            return result;
        }
    }

    /**
     * A static nested class for each entry of price_list; price and origin_price are ints, while
     * id, discount and gear are Strings, so no number parsing happens here.
     */
    @Data
    public static class PriceListDTO {

        private String id;
        /**
         * id is a String while id_num is an int, and both take part in equals, so two entries with
         * the same id_num but different id strings are unequal.
         */
        private int id_num;
        private int price;
        private int origin_price;
        /**
         * option and exchange are ints compared with != in equals; as with every primitive here, a
         * missing value reads as 0.
         */
        private int option;
        private String name;
        private String gear;
        private String discount;
        private int exchange;
        /**
         * checked is mutable and is part of both equals and hashCode, so changing it on an entry
         * held in a hash-based set or map changes the entry's hash and can make it unfindable.
         */
        private boolean checked;
        private String text;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setExchange(int exchange) {
            this.exchange = exchange;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_num(int id_num) {
            this.id_num = id_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public void setOrigin_price(int origin_price) {
            this.origin_price = origin_price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // The boolean is read through isChecked, the getter name that @Data generates for a
            // boolean field, not getChecked.
            return "VipPriceModel.PriceListDTO(id=" + this.getId() + ", id_num=" + this.getId_num() + ", price=" + this.getPrice() + ", origin_price=" + this.getOrigin_price() + ", option=" + this.getOption() + ", name=" + this.getName() + ", gear=" + this.getGear() + ", discount=" + this.getDiscount() + ", exchange=" + this.getExchange() + ", checked=" + this.isChecked() + ", text=" + this.getText() + ")";
        }

        protected boolean canEqual(Object other) {
            return other instanceof PriceListDTO;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof PriceListDTO)) return false;
            PriceListDTO other = (PriceListDTO) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$id = this.getId();
            Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            if (this.getId_num() != other.getId_num()) return false;
            if (this.getPrice() != other.getPrice()) return false;
            if (this.getOrigin_price() != other.getOrigin_price()) return false;
            if (this.getOption() != other.getOption()) return false;
            Object this$name = this.getName();
            Object other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
            Object this$gear = this.getGear();
            Object other$gear = other.getGear();
            if (this$gear == null ? other$gear != null : !this$gear.equals(other$gear)) return false;
            Object this$discount = this.getDiscount();
            Object other$discount = other.getDiscount();
            if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
            if (this.getExchange() != other.getExchange()) return false;
            // Booleans are compared with !=, like the int fields, since they are primitives.
            if (this.isChecked() != other.isChecked()) return false;
            Object this$text = this.getText();
            Object other$text = other.getText();
            if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            result = result * PRIME + this.getId_num();
            result = result * PRIME + this.getPrice();
            result = result * PRIME + this.getOrigin_price();
            result = result * PRIME + this.getOption();
            Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            Object $gear = this.getGear();
            result = result * PRIME + ($gear == null ? 43 : $gear.hashCode());
            Object $discount = this.getDiscount();
            result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
            result = result * PRIME + this.getExchange();
            // A boolean adds 79 when true and 97 when false; toggling checked alone changes the
            // sum at this step by 18, which the later multiply by 59 for text scales to 1062.
            result = result * PRIME + (this.isChecked() ? 79 : 97);
            Object $text = this.getText();
            result = result * PRIME + ($text == null ? 43 : $text.hashCode());
            return result;
        }
    }

    /**
     * A static nested class for entries of right_list, with three String fields and the same
     * null-safe equality and hashing.
     */
    @Data
    public static class RightListDTO {

        private String img_url;
        private String tit;
        private String desc;

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        @Override
        public String toString() {
            // Fields print as raw values, so a null title shows as tit=null.
            return "VipPriceModel.RightListDTO(img_url=" + this.getImg_url() + ", tit=" + this.getTit() + ", desc=" + this.getDesc() + ")";
        }

        protected boolean canEqual(Object other) {
            return other instanceof RightListDTO;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof RightListDTO)) return false;
            RightListDTO other = (RightListDTO) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$img_url = this.getImg_url();
            Object other$img_url = other.getImg_url();
            if (this$img_url == null ? other$img_url != null : !this$img_url.equals(other$img_url)) return false;
            Object this$tit = this.getTit();
            Object other$tit = other.getTit();
            if (this$tit == null ? other$tit != null : !this$tit.equals(other$tit)) return false;
            Object this$desc = this.getDesc();
            Object other$desc = other.getDesc();
            if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // With all three fields null, the result is 1*59+43=102, then 102*59+43=6061, then
            // 6061*59+43=357642.
            final int PRIME = 59;
            int result = 1;
            Object $img_url = this.getImg_url();
            result = result * PRIME + ($img_url == null ? 43 : $img_url.hashCode());
            Object $tit = this.getTit();
            result = result * PRIME + ($tit == null ? 43 : $tit.hashCode());
            Object $desc = this.getDesc();
            result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
            return result;
        }
    }

    /**
     * A static nested class for entries of right_compare, holding a name and two String values
     * under the keys general and vip.
     */
    @Data
    public static class RightCompareDTO {

        private String name;
        private String general;
        private String vip;

        public void setGeneral(String general) {
            this.general = general;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        @Override
        public String toString() {
            return "VipPriceModel.RightCompareDTO(name=" + this.getName() + ", general=" + this.getGeneral() + ", vip=" + this.getVip() + ")";
        }

        protected boolean canEqual(Object other) {
            return other instanceof RightCompareDTO;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof RightCompareDTO)) return false;
            RightCompareDTO other = (RightCompareDTO) o;
            // The same canEqual check as in the other classes, so a subclass can narrow canEqual
            // to refuse equality with this class.
            if (!other.canEqual((Object) this)) return false;
            Object this$name = this.getName();
            Object other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
            Object this$general = this.getGeneral();
            Object other$general = other.getGeneral();
            if (this$general == null ? other$general != null : !this$general.equals(other$general)) return false;
            Object this$vip = this.getVip();
            Object other$vip = other.getVip();
            if (this$vip == null ? other$vip != null : !this$vip.equals(other$vip)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The same fold again, over name, general and vip; swapping the general and vip
            // strings changes the hash, because each position is multiplied by a different power
            // of 59.
            final int PRIME = 59;
            int result = 1;
            Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            Object $general = this.getGeneral();
            result = result * PRIME + ($general == null ? 43 : $general.hashCode());
            Object $vip = this.getVip();
            result = result * PRIME + ($vip == null ? 43 : $vip.hashCode());
            return result;
        }
    }
}
