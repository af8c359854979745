package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.SeenMeUserModel;

import java.util.List;

/**
 * Same shape as ISeenMeView: total count, top images, then the entries.
 */
public interface ILikeMeView {
    void likeMeListResult(int count, List<String> topImages, List<SeenMeUserModel.SeenMeUserDataModel> users);
}
