/*
 * Extends ZbbBaseModel with a flag, heading and footer strings, three string lists and a nested
 * pair of button labels. Lombok's @Data generates the accessors.
 */
package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Data;

@Data
public class RealVerifyModel extends ZbbBaseModel {

    private int real_is;
    private String top;
    private List<String> first;
    private List<String> second;
    private List<String> tips;
    private String bottom;
    private BtnDTO btn;

    @Data
    public static class BtnDTO {

        private String btn_fir;
        private String btn_sec;
    }
}
