/*
 * Holds the parsed system notice response: a total count plus a list of items, each with event,
 * title, content, a created time and a display time string, and an optional nested jump target.
 * Lombok @Data generates accessors, equals, hashCode and toString for all three levels.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Data;

/***
 * 功能描述:系统通知 model
 */
@Data
public class SystemMessageModel extends ZbbBaseModel {


    private List<Items> items;

    private Integer count;



    @Data
    public static class Items {
        private String event;

        private String title;

        private String cont;

        private String created_at;

        private String timeStr;

        /**
         * Object fields have no default here, so jump stays null unless the response fills it;
         * read it with a null check before using any JumpDTO flag.
         */
        private JumpDTO jump;


        @Data
        public static class JumpDTO {
            private Boolean jump;

            private String jump_title;

            private String jump_url;

            private String jump_scheme;

            private Integer jump_scheme_id;

            private String jump_tip;
        }
    }
}
