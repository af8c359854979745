/*
 * Lets the user write a post, attach photos or a video, tag it with a city and coordinate, and
 * submit it. Photo picks arrive through onActivityResult and video picks through onResult. Each
 * file goes to the presenter's uploadImg, which answers through uploadResult; that fills
 * mSelectPhotoItemList, which the grid adapter shares. The title bar's right button collects the
 * text, location and uploaded resource ids into a ReleaseDynamic and passes it to queryFeedback,
 * whose outcome returns through feedBackResult. currentCity and coordinate start from the intent
 * and are refreshed by requestLocationPermission, which runs at setup and on every city tap.
 */
package com.renvalia.api.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.model.ReleaseDynamic;
import com.renvalia.api.ui.login.util.LocationUtils;
import com.renvalia.api.ui.main.presenter.ReleaseDynamicPresenter;
import com.renvalia.api.ui.main.view.IReleaseDynamicActivityView;
import com.renvalia.api.ui.setting.adapter.SelectPhotoVideoAdapter;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.FileSizeUtil;
import com.renvalia.api.utils.ImageSelecteUtil;
import com.renvalia.api.utils.PickerViewUtil;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.YHBadgeUtil;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//发布动态
public class ReleaseDynamicActivity extends BaseMvpCompatActivity<ReleaseDynamicPresenter> implements IReleaseDynamicActivityView, OnResultCallbackListener<LocalMedia> {
    /**
     * Shows the city that will be sent; tapping it reruns the location lookup through onClick.
     */
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_dynamic)
    ImageView iv_dynamic;
    @BindView(R.id.report_message)
    EditText reportMessage;
    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
    /**
     * Hidden in uploadResult as soon as the first upload comes back.
     */
    @BindView(R.id.ii_img_dynamic)
    LinearLayout ii_img_dynamic;

    private LoadingView loadingView;
    private SelectPhotoVideoAdapter adapter;

    @BindView(R.id.rv_feedback_img)
    RecyclerView rvFeedbackImg;
    /**
     * Grid contents: uploaded items, plus one blank AlbumModel at the end while fewer than
     * MAX_ALBUM_SLOTS items are uploaded. Shared with the adapter, so change it only on the
     * main thread and follow with notifyDataSetChanged.
     */
    List<AlbumModel> mSelectPhotoItemList = new ArrayList<>();

    /**
     * Stores the presenter in the inherited field as well as returning it; the submit call and
     * every upload go through that field.
     */
    @Override
    protected ReleaseDynamicPresenter createPresenter() {
        return presenter = new ReleaseDynamicPresenter(this);
    }

    /**
     * Both start from the intent extras. requestLocationPermission may overwrite them. coordinate has
     * the form "latitude,longitude".
     */
    String currentCity, coordinate;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        // If location permission is denied or no location is found, these intent values are what
        // gets published.
        currentCity = getIntent().getStringExtra("currentCity");
        coordinate = getIntent().getStringExtra("coordinate");
        tv_city.setText("" + currentCity);
        titleBar.setTitleText("");
        titleBar.setTitleRightText(this, "发布", R.color.color_FBA315);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = reportMessage.getText().toString();
                // Only the text is required; a post with no media is sent with an empty album
                // list.
                if (Utils.isEmpty(message)) {
                    ToastUtils.show("请输入发表内容");
                    return;
                }
                ReleaseDynamic releaseDynamic = new ReleaseDynamic();
                releaseDynamic.location.location = currentCity;
                releaseDynamic.location.coordinate = coordinate;

                List<ReleaseDynamic.AlbumQr> albums = new ArrayList<>();
                // Only resource ids are sent, because items enter this list only after their
                // upload returns. Items of type 2 are skipped; types 0 and 1 are the image and
                // video kinds that onlookClick opens.
                for (AlbumModel albumModel : mSelectPhotoItemList) {
                    if (albumModel.getType() != 2) {
                        ReleaseDynamic.AlbumQr albumQr = new ReleaseDynamic.AlbumQr();
                        albumQr.id = albumModel.getResource_id();
                        albums.add(albumQr);
                    }

                }
                releaseDynamic.album = albums;
                releaseDynamic.cont = message;
                // The flag is whichever picker mode was chosen last, 0 for photos or 1 for video,
                // not a check of the list's contents.
                releaseDynamic.video = isVideo;
                // The shared loadingView goes with the request, and the reply comes back through
                // feedBackResult.
                presenter.queryFeedback(loadingView, releaseDynamic);
            }
        });
        loadingView = new LoadingView(this, R.style.LoadingCustomDialog);
        adapter = new SelectPhotoVideoAdapter(this, mSelectPhotoItemList);
        // Three columns match MAX_ALBUM_SLOTS, so the grid never needs more than one row.
        rvFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setListener(new SelectPhotoVideoAdapter.PhotoItemClickListener() {
            @Override
            public void onSelectPhotoClick() {
                // The blank slot reopens whichever picker the last button chose: photos return
                // through onActivityResult, video through onResult because this activity is passed
                // as the callback.
                if (isVideo == 0) {
                    ImageSelecteUtil.openGallery(ReleaseDynamicActivity.this);
                } else {
                    ImageSelecteUtil.openVideo(ReleaseDynamicActivity.this, ReleaseDynamicActivity.this);
                }
            }

            @Override
            public void onlookClick(AlbumModel albumModel) {
                // Type 0 opens an image viewer on the single URL; type 1 plays it in
                // VideoPlayActivity; any other type does nothing.
                if (albumModel.getType() == 0) {
                    List<String> strings = new ArrayList<>();
                    strings.add(albumModel.getImg_url());
                    VideoUtils.scaleImage(ReleaseDynamicActivity.this, strings, 0);
                } else if (albumModel.getType() == 1) {
                    Intent intent = new Intent(ReleaseDynamicActivity.this, VideoPlayActivity.class);
                    intent.putExtra("url", albumModel.getImg_url());
                    startActivity(intent);
                }
            }
        });
        rvFeedbackImg.setAdapter(adapter);
        // Starts the location lookup at once, so the city label may change shortly after the
        // screen opens.
        requestLocationPermission();

    }

    /**
     * Picker mode, 0 for photos and 1 for video. The two picker buttons set it, the blank grid
     * slot reads it, and it is sent as the post's video flag.
     */
    int isVideo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class's onCreate has
        // run.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_dynamic, R.id.iv_img, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dynamic:
                // Switching mode does not clear items already uploaded, so photos and a video can
                // sit in the list together.
                isVideo = 1;
                ImageSelecteUtil.openVideo(ReleaseDynamicActivity.this, ReleaseDynamicActivity.this);
                break;
            case R.id.iv_img:
                isVideo = 0;
                ImageSelecteUtil.openGallery(ReleaseDynamicActivity.this);
                break;
            case R.id.tv_city:
                requestLocationPermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only photo picks arrive here; video picks come through onResult.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            // Each picked photo is uploaded on its own with type 0, so picking two photos gives
            // two uploadResult calls and, below the cap, two grid entries.
            for (LocalMedia localMedia : selectList) {
                String compressPath = localMedia.getCompressPath();
                presenter.uploadImg(loadingView, compressPath, 0);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Fills the grid up to MAX_ALBUM_SLOTS slots. Uploads A, B, C give [A, blank], then [A, B,
     * blank], then [A, B, C]. Once the size reaches 3, each later upload overwrites the last slot,
     * so the list never grows past 3.
     */
    @Override
    public void uploadResult(AlbumModel albumModel) {
        // Hides the picker layout once any upload comes back; later picks go through the grid's
        // blank slot.
        ii_img_dynamic.setVisibility(View.GONE);
        if (MAX_ALBUM_SLOTS <= mSelectPhotoItemList.size()) {
            mSelectPhotoItemList.set(mSelectPhotoItemList.size() - 1, albumModel);
        } else {
            if (mSelectPhotoItemList.size() == 0) {
                mSelectPhotoItemList.add(albumModel);
                mSelectPhotoItemList.add(new AlbumModel());
            } else {
                mSelectPhotoItemList.add(mSelectPhotoItemList.size() - 1, albumModel);
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void feedBackResult(boolean result) {
        // On failure the screen stays open with its text and uploaded media.
        if (result) {
            finish();
        }
    }

    /**
     * Largest size mSelectPhotoItemList may reach, blank slot included.
     */
    private static final int MAX_ALBUM_SLOTS = 3;

    @Override
    public void onResult(List<LocalMedia> result) {
        if (result.size() == 0) {
            return;
        }
        // Only the first returned item is used, so a result with several items uploads a single
        // video.
        String photoPath = ImageSelecteUtil.getPhotoPath(result.get(0));
        double fileSizeMb = FileSizeUtil.getFileOrFilesSize(photoPath, 3);
        Log.e("tag", " onResult filesSize -->> " + fileSizeMb);
        // Sizes above 15 are refused with a toast, and exactly 15 still passes. A file that passes
        // is uploaded with type 1.
        if (fileSizeMb > 15) {
            ToastUtils.show("请上传小于15M的视频");
        } else {
            presenter.uploadImg(loadingView, photoPath, 1);
        }
    }

    /**
     * 请求开启权限
     */
    private void requestLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Asks for fine location on every call; if it is already granted, the callback gets true
        // without a prompt.
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(granted -> {
            if (granted) {
                // A null location leaves currentCity and coordinate unchanged.
                Location location = LocationUtils.getInstance(this).showLocation();
                if (null != location) {
                    Log.e("FLY.LocationUtils", "纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
                    // Set before geocoding, so if the geocoder throws, the coordinate is still
                    // updated while the city keeps its old value. For example 31.2 and 121.5
                    // become "31.2,121.5".
                    coordinate = location.getLatitude() + "," + location.getLongitude();
                    try {
                        Geocoder geocoder = new Geocoder(ReleaseDynamicActivity.this, Locale.getDefault());
                        // Asks for at most one address and uses only the first. Any exception
                        // thrown by the lookup is caught below.
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses.size() > 0) {
                            String cityName = YHBadgeUtil.getLocationName(addresses.get(0));
                            if (!TextUtils.isEmpty(cityName)) {
                                currentCity = cityName;
                                // Sends the new city to KEY_LOAD_CITY_DATA listeners in a map
                                // whose only key is "city".
                                EventMessage eventMessage = new EventMessage(C.EventCode.KEY_LOAD_CITY_DATA);
                                Map<String, Object> map = new HashMap<>();
                                map.put("city", currentCity);
                                eventMessage.setData(map);
                                EventBus.getDefault().post(eventMessage);

                            } else {
                                // When the address gives no usable name, a saved city name is used
                                // if there is one; otherwise currentCity keeps its earlier value.
                                String user_city_name = ZbbSpUtil.getSaveStringData("user_city_name");
                                if (!TextUtils.isEmpty(user_city_name)) {
                                    currentCity = user_city_name;
                                }
                            }
                            // The label shows the city that will be published.
                            tv_city.setText("" + currentCity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // When permission is denied, the location fields stay as they are and
                // PickerViewUtil.parseData runs instead.
                PickerViewUtil.parseData();
            }
        });
    }
}
