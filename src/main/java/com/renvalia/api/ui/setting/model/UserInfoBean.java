/*
 * Read-only holder for one account's profile: the outer class carries a single nested InfoBean,
 * and InfoBean exposes each stored field through a getter, with no setters, constructors or logic
 * of its own. Both classes extend ZbbBaseModel, so anything they share comes from that parent.
 * Values reach the fields only from outside the methods written here, and a field that is never
 * filled reads back as Java's default.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

public class UserInfoBean extends ZbbBaseModel {

    /**
     * Stays null until something outside this class fills it, so callers of getInfo must handle a
     * null result.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }


    /**
     * A static nested class, so it can be created without an outer instance; it holds the profile
     * fields and has only getters.
     */
    public static class InfoBean extends ZbbBaseModel {

        private String openId;
        private String mobile;
        /**
         * Declared as Object rather than a concrete type, as are mpOpenId, uuid, accountClass and
         * channelCode, so callers must check and cast whatever value is held before using it.
         */
        private Object accountImg;
        private Object mpOpenId;
        private String wxImg;
        private Object uuid;
        private String createTime;
        /**
         * Primitive int fields such as this one read as 0 when never set, so 0 cannot be told
         * apart from an absent value.
         */
        private int sex;
        private String accountName;
        private int accountId;
        private String unionId;
        private String school;
        private Object accountClass;
        private String wxName;
        private Object channelCode;
        private int accountType;
        private String studentId;
        private int classId;
        private String className;
        private int level;
        private int upTotalCount;
        private int opusCount;
        private int totalNum;
        private int continueNum;
        private int upTotalNum;
        private int clockInNum;
        /**
         * Kept as a String rather than a date type, so any parsing or comparison of the time
         * happens in the caller.
         */
        private String clockInTime;
        private int starsNum;
        private int lollipopNum;

        public int getAccountId() {
            return accountId;
        }


        public String getAccountName() {
            return accountName;
        }


        public String getOpenId() {
            return openId;
        }

        public String getMobile() {
            return mobile;
        }

        public Object getAccountImg() {
            return accountImg;
        }

        public String getWxImg() {
            return wxImg;
        }

        public Object getUuid() {
            return uuid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSex() {
            return sex;
        }

        public String getSchool() {
            return school;
        }

        public Object getAccountClass() {
            return accountClass;
        }

        public String getWxName() {
            return wxName;
        }

        public Object getChannelCode() {
            return channelCode;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getStudentId() {
            return studentId;
        }

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getLevel() {
            return level;
        }

        public int getUpTotalCount() {
            return upTotalCount;
        }

        public int getOpusCount() {
            return opusCount;
        }

        public String getUnionId() {
            return unionId;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getContinueNum() {
            return continueNum;
        }

        public int getUpTotalNum() {
            return upTotalNum;
        }

        public int getClockInNum() {
            return clockInNum;
        }

        public String getClockInTime() {
            return clockInTime;
        }

        public Object getMpOpenId() {
            return mpOpenId;
        }

        public int getStarsNum() {
            return starsNum;
        }

        public int getLollipopNum() {
            return lollipopNum;
        }
    }
}
