package com.renvalia.api.base.json;

import java.io.Serializable;

/**
 * 所有数据模型的基类
 */
public class ZbbBaseModel implements Serializable {
}
