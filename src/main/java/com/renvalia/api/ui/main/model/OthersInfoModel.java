/*
 * Nested holders for another user's album images and post images. Alumb and Post_info.Album each
 * hold the same id and img_url pair, with Lombok accessors. Posts and Post_info only group the
 * nested type.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * 他人资料中的相册和动态图片
 */
public class OthersInfoModel extends ZbbBaseModel {

    @Data
    public static class Alumb implements Serializable {
        private int id;
        private String img_url;
    }

    public static class Posts implements Serializable {

        public static class Post_info implements Serializable {

            @Data
            public static class Album implements Serializable {
                private int id;
                private String img_url;
            }
        }
    }
}
