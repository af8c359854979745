/*
 * Has the same shape as ImInfoListModel but uses its own nested UsersDTO and FollowDataDTO types,
 * camelCase names and boxed Integer fields, so any unset value reads null; unlike that class, it
 * does not extend ZbbBaseModel.
 */
package com.renvalia.api.ui.login.model;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ImInfoModel {

    /**
     * This UsersDTO is the nested class below, not the io.rong.imkit.model.UsersDTO that
     * ImInfoListModel uses.
     */
    private List<UsersDTO> users;
    private FollowDataDTO followData;

    @NoArgsConstructor
    @Data
    public static class UsersDTO {

        private Integer userId;
        private String avatar;
        private Integer avatarIllegal;
        private String nick;
        private String location;
        private Integer realIs;
        private Integer identityIs;
        private Integer goddessIs;
        private Integer vipIs;
        private Integer vipLevel;
        private Integer hideOnline;
        private Integer online;
        private String nickColor;
    }

    @NoArgsConstructor
    @Data
    public static class FollowDataDTO {

        private Integer totalLoveMe;
        private Integer totalMeLove;
        private Integer totalFriend;
        private Integer beBrowse;
    }
}
