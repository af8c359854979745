/*
 * Read-only pair of share code strings, exposed only through Lombok getters.
 */
package com.renvalia.api.ui.setting.model;

import lombok.Getter;

@Getter
public class ShareModel {

    private String code;
    private String code_str;
}
