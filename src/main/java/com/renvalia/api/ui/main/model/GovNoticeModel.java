/*
 * Describes a set of notices: a count plus a list of ItemsDTO, each of which may carry a JumpDTO
 * with a jump flag, title, url, scheme, scheme id and tip. @Data on each level generates getters,
 * equals and hashCode, and the hand-written setters and toString methods replace Lombok's own.
 * Calling toString on the outer model walks the whole tree, so one call prints every item together
 * with its jump.
 */
package com.renvalia.api.ui.main.model;

import java.util.List;

import lombok.Data;

/** 系统消息 */
@Data
public class GovNoticeModel {

    @Override
    public String toString() {
        return "GovNoticeModel(items=" + this.getItems() + ", count=" + this.getCount() + ")";
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    private List<ItemsDTO> items;
    /**
     * Stored apart from items, and nothing here keeps it equal to items.size().
     */
    private int count;

    /**
     * Static nested, so items can be built without a GovNoticeModel instance.
     */
    @Data
    public static class ItemsDTO {

        public void setCont(String cont) {
            this.cont = cont;
        }
        public void setCover(String cover) {
            this.cover = cover;
        }
        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
        public void setJump(JumpDTO jump) {
            this.jump = jump;
        }
        public void setNew_id(int new_id) {
            this.new_id = new_id;
        }
        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * Accepts any Object, so type may hold a number, a string or a nested structure; code
         * reading it must check its runtime class before casting.
         */
        public void setType(Object type) {
            this.type = type;
        }
        @Override
        public String toString() {
            // jump is printed through JumpDTO.toString, and a null jump prints as "null".
            return "GovNoticeModel.ItemsDTO(new_id=" + this.getNew_id() + ", type=" + this.getType() + ", title=" + this.getTitle() + ", cont=" + this.getCont() + ", cover=" + this.getCover() + ", created_at=" + this.getCreated_at() + ", time_str=" + this.getTime_str() + ", jump=" + this.getJump() + ")";
        }

        private int new_id;
        private Object type;
        private String title;
        private String cont;
        private String cover;
        private String created_at;
        private String time_str;
        /**
         * Null when an item carries no jump data; readers must check it before calling its
         * getters.
         */
        private JumpDTO jump;
        @Data
        public static class JumpDTO {

            public void setJump(boolean jump) {
                this.jump = jump;
            }
            public void setJump_scheme(String jump_scheme) {
                this.jump_scheme = jump_scheme;
            }
            public void setJump_scheme_id(int jump_scheme_id) {
                this.jump_scheme_id = jump_scheme_id;
            }
            public void setJump_tip(String jump_tip) {
                this.jump_tip = jump_tip;
            }
            public void setJump_title(String jump_title) {
                this.jump_title = jump_title;
            }
            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
            @Override
            public String toString() {
                return "GovNoticeModel.ItemsDTO.JumpDTO(jump=" + this.isJump() + ", jump_title=" + this.getJump_title() + ", jump_url=" + this.getJump_url() + ", jump_scheme=" + this.getJump_scheme() + ", jump_scheme_id=" + this.getJump_scheme_id() + ", jump_tip=" + this.getJump_tip() + ")";
            }

            /**
             * A primitive boolean, so Lombok names its getter isJump, and it reads false until
             * set.
             */
            private boolean jump;
            private String jump_title;
            private String jump_url;
            private String jump_scheme;
            /**
             * Reads 0 when never set, so an unset id cannot be told apart from an id of 0.
             */
            private int jump_scheme_id;
            private String jump_tip;

        }
    }
}
