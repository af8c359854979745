/*
 * Holds one uploaded file entry. type starts at 2, so a new instance is the add-button entry until
 * a setter changes it.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 上传文件的结果；type：0 图片，1 视频，2 添加按钮（默认）
 */
@Data
public class AlbumModel extends ZbbBaseModel {
    private long id;
    private long resource_id;
    private String path;
    private String img_url;
    private int type = 2;
}
