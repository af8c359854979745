/*
 * Carries search results of three kinds: matching users, a discover list reused from
 * DiscoverRecommendModel, and topics, with Lombok generating accessors.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;

import java.util.List;

import lombok.Data;

/**
 *
 * 搜索用户
 */
@Data
public class SearchUserModel extends ZbbBaseModel{



    private List<UsersDTO> users;
    private DiscoverRecommendModel.DiscoverListDTO discover_list;
    private List<TopicDTO> topic;
    @Data
    public static class UsersDTO {
        /**
         * These boxed Integer fields stay null when unset, unlike the int fields in sibling
         * models, so check them before unboxing.
         */
        private Integer user_id;
        private Integer sex;
        private String nick;
        private Integer status;
        private String avatar;
        private Integer real_is;
        private Integer goddess_is;
        private Integer follow_num;
    }
    @Data
    public static class TopicDTO {
        private String stid;
        private String cover;
        private String title;
        private String total;
        private String view;
    }
}
