/*
 * Lets the user change the WeChat id on their profile. initView starts loading the full profile
 * through the presenter and fills the input from an optional "Contact" extra. The presenter hands
 * the profile back through userDataResult, which stores it. On confirm, the stored profile is
 * taken apart into the fields that editUserData takes, the new id is added, and they are sent
 * along with a loading dialog. editData closes the screen.
 */
package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.model.EditUserModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.ui.setting.presenter.MyWeChatPresenter;
import com.renvalia.api.ui.setting.view.IMyWeChatView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyWeChatActivity extends BaseMvpCompatActivity<MyWeChatPresenter> implements IMyWeChatView {

    @BindView(R.id.title_bar)
    ZTitleBar titleBar;

    @BindView(R.id.et_login_user_name)
    EditText et_login_user_name;

    private MyWeChatPresenter presenter;
    /**
     * Contact passed in by the caller, used only to prefill the input; may be null.
     */
    SimpleInfoModel.ContactDTO contact;
    /**
     * Set only by userDataResult. While it is null, confirm refuses to submit.
     */
    UserProfileModel userProfileModel;


    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setTitleText("我的微信");
        // The profile query starts before the early returns below, so it runs even when no contact
        // or WeChat id was passed.
        presenter.queryMineProfileData();
        contact = (SimpleInfoModel.ContactDTO) getIntent().getSerializableExtra("Contact");
        if (contact==null)return;
        String wechat = contact.getWechat();
        if (Utils.isEmpty(wechat))return;
        et_login_user_name.setText(wechat);
    }


    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The trimmed text is only checked for emptiness, so the id sent to the presenter
                // keeps any surrounding spaces.
                String wechatId = this.et_login_user_name.getText().toString();
                if (TextUtils.isEmpty(wechatId.trim())) {
                    ToastUtils.show("请输入你的微信号");
                    return;
                }
                // Guards against confirming before the profile has arrived, since the edit resends
                // every other profile field from it.
                if (userProfileModel==null){
                    ToastUtils.show("修改失败 , 请稍后重试.");
                    return;
                }
                UserProfileModel.BaseInfoDTO base_info = userProfileModel.getBase_info();

                String avatar = base_info.getAvatar();
                String nick = base_info.getNick();
                String bio = base_info.getBio();
                List<String> info = new ArrayList<>();
                String birthday = "";
                String job = "";
                String weight = "";
                String height = "";
                String city = "";
                // Fields are matched by their exact display labels. A label that is not found
                // leaves its value as the empty string.
                for (UserProfileModel.BasicDTO basicDTO : userProfileModel.getBasic()) {
                    if (basicDTO.getKey().equals("出生日期")) {
                        birthday = basicDTO.getValue();
                    }
                    // Example: "175cm.60kg" becomes "175.60" after the units are removed, and
                    // splitting on a literal dot gives height "175" and weight "60". A value with
                    // no dot leaves both empty.
                    if (basicDTO.getKey().equals("身高体重")) {
                        String value = basicDTO.getValue();
                        if (!Utils.isEmpty(value)) {
                            value = value.replace("cm", "");
                            value = value.replace("kg", "");
                            String[] split = value.split("\\.");
                            // split never returns null. The length check is what skips values
                            // without a dot.
                            if (split != null && split.length > 1) {
                                height = split[0];
                                weight = split[1];
                            }
                        }
                    }
                    if (basicDTO.getKey().equals("常驻城市")) {
                        city = basicDTO.getValue();
                    }
                    if (basicDTO.getKey().equals("从事职业")) {
                        job = basicDTO.getValue();
                    }
                }


                // Each tag's value string is collected in order. With no tags, or no tag list, an
                // empty list is sent.
                UserProfileModel.TagsDTO tags = userProfileModel.getTags();
                if (tags!=null){
                    List<EditUserModel.TagDTO.ValueDTO> value = tags.getValue();
                    if (value != null) {
                        for (int i = 0; i < value.size(); i++) {
                            EditUserModel.TagDTO.ValueDTO valueDTO = value.get(i);
                            info.add(valueDTO.getValue());
                        }
                    }
                }

                // The dialog cannot be dismissed by the user and is handed to the presenter with
                // the request. This method does not dismiss it.
                LoadingView zLoading = new LoadingView(this, R.style.LoadingCustomDialog);
                zLoading.setCancelable(false);
                zLoading.show();
                presenter.editUserData(nick, birthday, avatar, bio, job, height, weight, info, city, "", wechatId, zLoading);
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_wechat;
    }


    @Override
    protected MyWeChatPresenter createPresenter() {
        presenter = new MyWeChatPresenter(this);
        return presenter;
    }


    @Override
    public void editData(boolean result) {
        // Closes the screen whatever the result flag says.
        finish();
    }

    @Override
    public void userDataResult(UserProfileModel model) {
        // Stores the profile so the confirm handler can rebuild the full edit request from it.
        userProfileModel = model;
    }
}
