/*
 * Holds the invite page payload as a tree of nested value classes. Their snake_case field names
 * match the JSON keys in the sample comments, so a name-based mapper can fill them without
 * renaming. Lombok's @Data generates accessors, equals, hashCode and toString at every level.
 * Every class in the tree implements Serializable. Java serialization needs this for the root and
 * for each object it reaches, and an object without it would make writing fail with
 * NotSerializableException.
 */
package com.renvalia.api.ui.setting.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InviteRankContentModel implements Serializable{


    /**
     * base_info : {"title":"","proportion":{"rate":"","desc":""},"vip_reward":{"rate":"","desc":""},"invite_code":"","invite_bind":0}
     * reward_info : {"invite_num":0,"invite_reward":0,"invite_vip_days":0}
     * invite_rule : {"male":[{"text":"","color_text":""}],"female":[]}
     * share_info : {"share":{"url":{"qq":"","wechat":""},"title":"","text":"","avatar":""},"link":"","qrcode":""}
     */

    private BaseInfoDTO base_info;
    private RewardInfoDTO reward_info;
    private InviteRuleDTO invite_rule;
    private ShareInfoDTO share_info;

    @Data
    public static class BaseInfoDTO implements Serializable{
        /**
         * title :
         * proportion : {"rate":"","desc":""}
         * vip_reward : {"rate":"","desc":""}
         * invite_code :
         * invite_bind : 0
         */

        private String title;
        private ProportionDTO proportion;
        private VipRewardDTO vip_reward;
        private String invite_code;
        /**
         * This is Integer, not int, so an absent key leaves null rather than 0, and unboxing it
         * then throws NullPointerException.
         */
        private Integer invite_bind;

        /**
         * ProportionDTO and VipRewardDTO have identical rate and desc String fields but are
         * distinct types, so one cannot be passed where the other is expected.
         */
        @Data
        public static class ProportionDTO implements Serializable{
            /**
             * rate :
             * desc :
             */

            private String rate;
            private String desc;


        }

        @Data
        public static class VipRewardDTO implements Serializable{
            /**
             * rate :
             * desc :
             */

            private String rate;
            private String desc;


        }
    }

    /**
     * Each count is an Integer, so null means the key was missing, while 0 is a real zero as in
     * the sample.
     */
    @Data
    public static class RewardInfoDTO implements Serializable{
        /**
         * invite_num : 0
         * invite_reward : 0
         * invite_vip_days : 0
         */

        private Integer invite_num;
        private Integer invite_reward;
        private Integer invite_vip_days;


    }

    @Data
    public static class InviteRuleDTO implements Serializable{
        /**
         * Both lists use MaleDTO as their element type, so female rules carry the same text and
         * color_text pair. The sample's empty female array maps to an empty list, while a missing
         * key leaves null.
         */
        private List<MaleDTO> male;
        private List<MaleDTO> female;

        @Data
        public static class MaleDTO implements Serializable{
            /**
             * text :
             * color_text :
             */

            private String text;
            private String color_text;


        }
    }

    @Data
    public static class ShareInfoDTO implements Serializable{
        /**
         * share : {"url":{"qq":"","wechat":""},"title":"","text":"","avatar":""}
         * link :
         * qrcode :
         */

        private ShareDTO share;
        private String link;
        private String qrcode;

        /**
         * The nested share object is separate from link and qrcode, so a null share does not
         * affect those two strings.
         */
        @Data
        public static class ShareDTO implements Serializable{
            /**
             * url : {"qq":"","wechat":""}
             * title :
             * text :
             * avatar :
             */

            private UrlDTO url;
            private String title;
            private String text;
            private String avatar;

            /**
             * Keeps one share URL per target, qq and wechat, as independent strings that may each
             * be empty or null.
             */
            @Data
            public static class UrlDTO implements Serializable{
                /**
                 * qq :
                 * wechat :
                 */

                private String qq;
                private String wechat;


            }
        }
    }
}
