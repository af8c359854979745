/*
 * Holds editable profile settings in three sections: a bio entry, a list of base entries and a tag
 * entry. Each section carries column, key, show and edit fields plus its own map object. Lombok
 * @Data generates getters, setters, equals, hashCode and toString for the outer class and every
 * nested class.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.ui.login.model.SuggestModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EditUserModel implements Serializable {

    private BioDTO bio;
    /**
     * Unlike bio and tag, base is a list, so several entries can appear, each with its own map.
     */
    private List<BaseDTO> base;
    private TagDTO tag;

    @Data
    public static class BaseDTO implements Serializable {

        private String column;
        private String key;
        private String value;
        /**
         * Boxed Boolean, so show and edit can be null when absent instead of defaulting to false.
         */
        private Boolean show;
        private Boolean edit;
        private MapDTO map;

        @Data
        public static class MapDTO implements Serializable {

            private List<SuggestModel.ProfessionBean> profession;
            private Integer max;
            private Integer min;

        }
    }

    @Data
    public static class TagDTO implements Serializable {

        private String column;
        private String key;
        /**
         * Tag values are a list of entries carrying color and textColor, unlike the single String
         * value of bio and base.
         */
        private List<ValueDTO> value;
        private Boolean show;
        private Boolean edit;
        private MapDTO map;

        @Data
        public static class ValueDTO implements Serializable {

            private String value;
            private String color;
            private String textColor;

        }

        @Data
        public static class MapDTO implements Serializable {

            private String key;
            private List<String> list;
            private String defaultColor;
            private String selectColor;
            private Integer max;
            private Integer min;

        }
    }

    @Data
    public static class BioDTO implements Serializable {

        private String column;
        private String key;
        private String value;
        private Boolean show;
        private Boolean edit;
        private MapDTO map;

        /**
         * Each section declares its own MapDTO, so the three MapDTO types are distinct classes
         * despite the shared name; only max and min appear in all three.
         */
        @Data
        public static class MapDTO implements Serializable {
            private Integer max;
            private Integer min;

        }
    }
}
