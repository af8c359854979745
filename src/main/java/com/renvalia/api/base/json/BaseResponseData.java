package com.renvalia.api.base.json;

import lombok.Data;

/**
 * 服务器返回的统一结构 {code, msg, data}，code 为 200 表示成功
 */
@Data
public class BaseResponseData<T> {
    private int code;
    private String msg;
    private T data;
}
