/*
 * Read-only holder pairing an untyped items value with a count.
 */
package com.renvalia.api.ui.setting.model;

import lombok.Getter;

@Getter
public class SeenMeBaseModel {

    private Object items;
    private int count;

}
