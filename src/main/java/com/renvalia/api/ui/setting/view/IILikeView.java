package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.SeenMeUserModel;

import java.util.List;

/**
 * Same callback shape as ILikeMeView and ISeenMeView: code, isMember strings, entries.
 */
public interface IILikeView {
    void seenMeListResult(int code, List<String> isMember, List<SeenMeUserModel.SeenMeUserDataModel> mData);
}
