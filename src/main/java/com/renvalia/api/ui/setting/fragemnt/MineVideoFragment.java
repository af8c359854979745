/*
 * Lists the user's videos (items whose is_video is 1) in a two-column grid and handles picking,
 * uploading and deleting them through MineVideoPresenter. The list is fetched when the fragment
 * becomes visible, from onResume or onHiddenChanged, rather than when its views are created.
 * Picked videos arrive in onResult, where only the first one is checked against a 15 MB limit
 * before upload. Successful upload or delete replies re-query the list. Tapping an item opens
 * VideoPlayActivity with its video url.
 */
package com.renvalia.api.ui.setting.fragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;
import com.renvalia.api.ui.setting.activity.MineAlbumActivity;
import com.renvalia.api.ui.setting.adapter.MinePhotoAdapter;
import com.renvalia.api.ui.setting.model.PhotoAlbumBean;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.ui.setting.presenter.MineVideoPresenter;
import com.renvalia.api.ui.setting.view.IMineVideoView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.FileSizeUtil;
import com.renvalia.api.utils.ImageSelecteUtil;

import java.util.ArrayList;
import java.util.List;

public class MineVideoFragment extends BaseMvpFragment<MineVideoPresenter> implements IMineVideoView, OnResultCallbackListener<LocalMedia> {

    private ImageView iv_upload_video;

    private MineVideoPresenter presenter;
    private LoadingView loadingView;
    private MinePhotoAdapter adapter;

    private List<PhotoAlbumBean.AlbumDTO> photoDataList = new ArrayList<>();
    private RecyclerView rv_mine_photo;
    private TextView tv_video_remove;
    private List<Integer> selectedIndex = new ArrayList<>();
    private boolean videoChecked;
    private UserProfileModel.AlbumDTO albumVideoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_video;
    }


    @Override
    protected MineVideoPresenter createPresenter() {

        presenter = new MineVideoPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        iv_upload_video = root.findViewById(R.id.iv_upload_video);
        rv_mine_photo = root.findViewById(R.id.rv_mine_photo);
        tv_video_remove = root.findViewById(R.id.tv_video_remove);
        rv_mine_photo.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Reuses the photo adapter and its row layout; this click listener is a placeholder that
        // videoDataResult replaces.
        adapter = new MinePhotoAdapter(R.layout.item_mine_photo, photoDataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_mine_photo.setAdapter(adapter);

        //添加
        iv_upload_video.setOnClickListener(v -> {


            // Passes this fragment as the result listener so the chosen video lands in onResult.
            ImageSelecteUtil.openVideo(getActivity(), MineVideoFragment.this);

        });


        //移除
        tv_video_remove.setOnClickListener(v -> {
            ((MineAlbumActivity) getActivity()).editComplete();
            // The line above casts the host to MineAlbumActivity, so this fragment must be hosted
            // by that activity; after it, the button is hidden and the selected ids are sent for
            // deletion.
            tv_video_remove.setVisibility(View.GONE);
            presenter.queryDeletePhoto(getSeletedPhotoListStr());
        });

        // Shown before an upload and handed to the presenter along with it.
        loadingView = new LoadingView(getContext(), R.style.LoadingCustomDialog);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown or hidden by a transaction gets no onResume call, so becoming visible
        // again triggers the reload here.
        if (!hidden) {
            onResumeCommon();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isVisible check skips the reload while this fragment is added but hidden, e.g. when
        // the host resumes with another tab showing.
        if (isVisible()) {
            onResumeCommon();
        }

    }

    private void onResumeCommon() {
        presenter.queryMineVideoData();
    }


    @Override
    public void videoDataResult(List<PhotoAlbumBean.AlbumDTO> data) {
        // A null result returns early and leaves the previous videos on screen.
        if (data == null) {
            return;
        }
        Log.e(">>>", "data.size():" + data.size());
        photoDataList.clear();
        for (PhotoAlbumBean.AlbumDTO dto : data) {
            // Keeps only video items, e.g. is_video values 0, 1, 1 leave two entries.
            if (dto.getIs_video() == 1) {
                photoDataList.add(dto);
            }
        }
        adapter.setDataList(photoDataList);
        // position indexes photoDataList, which is read at click time.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("url", photoDataList.get(position).getVideo_url());
                getContext().startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();

    }

    @Override
    public void deletePhotoResult(boolean success) {
        if (success) {
            presenter.queryMineVideoData();
        }

    }

    /**
     * Unlike the photo tab, leaving edit mode here submits no ordering; it only hides the remove
     * button and turns the adapter's edit mode off.
     */
    public void editList(boolean isEdit) {
        if (isEdit) {
            tv_video_remove.setVisibility(View.VISIBLE);
        } else {
            tv_video_remove.setVisibility(View.GONE);
        }
        for (int i = 0; i < photoDataList.size(); i++) {
            photoDataList.get(i).setIs_private(isEdit ? 1 : 0);
        }
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void uploadImgResult(boolean success) {
        if (success) {
            presenter.queryMineVideoData();
        }
    }


    /**
     * Same format and side effects as the photo tab: one {"id":"<id>"} string per selected item,
     * with its index recorded and its selected flag cleared.
     */
    private List<String> getSeletedPhotoListStr() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < photoDataList.size(); i++) {
            if (photoDataList.get(i).isSelected()) {
                JsonObject json = new JsonObject();
                json.addProperty("id", photoDataList.get(i).getId() + "");
                list.add(json.toString());

                selectedIndex.add(i);
                photoDataList.get(i).setSelected(false);
            }
        }
        return list;
    }


    @Override
    public void onCancel() {

    }


    @Override
    public void onResult(List<LocalMedia> result) {
        if (result.size() == 0) {
            return;
        }

        // Only the first picked item is used; any others are ignored.
        String video = ImageSelecteUtil.getPhotoPath(result.get(0));
        // 3: size in MB
        double filesSize = FileSizeUtil.getFileOrFilesSize(video, 3);
        Log.e("tag"," onResult filesSize -->> "+filesSize);
        // The comparison is strictly greater than 15, so a file of exactly 15.0 MB passes, while
        // 15.2 shows the toast and returns before the loading dialog appears.
        if (filesSize>15){
            ToastUtils.show("请上传小于15M的视频");
            return;
        }
        loadingView.show();
        presenter.uploadVideo(video, loadingView);
    }

}
