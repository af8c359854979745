/*
 * Pairs a list of io.rong.imkit UsersDTO entries with follow counters held in a nested bean;
 * Lombok @Data generates the accessors.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import io.rong.imkit.model.UsersDTO;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ImInfoListModel extends ZbbBaseModel{

    private List<UsersDTO> users;
    private FollowDataDTO follow_data;

    @NoArgsConstructor
    @Data
    public static class FollowDataDTO {

        /**
         * The counters are primitive ints, so a missing count reads 0, not null.
         */
        private int total_love_me;
        private int total_me_love;
        private int total_friend;
        private int be_browse;
    }
}
