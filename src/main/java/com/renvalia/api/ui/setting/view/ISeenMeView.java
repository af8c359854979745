package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.SeenMeUserModel;

import java.util.List;

/**
 * Total count, top images and entries, the same shape as ILikeMeView.
 */
public interface ISeenMeView {
    void seenMeListResult(int count, List<String> topImages, List<SeenMeUserModel.SeenMeUserDataModel> users);
}
