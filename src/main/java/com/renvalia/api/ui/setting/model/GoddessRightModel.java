/*
 * Extends ZbbBaseModel with goddess_is, top, tip and a color_text string list; @Data generates
 * their accessors.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Data;

@Data

public class GoddessRightModel extends ZbbBaseModel {

    private int goddess_is;
    private String top;
    private String tip;
    private List<String> color_text;

}
