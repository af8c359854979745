/*
 * Runs a three-step sign-up profile screen: choosing a sex, picking an avatar, then filling in
 * base information before registering through UserDataPresenter. The index field tracks the step,
 * and the single upload button advances it by switching which of three containers is visible.
 * Entering step 1 asks the presenter for suggestions, and its showSuggest callback fills
 * suggestModel, which the avatar, profession and nickname actions then read. Picker dialogs and
 * child activities write chosen values into fields, and the final save checks them and calls
 * toUpload with the credentials from the launching intent. agreeResult stores the sex and opens
 * the next screen.
 */
package com.renvalia.api.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.WarmPictureSelectedDialog;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.dialog.SelecteWeightDialog;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.model.SuggestModel;
import com.renvalia.api.ui.login.presenter.UserDataPresenter;
import com.renvalia.api.ui.login.util.LocationUtils;
import com.renvalia.api.ui.login.view.IUserDataView;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.DateUtils;
import com.renvalia.api.utils.ImageSelecteUtil;
import com.renvalia.api.utils.PickerViewUtil;
import com.renvalia.api.utils.YHBadgeUtil;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Implements IUserDataView so the presenter can report the registration result (agreeResult),
 * suggestions (showSuggest) and the uploaded avatar path (uploadImgBack).
 */
public class UserDataActivity extends BaseMvpCompatActivity<UserDataPresenter> implements IUserDataView<RegistModel, SuggestModel> {

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.ll_selecte_sex)
    LinearLayout ll_selecte_sex;
    @BindView(R.id.tv_selecte_mole)
    TextView tvSelecteMole;
    @BindView(R.id.iv_selecte_mole)
    ImageView ivSelecteMole;
    @BindView(R.id.iv_selecte_mole_icon)
    ImageView iv_selecte_mole_icon;
    @BindView(R.id.iv_selecte_famole)
    ImageView ivSelecteFamole;
    @BindView(R.id.iv_selecte_famole_icon)
    ImageView iv_selecte_famole_icon;
    @BindView(R.id.tv_selecte_famole)
    TextView tvSelecteFamole;
    @BindView(R.id.tv_user_data_upload)
    TextView tvUserDataUpload;
    @BindView(R.id.ll_update_photo)
    LinearLayout ll_update_photo;
    @BindView(R.id.iv_user_update_img)
    ImageView ivUserUpdateImg;
    @BindView(R.id.nsw_base_information)
    NestedScrollView nsw_base_information;
    @BindView(R.id.et_login_user_name)
    TextView etLoginUserName;
    @BindView(R.id.tv_login_user_brith)
    TextView tvLoginUserBrith;
    @BindView(R.id.tv_login_user_data)
    TextView tvLoginUserData;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_item_ship)
    TextView tv_item_ship;
    @BindView(R.id.tv_login_user_location)
    TextView tvLoginUserLocation;

    /**
     * Current step: 0 sex selection, 1 avatar, 2 base information. Only the upload button handler
     * changes it, and only forward.
     */
    private int index = 0;
    /**
     * 0 until a sex is chosen, then 2 for the mole option or 1 for the famole option. It is sent
     * to the presenter and saved under "user_sex".
     */
    private int sex_selecte = 0;
    private int showWx = 0;
    public static final int REQEST_CODE_TAKE_PHOTO = 111;
    public static final int REQEST_CODE_VERIFY = 112;
    public static final int REQEST_USER_NAME = 113;
    public static final int REQEST_PAL = 114;
    private UserDataPresenter userDataPresenter;
    private boolean getLocation;
    private boolean showWarming;
    /**
     * Holds a local compressed file path, a suggested avatar entry, or the path returned by
     * uploadImgBack, whichever was set last.
     */
    private String photoPath;
    /**
     * Birthday formatted as yyyy-MM-dd by the date picker; empty blocks the final save.
     */
    private String mBrithDay;
    /**
     * City shown in the location row, set by the address picker or by geocoding in
     * requestPermissions.
     */
    private String gpsCityName;

    /**
     * Defaults apply until the height and weight dialog returns, so the save check on mWeight
     * passes without opening it.
     */
    private int mHeight = 170;   //身高
    private int mWeight = 45;    //体重
    private String mAppearence = "";   //外貌

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_data;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setBackIconGone();
        ztbTitle.setTitleText("性别选择");
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        code = getIntent().getStringExtra("code");
        invite = getIntent().getStringExtra("invite");
    }

    /**
     * Registration inputs taken from the launching intent in initView and passed unchanged to
     * toUpload.
     */
    String code;
    String mobile;
    String password;
    String invite;
    @Override
    protected UserDataPresenter createPresenter() {
        return userDataPresenter = new UserDataPresenter(this);
    }

    /**
     * Null until showSuggest runs after step 1 begins; the avatar and profession clicks return
     * early while it is null.
     */
    SuggestModel suggestModel;

    @OnClick({R.id.iv_roguelike,R.id.ll_profession,R.id.tv_user_data_upload, R.id.rl_selecte_mole, R.id.rl_selecte_famole, R.id.ll_login_user_location,
            R.id.ll_login_user_brith, R.id.ll_tv_login_user_data, R.id.iv_user_update_img, R.id.ll_user_name,R.id.ll_user_ship})


    public void onClick(View view) {
        switch (view.getId()) {
            // Uses the male avatar list by default and the female list only when sex_selecte is 1
            // and that list is present. Nothing happens when no list is available or it is empty.
            case R.id.iv_roguelike:

                if (suggestModel == null || suggestModel.getAvatar()==null){
                    return;
                }
                List<String> avatars = null;

                if (suggestModel.getAvatar().getMale()!=null){
                    avatars = suggestModel.getAvatar().getMale();
                }
                if (sex_selecte == 1 && suggestModel.getAvatar().getFemale()!=null){
                    avatars = suggestModel.getAvatar().getFemale();
                }

                if (avatars==null || avatars.isEmpty()){
                    return;
                }

                // nextInt(size) gives an index from 0 to size - 1, for example 0 to 3 for four
                // avatars.
                Random random =new Random(new Date().getTime());
                int avatarIndex = random.nextInt(avatars.size());
                if (avatars.size()>avatarIndex){
                    photoPath = avatars.get(avatarIndex);
                    GlideImageUtil.getInstance().showCircleImageView(this, photoPath, ivUserUpdateImg);
                }
                break;
            case R.id.ll_user_ship:
                // The chosen purpose comes back through onActivityResult under REQEST_PAL.
                startActivityForResult(new Intent(this, PalActivity.class),REQEST_PAL);
                break;
            case R.id.rl_selecte_mole:
                // The stored value and setRes are updated together so the highlighted option
                // always matches what is sent later.
                sex_selecte = 2;
                setRes(2);
                break;
            case R.id.rl_selecte_famole:
                sex_selecte = 1;
                setRes(1);
                break;
            case R.id.tv_user_data_upload:
                // A sex is required here because the suggestion request made below already sends
                // sex_selecte.
                if (index == 0) {
                    if (sex_selecte == 0) {
                        ToastUtils.show("请选择性别");
                        return;
                    }
                    ll_selecte_sex.setVisibility(View.GONE);
                    ll_update_photo.setVisibility(View.VISIBLE);
                    nsw_base_information.setVisibility(View.GONE);
                    ztbTitle.setTitleText("上传头像");
                    index = 1;
                    presenter.suggest(this,"1","1",sex_selecte);

                } else if (index == 1) {
                    ll_selecte_sex.setVisibility(View.GONE);
                    ll_update_photo.setVisibility(View.GONE);
                    nsw_base_information.setVisibility(View.VISIBLE);
                    ztbTitle.setTitleText("基本信息");
                    index = 2;
                    tvUserDataUpload.setText("保存");
                    if (photoPath != null) {
                        // The loading dialog is built non-cancelable and passed to uploadImg
                        // together with the image view.
                        LoadingView loadingView = new LoadingView(this, R.style.LoadingCustomDialog);
                        loadingView.setCancelable(false);
                        // A path containing "http:" counts as already remote and is not uploaded
                        // again; uploadImgBack later replaces photoPath with the returned path.
                        if (!photoPath.contains("http:")) {
                            presenter.uploadImg(photoPath, ivUserUpdateImg, loadingView);
                        }
                    }
                } else if (index == 2) {
                    if (TextUtils.isEmpty(etLoginUserName.getText().toString().trim())) {
                        ToastUtils.show("请填写昵称");
                        return;
                    }
                    if (TextUtils.isEmpty(mBrithDay)) {
                        ToastUtils.show("请选择生日");
                        return;
                    }
                    if (mWeight == 0) {
                        ToastUtils.show("请选择身高体重");
                        return;
                    }
                    if (TextUtils.isEmpty(gpsCityName)) {
                        ToastUtils.show("请完善位置信息");
                        return;
                    }

                    // Profession and tags are read back from the visible labels, so whatever the
                    // pickers or PalActivity last displayed is what gets sent.
                    profession = tv_profession.getText().toString();
                    if (TextUtils.isEmpty(profession)){
                        ToastUtils.show("请选择你的职业");
                        return;
                    }

                    tags = tv_item_ship.getText().toString();
                    if (TextUtils.isEmpty(tags)){
                        ToastUtils.show("请选择交友目的");
                        return;
                    }
                    presenter.toUpload(this,mobile,password,code,profession,tags,etLoginUserName.getText().toString().trim(), sex_selecte, mHeight, mWeight, mBrithDay, gpsCityName,invite,photoPath);
                }
                break;
            case R.id.ll_login_user_brith:

                // The picked date is formatted before storing, for example a date of 8 March 1995
                // becomes "1995-03-08".
                PickerViewUtil.pickBithDay(this,(date)->{
                    mBrithDay = DateUtils.dateToString(date, "yyyy-MM-dd");
                    tvLoginUserBrith.setText(mBrithDay);
                    tvLoginUserBrith.setTextColor(Color.WHITE);
                });
                break;
            case R.id.ll_login_user_location:
                // An empty city leaves the old label in place but still clears gpsCityName, so the
                // save then stops at the location check.
                PickerViewUtil.openAddressPick(this,(v,city)->{
                    gpsCityName =  city;
                    if (!TextUtils.isEmpty(gpsCityName)) {
                        tvLoginUserLocation.setText(gpsCityName);
                    }
                });
                break;
            case R.id.ll_tv_login_user_data:
                // The first callback value must end in "cm" and becomes the height. The second
                // must end in "kg" and becomes the weight. For example, "170cm" and "60kg" show as
                // "60kg/ 170cm" and store 170 and 60. Any other text left after the suffix is
                // removed makes parseInt throw NumberFormatException.
                SelecteWeightDialog.newInstance(sex_selecte).setOnclickListener((height, weight, appearance) -> {
                    tvLoginUserData.setText(weight + "/ " + height);
                    tvLoginUserData.setTextColor(Color.WHITE);
                    weight = weight.replace("kg", "");
                    height = height.replace("cm", "");
                    mWeight = Integer.parseInt(weight);
                    mHeight = Integer.parseInt(height);
                    mAppearence = appearance;
                }).showDialog(UserDataActivity.this);
                break;
            case R.id.ll_profession:
                // The profession picker lists suggestModel's professions, so it cannot open before
                // suggestions arrive.
                if (suggestModel == null || suggestModel.getProfession()==null){
                    return;
                }
                PickerViewUtil.openProfessionBeanPick(this, suggestModel.getProfession(), (profession) -> {
                    this.profession = profession;
                    if (!TextUtils.isEmpty(this.profession)) {
                        tv_profession.setText(this.profession);
                    }
                });
                break;
            case R.id.iv_user_update_img:
                // The top dialog option opens the camera and the middle one the gallery; both
                // leave the result for onActivityResult.
                WarmPictureSelectedDialog.newInstance().setOnclickListener(new WarmPictureSelectedDialog.SelectedOnClickListener() {
                    @Override
                    public void topOnClick(View view) {
                        ImageSelecteUtil.takePhoto(UserDataActivity.this);
                    }

                    @Override
                    public void midOnClick(View view) {
                        ImageSelecteUtil.openGallery(UserDataActivity.this);
                    }
                }).showDialog(this);
                break;
            case R.id.ll_user_name:

                // Suggested nicknames are passed to NickActivity, or a null extra when suggestions
                // have not arrived; the chosen name returns as "user_name".
                ArrayList<String> nicks = null;

                if (suggestModel!=null){
                    nicks = (ArrayList<String>) suggestModel.getNick();
                }

                Intent intent = new Intent(this, NickActivity.class);
                intent.putStringArrayListExtra("nick", nicks);
                startActivityForResult(intent, REQEST_USER_NAME);
                break;
        }
    }

    String profession;
    String tags;

    /**
     * Value 2 highlights the mole option and greys the famole option; any other value does the
     * opposite.
     */
    private void setRes(int sex) {
        if (sex == 2) {
            iv_selecte_mole_icon.setVisibility(View.VISIBLE);
            ivSelecteMole.setImageResource(R.drawable.icon_selected_male);
            tvSelecteMole.setTextColor(Color.parseColor("#ffffff"));
            iv_selecte_famole_icon.setVisibility(View.GONE);
            ivSelecteFamole.setImageResource(R.drawable.icon_unselected_female);
            tvSelecteFamole.setTextColor(Color.parseColor("#999999"));
        } else {
            iv_selecte_mole_icon.setVisibility(View.GONE);
            ivSelecteMole.setImageResource(R.drawable.icon_unselected_male);
            tvSelecteMole.setTextColor(Color.parseColor("#999999"));
            iv_selecte_famole_icon.setVisibility(View.VISIBLE);
            ivSelecteFamole.setImageResource(R.drawable.icon_selected_female);
            tvSelecteFamole.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code only; resultCode is not checked.
        switch (requestCode) {

            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                // Only the first selected item is used, and its compressed path becomes the
                // avatar.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() != 0) {
                    photoPath = result.get(0).getCompressPath();
                    GlideImageUtil.getInstance().showCircleImageView(UserDataActivity.this, photoPath, ivUserUpdateImg);
                }
                break;
            case REQEST_CODE_VERIFY:
                // Shows the presenter's warning dialog for the current sex.
                presenter.showWarmingDialog(this, sex_selecte);
                break;
            case REQEST_USER_NAME:
                // data is null when the child screen closes without setting a result, in which
                // case the nickname stays as it was.
                if (data == null) {
                    return;
                }
                String nickname = data.getStringExtra("user_name");
                etLoginUserName.setText(nickname);
                break;
            case REQEST_PAL:
                    if(data == null){
                        return;
                    }
                String pal = data.getStringExtra("pal");
                if (TextUtils.isEmpty(pal)){
                    return;
                }
                // The returned text is shown without its last character.
                pal = pal.substring(0,pal.length()-1);
                tv_item_ship.setText(pal);
                break;
        }
    }

    /**
     * Asks for fine location; on grant it reads the current location, geocodes at most one
     * address, and shows its name as the city. Any geocoder exception is caught and printed.
     */
    private void requestPermissions() {


        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                if (granted) {
                    Location location = LocationUtils.getInstance(UserDataActivity.this).showLocation();
                    if (location != null) {
                        try {
                            Geocoder geocoder = new Geocoder(UserDataActivity.this, Locale.getDefault());
                            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                            if (addresses.size() > 0) {
                                // A blank name leaves gpsCityName and the label unchanged.
                                String addressLine = YHBadgeUtil.getLocationName(addresses.get(0));
                                if (!TextUtils.isEmpty(addressLine)) {
                                    gpsCityName = addressLine;
                                    getLocation = true;
                                    tvLoginUserLocation.setText(gpsCityName);
                                }

                            }
                            // Saved even when geocoding gave no name, as "latitude,longitude", for
                            // example "31.2,121.5", with gpsCityName stored as it currently is.
                            ZbbSpUtil.saveStringData("user_location", location.getLatitude() + "," + location.getLongitude());
                            ZbbSpUtil.saveStringData("user_city_name", gpsCityName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // On denial only PickerViewUtil.parseData() runs; no city is set.
                    PickerViewUtil.parseData();
                }
            });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void agreeResult(RegistModel baseModel) {
        // Stores 1 or 2 under "user_sex" before the next screen opens. finish() removes this
        // screen, so Back does not return to registration.
        SPUtils.getInstance().put("user_sex", sex_selecte);
        // Value 1 opens ZMainCompatActivity; 2, or any other value, opens MatchingActivity.
        if (sex_selecte == 1) {
            startActivity(new Intent(this, ZMainCompatActivity.class));
        } else {
            startActivity(new Intent(this, MatchingActivity.class));
        }
        Log.e(">>>","aaaa");
        finish();
    }

    @Override
    public void showSuggest(SuggestModel suggestModel) {
        // Keeps the suggestions for later clicks and stores the image token under "img_token" in
        // shared preferences.
        this.suggestModel = suggestModel;
        ZbbSpUtil.saveStringData("img_token",suggestModel.getImg_token());

    }


    @Override
    public void uploadImgBack(String netPath) {
        // Replacing the local path means a later save sends the uploaded path to toUpload instead
        // of the local file.
        photoPath = netPath;
    }

    private void startLocation() {
    }

}
