/*
 * Holds one page of a list response, its items and a count, with accessors generated by Lombok.
 */
package com.renvalia.api.base.json;

import java.util.List;

import lombok.Data;

/**
 * 分页列表 {items, count}
 */
@Data
public class BaseResponseListData<T> {
    private List<T> items;
    private int count;
}
