package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.SeenMeUserModel;

import java.util.List;

/**
 * Same callback shape as ILikeMeView and ISeenMeView: count, top images, entries.
 */
public interface IILikeView {
    void iLikeListResult(int count, List<String> topImages, List<SeenMeUserModel.SeenMeUserDataModel> users);
}
