/*
 * Holds one parsed payload: a burn section with its nested jump settings, plus a list of album
 * entries. Lombok's @Data generates getters, setters, equals, hashCode and toString for the outer
 * class and for each nested class.
 */
package com.renvalia.api.ui.setting.model;

import java.util.List;

import lombok.Data;

@Data
public class PhotoAlbumBean {

    private BurnDTO burn;
    private List<AlbumDTO> album;

    @Data
    public static class BurnDTO {

        private String tip_str;
        private boolean burn;
        private JumpDTO jump;

        @Data
        public static class JumpDTO {

            private boolean jump;
            private String jump_title;
            private String jump_url;
            private String jump_scheme;
            private int jump_scheme_id;
            private String jump_tip;
        }
    }

    @Data
    public static class AlbumDTO {

        private int id;
        private int price;
        private String img_url;
        private int is_free;
        private int is_real;
        private int is_video;
        private int is_illegal;
        /**
         * Declared as Object, so any value type fits here, and readers must check the runtime type
         * before casting.
         */
        private Object is_private;
        private String video_url;
        /**
         * Defaults to false until a setter changes it.
         */
        private boolean selected;
    }
}
