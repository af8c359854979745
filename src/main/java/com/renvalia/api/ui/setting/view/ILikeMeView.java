package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.SeenMeUserModel;

import java.util.List;

/**
 * Same shape as ISeenMeView: result code, isMember strings, then the entries.
 */
public interface ILikeMeView {
    void likeMeListResult(int code, List<String> isMember, List<SeenMeUserModel.SeenMeUserDataModel> mData);
}
