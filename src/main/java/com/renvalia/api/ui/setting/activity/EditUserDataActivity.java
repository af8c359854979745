/*
 * Profile editing screen. On start it asks the presenter for the user's base info, and
 * userBaseData fills the views and stores the model, height, weight, profession choices and tags.
 * The user changes the avatar, body data, profession and city through dialogs and pickers, and the
 * nickname and tags through other activities whose results return in onActivityResult. Save in the
 * title bar reads the current views plus photoPath, mHeight, mWeight and tags, and calls
 * editUserData. A local photo is uploaded first, and uploadImgBack completes the save. editData
 * closes the screen when the save succeeds.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.WarmPictureSelectedDialog;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.activity.PalActivity;
import com.renvalia.api.ui.login.dialog.SelecteWeightDialog;
import com.renvalia.api.ui.login.model.SuggestModel;
import com.renvalia.api.ui.setting.model.EditUserModel;
import com.renvalia.api.ui.setting.presenter.EditUserDataPresenter;
import com.renvalia.api.ui.setting.view.IEditUserDataView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ImageSelecteUtil;
import com.renvalia.api.utils.PickerViewUtil;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

public class EditUserDataActivity extends BaseMvpCompatActivity<EditUserDataPresenter> implements IEditUserDataView {
  @BindView(R.id.ztb_title)
  ZTitleBar ztbTitle;
  @BindView(R.id.iv_mine_head)
  ImageView iv_mine_head;
  @BindView(R.id.et_user_nick)
  TextView etUserNick;
  @BindView(R.id.tv_user_brith)
  TextView tvUserBrith;
  @BindView(R.id.et_input_self_data)
  EditText etInputSelfData;
  @BindView(R.id.tv_profession)
  TextView tv_profession;
  @BindView(R.id.tv_user_data)
  TextView tv_user_data;
  @BindView(R.id.tv_user_city)
  TextView tv_user_city;
  @BindView(R.id.tv_num)
  TextView tv_num;
  @BindView(R.id.rb1)
  TextView rb1;
  @BindView(R.id.rb2)
  TextView rb2;
  @BindView(R.id.rb3)
  TextView rb3;
  /**
   * Holds either a URL from base info or upload, or a local compressed path from the picker. Save
   * uploads it only when it does not start with "http".
   */
  private String photoPath = "";
  private ArrayList<String> pickList = new ArrayList<>();
  private String mNick;
  /**
   * Height and weight are kept without units. For example, the dialog's "60kg" is stored as "60".
   */
  private String mHeight;
  private String mWeight;
  private String mBio;
  private String gpsCityName;
  private boolean isEditData;
  /**
   * Set in createPresenter. initView and the callbacks use it, so it must be set before initView
   * runs.
   */
  private EditUserDataPresenter presenter;
  private String mAppearence = "";

  public static final int REQEST_CODE_TAKE_PHOTO = 0x6f;
  public static final int REQEST_CODE_VERIFY = 0x70;
  /**
   * The nickname and tag screens' results are told apart by these codes in onActivityResult.
   */
  public static final int REQEST_USER_NAME = 0x71;
  public static final int REQEST_PAL = 0x72;

  public static final String HIDE_MODEL = "hide_model";

  @Override
  public void initView(Bundle savedInstanceState) {
    setTranslucentBar();
    setStatusBar();
    setStatusColor();
    ztbTitle.setLeftIconCommonClickListener(view -> {
      onBackPressed();
    });
    ztbTitle.setTitleText("编辑资料");
    ztbTitle.setTitleRightText("保存");
    ztbTitle.setRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing to save until the base info has arrived.
        if (editUserModel == null)
          return;
        // A non-empty path that is not a URL is a local file. It is uploaded first, and
        // uploadImgBack then sends the edit with the returned URL.
        if (!Utils.isEmpty(photoPath) && !photoPath.startsWith("http")) {
          LoadingView loadingView = new LoadingView(EditUserDataActivity.this, R.style.LoadingCustomDialog);
          loadingView.setCancelable(false);
          presenter.uploadImg(photoPath, loadingView);
        } else {
          String nick = etUserNick.getText().toString();
          String birthd = tvUserBrith.getText().toString();
          // The stored bio value from the model goes in as the hide argument. The typed
          // self-introduction is passed separately as bio.
          String hide = editUserModel.getBio().getValue();
          //职业
          String profession = tv_profession.getText().toString();
          //地址
          String live_addr = tv_user_city.getText().toString();
          //个人介绍
          String bio = etInputSelfData.getText().toString();
          // Height and weight come from base info or the weight dialog. Tags come from base info
          // or PalActivity.
          presenter.editUserData(nick, birthd, photoPath, hide, profession, mHeight + "", mWeight + "", tags, live_addr, bio);
        }

      }
    });
    etInputSelfData.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String bio = etInputSelfData.getText().toString();
        if (!Utils.isEmpty(bio)) {
          // Unlike the nickname screen, only the bare count is shown. For example, "hello" shows
          // "5".
          tv_num.setText(bio.length() + "");
        }
      }
    });
    // Base info arrives later in userBaseData. Until then, save and the profession picker do
    // nothing.
    presenter.getBaseInfoGet();
  }


  /**
   * The picker updates this field, but save reads the label text instead.
   */
  String profession;
  List<SuggestModel.ProfessionBean> professionBeanList;
  EditUserModel editUserModel;

  @Override
  protected void initIntentData(Intent intent) {

  }

  @Override
  protected EditUserDataPresenter createPresenter() {
    presenter = new EditUserDataPresenter(this);
    return presenter;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_edit_user_data;
  }

  @OnClick({R.id.iv_mine_head, R.id.ll_user_nick, R.id.rl_user_data, R.id.ll_profession, R.id.rl_user_city, R.id.rl_user_ship})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_mine_head:
        WarmPictureSelectedDialog.newInstance().setOnclickListener(new WarmPictureSelectedDialog.SelectedOnClickListener() {
          @Override
          public void topOnClick(View view) {
            ImageSelecteUtil.takePhoto(EditUserDataActivity.this);
          }

          @Override
          public void midOnClick(View view) {
            ImageSelecteUtil.openGallery(EditUserDataActivity.this);
          }
        }).showDialog(this);
        break;
      case R.id.ll_user_nick:
        startActivityForResult(new Intent(this, EditNickActivity.class), REQEST_USER_NAME);
        break;
      case R.id.rl_user_data:
        // The dialog gives values with units. With "170cm" and "60kg", the label shows "60kg/
        // 170cm" and mWeight and mHeight become "60" and "170".
        SelecteWeightDialog.newInstance(1).setOnclickListener((height, weight, appearance) -> {
          tv_user_data.setText(weight + "/ " + height);
          tv_user_data.setTextColor(Color.WHITE);
          weight = weight.replace("kg", "");
          height = height.replace("cm", "");
          mWeight = weight;
          mHeight = height;
          mAppearence = appearance;
        }).showDialog(this);
        break;
      case R.id.ll_profession:
        if (professionBeanList == null)
          return;
        // An empty choice still sets profession but leaves the label as it was.
        PickerViewUtil.openProfessionBeanPick(this, professionBeanList, s -> {
          profession = s;
          if (!TextUtils.isEmpty(s)) {
            tv_profession.setText(profession);
          }
        });
        break;
      case R.id.rl_user_city:
        // Only the second value, the city, is kept. An empty one leaves the label unchanged.
        PickerViewUtil.openAddressPick(this, (s, s2) -> {
          gpsCityName = s2;
          if (!TextUtils.isEmpty(gpsCityName)) {
            tv_user_city.setText(gpsCityName);
          }
        });
        break;
      case R.id.rl_user_ship:
        startActivityForResult(new Intent(this, PalActivity.class), REQEST_PAL);
        break;
    }
  }

  @Override
  public void uploadImgBack(String url) {
    // The uploaded URL replaces the local path, so this edit sends the URL. The other fields are
    // read the same way as in the direct save.
    photoPath = url;
    String nick = etUserNick.getText().toString();
    String birthd = tvUserBrith.getText().toString();
    // editUserModel is set here, because upload only starts after save's null check.
    String hide = editUserModel.getBio().getValue();
    //职业
    String profession = tv_profession.getText().toString();
    //地址
    String live_addr = tv_user_city.getText().toString();
    //个人介绍
    String bio = etInputSelfData.getText().toString();
    presenter.editUserData(nick, birthd, photoPath, hide, profession, mHeight + "", mWeight + "", tags, live_addr, bio);
  }

  @Override
  public void userBaseData(EditUserModel editUserModel) {
    this.editUserModel = editUserModel;
    List<EditUserModel.BaseDTO> base = editUserModel.getBase();
    // Entries are matched by column name, and unknown columns are ignored. Avatar and nick are an
    // else-if pair, while the others are tested independently.
    for (EditUserModel.BaseDTO baseDTO : base) {
      if (baseDTO.getColumn().equals("avatar")) {
        photoPath = baseDTO.getValue();
        // An empty avatar leaves the default image in place.
        if (!Utils.isEmpty(photoPath))
          GlideImageUtil.getInstance().showCircleImageView(this, photoPath, iv_mine_head);
      } else if (baseDTO.getColumn().equals("nick")) {
        presenter.setText(baseDTO.getValue(), etUserNick);
      }
      //生日
      if (baseDTO.getColumn().equals("birthday")) {
        presenter.setText(baseDTO.getValue(), tvUserBrith);
      }
      //身高
      if (baseDTO.getColumn().equals("stature")) {
        mHeight = baseDTO.getValue();
      }
      //体重
      if (baseDTO.getColumn().equals("weight")) {
        mWeight = baseDTO.getValue();
      }
      //地址
      if (baseDTO.getColumn().equals("live_addr")) {
        presenter.setText(baseDTO.getValue(), tv_user_city);
      }
      //职业
      if (baseDTO.getColumn().equals("profession")) {
        presenter.setText(baseDTO.getValue(), tv_profession);
        // The picker's choices come from the profession entry's map, so without that entry the
        // picker stays closed.
        professionBeanList = baseDTO.getMap().getProfession();
      }
      // This runs inside the base loop, so the tags are rebuilt once per entry. clear() keeps them
      // from piling up. A missing tag or tag list skips only the tags.
      EditUserModel.TagDTO tag = editUserModel.getTag();
      if (tag == null)
        continue;
      List<EditUserModel.TagDTO.ValueDTO> value = tag.getValue();
      if (value == null)
        continue;
      tags.clear();
      for (int i = 0; i < value.size(); i++) {
        EditUserModel.TagDTO.ValueDTO valueDTO = value.get(i);
        tags.add(valueDTO.getValue());
        // Only the first three tags get a view. Later ones still go into tags and are saved.
        switch (i) {
          case 0:
            rb1.setText(valueDTO.getValue());
            rb1.setVisibility(View.VISIBLE);
            break;
          case 1:
            rb2.setText(valueDTO.getValue());
            rb2.setVisibility(View.VISIBLE);
            break;
          case 2:
            rb3.setText(valueDTO.getValue());
            rb3.setVisibility(View.VISIBLE);
            break;
        }
      }
    }
    // For example, "170" and "60" show "170cm - 60kg". After the weight dialog, the label uses its
    // own "weight/ height" format.
    presenter.setText(mHeight + "cm - " + mWeight + "kg", tv_user_data);
  }

  @Override
  public void editData(boolean status) {
    // On failure the screen stays open with the entered data, and no message is shown here.
    if (status) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQEST_USER_NAME:
        //修改昵称
        if (data == null)
          return;
        String user_name = data.getStringExtra("user_name");
        etUserNick.setText(user_name);
        break;
      case REQEST_PAL:
        if (data==null)
          return;
        String pal = data.getStringExtra("pal");
        if (TextUtils.isEmpty(pal))
          return;
        // drop the trailing separator before splitting
        pal = pal.substring(0, pal.length() - 1);
        // The returned string must end with one separator character, so "a,b," becomes ["a","b"].
        String[] split = pal.split(",");
        if (split==null||split.length==0)
          return;
        // All three views are hidden first, so a shorter new tag list leaves no stale tag showing.
        rb1.setVisibility(View.GONE);
        rb2.setVisibility(View.GONE);
        rb3.setVisibility(View.GONE);
        // The returned tags replace the base-info tags for the next save.
        tags.clear();
        for (int i = 0; i < split.length; i++) {
          tags.add(split[i]);
          switch (i) {
            case 0:
              rb1.setText(split[i]);
              rb1.setVisibility(View.VISIBLE);
              break;
            case 1:
              rb2.setText(split[i]);
              rb2.setVisibility(View.VISIBLE);
              break;
            case 2:
              rb3.setText(split[i]);
              rb3.setVisibility(View.VISIBLE);
              break;
          }
        }
        break;
      case PictureConfig.CHOOSE_REQUEST:
      case PictureConfig.REQUEST_CAMERA:
        // Only the first item's compressed path is used. Being a local path, it makes the next
        // save upload it first.
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list.size() == 0) return;
        photoPath = list.get(0).getCompressPath();
        GlideImageUtil.getInstance().showCircleImageView(this, photoPath, iv_mine_head);
        break;
    }
  }
  /**
   * Shared by userBaseData and the tag-screen result, which rewrite it. Both save paths read it.
   */
  List<String> tags = new ArrayList<>();
}
