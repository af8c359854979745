/*
 * Shows the user's photos (items whose is_video is 0) in a two-column grid and runs uploads,
 * deletion, reordering and avatar updates through MinePhotoPresenter. New photos come either from
 * TakePhotoActivity through onActivityResult or from the gallery picker through onResult. Each
 * successful upload, delete or sort reply re-queries the list, and photoListResult rebuilds
 * photoDataList in place. Edit mode is switched through the public editList, and leaving it sends
 * the current order to the server. When the first photo changes, editAvatar is called with that
 * photo's id.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.camera.TakePhotoActivity;
import com.renvalia.api.dialog.WarmPictureSelectedDialog;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.setting.adapter.MinePhotoAdapter;
import com.renvalia.api.ui.setting.helper.PhotoItemTouchHelper;
import com.renvalia.api.ui.setting.model.PhotoAlbumBean;
import com.renvalia.api.ui.setting.presenter.MinePhotoPresenter;
import com.renvalia.api.ui.setting.view.IMinePhotoView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ImageSelecteUtil;
import com.renvalia.api.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public class MinePhotoFragment extends BaseMvpFragment<MinePhotoPresenter> implements IMinePhotoView , OnResultCallbackListener<LocalMedia> {

    private ImageView iv_upload_img;
    /**
     * Indexes of the items sent for deletion by the latest remove tap; it is cleared before each
     * collection so runs never mix.
     */
    private List<Integer> selectedIndex = new ArrayList<>();

    private MinePhotoPresenter presenter;
    private LoadingView loadingView;
    private MinePhotoAdapter adapter;
    /**
     * Refilled in place by photoListResult and never reassigned, so the list handed to the adapter
     * constructor keeps pointing at current data.
     */
    private List<PhotoAlbumBean.AlbumDTO> photoDataList = new ArrayList<>();
    private RecyclerView rv_mine_photo;
    private TextView tv_photo_remove;
    /**
     * Id of the first photo from the previous non-empty load, 0 until one arrives; photoListResult
     * compares against it to decide whether the avatar must change.
     */
    private int mFirstId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_photo;
    }


    @Override
    protected MinePhotoPresenter createPresenter() {

        // Kept in a field as well so the listeners and result callbacks below can call it
        // directly.
        presenter = new MinePhotoPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        iv_upload_img = root.findViewById(R.id.iv_upload_img);
        rv_mine_photo = root.findViewById(R.id.rv_mine_photo);
        tv_photo_remove = root.findViewById(R.id.tv_photo_remove);
        rv_mine_photo.setLayoutManager(new GridLayoutManager(getContext(), 2));

        //添加
        iv_upload_img.setOnClickListener(v -> {
            //添加照片
            WarmPictureSelectedDialog.newInstance().setOnclickListener(new WarmPictureSelectedDialog.SelectedOnClickListener() {

                @Override
                public void topOnClick(View view) {
                    Intent intent = new Intent(getContext(), TakePhotoActivity.class);
                    intent.putExtra("key_pre_camera", 1);
                    // Request code 111 must match the check in onActivityResult, where the
                    // captured path is read back.
                    startActivityForResult(intent, 111);

                }

                @Override
                public void midOnClick(View view) {
                    // Passes this fragment as the result listener, so picked images arrive in
                    // onResult.
                    ImageSelecteUtil.openGallery(getActivity(), MinePhotoFragment.this);
                }
            }).showDialog(getContext());

        });

        //移除
        tv_photo_remove.setOnClickListener(v -> {
            // Emptied first because getSeletedPhotoListStr appends the indexes it collects.
            selectedIndex.clear();
            tv_photo_remove.setVisibility(View.GONE);
            presenter.queryDeletePhoto(getSeletedPhotoListStr());

        });

        // The adapter must exist before initItemTouch, which builds the drag callback around it.
        adapter = new MinePhotoAdapter(R.layout.item_mine_photo, photoDataList);

        // Placeholder listener; photoListResult replaces it with one that opens the image viewer.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rv_mine_photo.setAdapter(adapter);
        initItemTouch();

        // Initial load; the reply arrives in photoListResult.
        presenter.queryMinePhotoData();
        loadingView = new LoadingView(getContext(), R.style.LoadingCustomDialog);

    }


    /**
     * A null result returns early. It keeps the previous list, grid and mFirstId unchanged; an
     * empty one clears the grid.
     */
    @Override
    public void photoListResult(List<PhotoAlbumBean.AlbumDTO> data) {
        if (data == null) {
            return;
        }
        Log.e(">>>", "data.size():" + data.size());
        photoDataList.clear();
        for (PhotoAlbumBean.AlbumDTO dto : data) {
            // Keeps only non-video items, e.g. entries with is_video 0, 1, 0 leave two photos.
            if (dto.getIs_video() == 0) {
                photoDataList.add(dto);
            }
        }

        if (!photoDataList.isEmpty()) {
            //只剩一张照片，或第一张照片变了时，更新头像
            if (photoDataList.size() == 1) {
                presenter.editAvatar(photoDataList.get(0).getId());
            } else {
                // mFirstId is 0 before the first non-empty load, so a first load of several photos
                // never changes the avatar: a first reply [5, 8] only stores 5, a later reply [8,
                // 5] calls editAvatar(8), and a reply of just [8] calls it regardless.
                if (mFirstId != 0) {
                    if (mFirstId != photoDataList.get(0).getId()) {
                        presenter.editAvatar(photoDataList.get(0).getId());
                    }
                }
            }

            //保存第一张照片的id，用来判断是否需要更换头像
            mFirstId = photoDataList.get(0).getId();
        }

        adapter.setDataList(photoDataList);
        // Re-registered on every load; the url list is rebuilt at click time from photoDataList,
        // and position indexes that list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<String> imgList = new ArrayList<>();
                for (PhotoAlbumBean.AlbumDTO dto : photoDataList) {
                    imgList.add(dto.getImg_url());
                }

                VideoUtils.scaleImage(getActivity(), imgList,position);

            }
        });
        adapter.notifyDataSetChanged();

    }

    @Override
    public void deletePhotoResult(boolean success) {
        if (success) {
            // Successful delete, sort and upload replies reload the full list rather than patching
            // it locally; a failed reply leaves the grid as it is.
            presenter.queryMinePhotoData();
        }
    }

    @Override
    public void sortPhotoResult(boolean success) {
        if (success) {
            presenter.queryMinePhotoData();
        }
    }

    @Override
    public void uploadImgResult(boolean success) {
        if (success) {
            presenter.queryMinePhotoData();
        }

    }

    @Override
    public void oneEitAvatarBack() {
        // Broadcasts KEY_EDIT_USER_DATA through EventBusUtil once the avatar edit reply comes
        // back.
        EventBusUtil.sendEvent(new EventMessage(C.EventCode.KEY_EDIT_USER_DATA));
    }

    /**
     * Called with true, it shows the remove button and puts the adapter in edit mode. Called with
     * false, it hides the button and submits the whole list order through editPhotoSort, and
     * sortPhotoResult reloads the list when that succeeds.
     */
    public void editList(boolean isEdit) {
        if (isEdit) {
            tv_photo_remove.setVisibility(View.VISIBLE);
        } else {
            tv_photo_remove.setVisibility(View.GONE);
            //排序
            presenter.editPhotoSort(getPhotoListStr());
        }
        for (int i = 0; i < photoDataList.size(); i++) {
            photoDataList.get(i).setIs_private(isEdit ? 1 : 0);
        }
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one JSON string per selected item, with the id written as a string: selected ids 7
     * and 9 give {"id":"7"} and {"id":"9"}. It also records each index and clears each selected
     * flag, so this call consumes the selection.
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


    /**
     * Uses the same id format for every item, in the current list order.
     */
    private List<String> getPhotoListStr() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < photoDataList.size(); i++) {
            JsonObject json = new JsonObject();
            json.addProperty("id", photoDataList.get(i).getId() + "");
            list.add(json.toString());
        }
        return list;
    }

    @Override
    public void onCancel() {

    }


    private void initItemTouch() {
        // The callback wraps the adapter, which is why initViews calls this only after creating
        // it.
        PhotoItemTouchHelper myCallback = new PhotoItemTouchHelper(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myCallback);
        itemTouchHelper.attachToRecyclerView(rv_mine_photo);

    }


    @Override
    public void onResult(List<LocalMedia> result) {
        // An empty pick does nothing. Otherwise one loading dialog is shown and each compressed
        // path is uploaded in turn, with the dialog passed to the presenter.
        if (result.size() == 0) {
            return;
        }

        loadingView.show();
        for (LocalMedia media : result) {
            String photoPath = media.getCompressPath();
            presenter.uploadImg(photoPath, loadingView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera request launched from the dialog is handled; a null intent skips the
        // upload, and the path comes from the photo_back extra.
        if (requestCode == 111) {
            if (data != null) {
                String path = data.getStringExtra("photo_back");
                loadingView.show();
                presenter.uploadImg(path, loadingView);
            }
        }
    }
}
