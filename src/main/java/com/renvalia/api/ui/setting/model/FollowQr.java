/*
 * Pairs an int user_id with an int status; @Data supplies accessors and equality.
 */
package com.renvalia.api.ui.setting.model;

import lombok.Data;

@Data
public class FollowQr {

    private int user_id;
    private int status;

}
