package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.SeenMeUserModel;

import java.util.List;

/**
 * Result code, isMember strings and entries, the same shape as ILikeMeView.
 */
public interface ISeenMeView {
    void seenMeListResult(int code, List<String> isMember, List<SeenMeUserModel.SeenMeUserDataModel> mData);
}
