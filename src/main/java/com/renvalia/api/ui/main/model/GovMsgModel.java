/*
 * Holds one message's title, cont, cover and desc strings; @Data supplies getters, equals and
 * hashCode, and the explicit setters and toString take the place of Lombok's versions. Unlike the
 * other models here, it does not extend ZbbBaseModel.
 */
package com.renvalia.api.ui.main.model;

import lombok.Data;

/**
 * 系统消息
 */
@Data
public class GovMsgModel {

    public void setCont(String cont) {
        this.cont = cont;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public String toString() {
        return "GovMsgModel(title=" + this.getTitle() + ", cont=" + this.getCont() + ", cover=" + this.getCover() + ", desc=" + this.getDesc() + ")";
    }

    private String title;
    private String cont;
    private String cover;
    private String desc;

}
