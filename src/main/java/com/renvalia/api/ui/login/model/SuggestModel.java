/*
 * Holds a nested tree of suggestion data: display strings, an image token, per-gender avatar
 * string lists, a nick list, three option blocks of one shared shape, a two-level city tree and a
 * profession list. Every class is a Lombok @Data bean, so Lombok generates the getters, equals and
 * hashCode, while the setters and toString written here replace the generated ones. No method
 * computes or validates anything. Values go in through setters and come out through getters, and a
 * field never set stays null, or 0 for an int.
 */
package com.renvalia.api.ui.login.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok skips any method the class already declares, so here it generates only the getters,
 * setNick, and equals and hashCode over all seven fields.
 */
@Data
public class SuggestModel {

    private BackBean back;
    /**
     * The underscore is kept in the accessor names built from this field, giving getImg_token and
     * setImg_token.
     */
    private String img_token;
    private AvatarBean avatar;
    /**
     * nick has no hand-written setter, so setNick comes from Lombok and stores the given list
     * reference.
     */
    private List<String> nick;
    private OptionsBean options;
    private List<CitiesBean> cities;
    private List<ProfessionBean> profession;


    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public void setBack(BackBean back) {
        this.back = back;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    public void setImg_token(String img_token) {
        this.img_token = img_token;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public void setProfession(List<ProfessionBean> profession) {
        this.profession = profession;
    }

    /**
     * Built from the getters rather than the fields, so each nested bean prints through its own
     * toString; an unset avatar prints as avatar=null.
     */
    @Override
    public String toString() {
        return "SuggestModel(back=" + this.getBack() + ", img_token=" + this.getImg_token() + ", avatar=" + this.getAvatar() + ", nick=" + this.getNick() + ", options=" + this.getOptions() + ", cities=" + this.getCities() + ", profession=" + this.getProfession() + ")";
    }

    @Data
    public static class BackBean {

        private String title;
        private String tips;
        private String topical;


        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopical(String topical) {
            this.topical = topical;
        }

        @Override
        public String toString() {
            return "SuggestModel.BackBean(title=" + this.getTitle() + ", tips=" + this.getTips() + ", topical=" + this.getTopical() + ")";
        }
    }

    @Data
    public static class AvatarBean {
        /**
         * Each gender keeps its own list; either may be null while the other is set, since the
         * setters are independent.
         */
        private List<String> male;
        private List<String> female;


        public void setFemale(List<String> female) {
            this.female = female;
        }

        public void setMale(List<String> male) {
            this.male = male;
        }

        @Override
        public String toString() {
            return "SuggestModel.AvatarBean(male=" + this.getMale() + ", female=" + this.getFemale() + ")";
        }
    }

    @Data
    public static class OptionsBean {
        /**
         * stature, weight and tags share the StatureBean type, so each of the three blocks carries
         * its own key, list, colour pair and bounds.
         */
        private StatureBean stature;
        private StatureBean weight;
        private StatureBean tags;


        public void setStature(StatureBean stature) {
            this.stature = stature;
        }

        public void setTags(StatureBean tags) {
            this.tags = tags;
        }

        public void setWeight(StatureBean weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            return "SuggestModel.OptionsBean(stature=" + this.getStature() + ", weight=" + this.getWeight() + ", tags=" + this.getTags() + ")";
        }

        @Data
        public static class StatureBean {


            private String key;
            private List<String> list;
            private String default_color;
            private String select_color;
            /**
             * max and min are plain ints, so a missing value reads as 0 rather than null, and
             * nothing here compares them to each other or to the size of list.
             */
            private int max;
            private int min;


            public void setDefault_color(String default_color) {
                this.default_color = default_color;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setList(List<String> list) {
                this.list = list;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public void setSelect_color(String select_color) {
                this.select_color = select_color;
            }

            @Override
            public String toString() {
                return "SuggestModel.OptionsBean.StatureBean(key=" + this.getKey() + ", list=" + this.getList() + ", default_color=" + this.getDefault_color() + ", select_color=" + this.getSelect_color() + ", max=" + this.getMax() + ", min=" + this.getMin() + ")";
            }


        }
    }

    @Data
    public static class CitiesBean {


        /**
         * Cities form a two-level tree: each entry has its own id and name plus a son list of
         * SonDTO entries with the same id/name pair; son stays null until set.
         */
        private int id;
        private String name;
        private List<SonDTO> son;


        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSon(List<SonDTO> son) {
            this.son = son;
        }

        @Override
        public String toString() {
            return "SuggestModel.CitiesBean(id=" + this.getId() + ", name=" + this.getName() + ", son=" + this.getSon() + ")";
        }

        @Data
        public static class SonDTO {


            /**
             * As in the parent entry, an unset id reads as 0, so a real id of 0 cannot be told
             * apart from a missing one.
             */
            private int id;
            private String name;


            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "SuggestModel.CitiesBean.SonDTO(id=" + this.getId() + ", name=" + this.getName() + ")";
            }


        }
    }

    @Data
    public static class ProfessionBean {

        private String perfix;
        private String color;
        private ProfessDTO profess;


        public void setColor(String color) {
            this.color = color;
        }

        public void setPerfix(String perfix) {
            this.perfix = perfix;
        }

        public void setProfess(ProfessDTO profess) {
            this.profess = profess;
        }


        /**
         * Unlike the other beans, this prints only perfix, so color and profess never appear; a
         * null perfix yields the text "null" through the concatenation with an empty string.
         */
        @Override
        public String toString() {
            return perfix + "";
        }

        @Data
        public static class ProfessDTO {


            /**
             * main holds one string and sub a list of strings; both stay null until their setters
             * run.
             */
            private String main;
            private List<String> sub;

            public void setMain(String main) {
                this.main = main;
            }

            public void setSub(List<String> sub) {
                this.sub = sub;
            }

            @Override
            public String toString() {
                return "SuggestModel.ProfessionBean.ProfessDTO(main=" + this.getMain() + ", sub=" + this.getSub() + ")";
            }


        }
    }


}
