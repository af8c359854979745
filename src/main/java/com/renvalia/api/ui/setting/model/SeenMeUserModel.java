/*
 * Groups a date with the users listed under it; each user is a ZbbBaseModel subclass whose Lombok
 * getters and setters expose profile, VIP and location fields.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SeenMeUserModel extends ZbbBaseModel {

    private String date;
    /**
     * Has no initializer, so it stays null until set.
     */
    private List<SeenMeUserDataModel> dataList;

    @Getter
    @Setter
    public static class SeenMeUserDataModel extends ZbbBaseModel {

        /**
         * Primitive ints default to 0 when never assigned, so a 0 can't be told apart from a
         * missing value.
         */
        private int id;
        private int platform_id;
        private String nick;
        private String avatar;
        private String avatar_bg;
        private int avatar_illegal;
        private int sex;
        private String birthday;
        private String constellation;
        private int status;
        private int complete;
        private String live_coordinates;
        private String live_location;
        private int vip_is;
        private int vip_level;
        private int real_is;
        private int level;
        private int album_private;
        private int user_id;
        private int age;
        private int is_like;
    }


}
