/*
 * Carries a user's profile data along with a nested Contact block. Every field has a getter and
 * none has a setter, so no method of this class changes a value. Unset strings read as null and
 * unset ints read as 0.
 */
package com.renvalia.api.ui.setting.model;

public class EditUserDataModel {
    private int user_id;
    private int sex;
    private String  nick;        // 昵称
    private String  birthday; // 出生日期
    private String  profession;  // 职业
    private String  income; // 收入
    private String  degree; // 教育程度
    private String  relationship;  //关系状态
    /**
     * Height is an int while weight is a String, so the two need different handling when shown or
     * compared.
     */
    private int stature;    // 身高
    private String  weight; // 体重
    private String  live_addr; // 居住地
    private String  shape; // 身材
    private String  smoke; // 吸烟
    private String  drink; // 饮酒
    private String  constellation; // 星座
    private String bio;
    private String hobby;


    /**
     * 我期待
     */
    private String expect;
    /**
     * This is null until contact data is set, so check getContact() before calling its getters.
     */
    private Contact contact;
    public static class Contact {
        private String qq;
        private String wechat;
        /**
         * Stored as an int, not a boolean, so callers compare its value rather than test it
         * directly.
         */
        private int wechat_hide;
        private String mobile;

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }

        public int getWechat_hide() {
            return wechat_hide;
        }

        public String getMobile() {
            return mobile;
        }
    }
    public int getUser_id() {
        return user_id;
    }

    public Contact getContact() {
        return contact;
    }

    public String getLive_addr() {
        return live_addr;
    }

    public int getStature() {
        return stature;
    }

    public String getProfession() {
        return profession;
    }

    public String getBio() {
        return bio;
    }

    public String getExpect() {
        return expect;
    }

    public String getHobby() {
        return hobby;
    }

    public String getWeight() {
        return weight;
    }

    public String getShape() {
        return shape;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getDrink() {
        return drink;
    }

    public String getDegree() {
        return degree;
    }

    public String getIncome() {
        return income;
    }

    public int getSex() {
        return sex;
    }

    public String getNick() {
        return nick;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getRelationship() {
        return relationship;
    }
}
