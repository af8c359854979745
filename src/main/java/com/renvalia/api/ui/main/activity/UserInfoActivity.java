/*
 * Shows another user's profile and lets the viewer follow them, send a gift, unlock or copy their
 * contact, chat, block or report them. On start it reads the user from the intent and asks the
 * presenter for the profile. The presenter answers through the IUserInfoActivityView callbacks,
 * which fill the views or open payment, VIP and candy dialogs. The callbacks and click handlers
 * share userProfileModel, listDynamic and photoDataList. The viewer's own VIP flag is read from
 * the stored SimpleInfoModel under "SIMPLEINFOMODEL" and decides whether the chat and contact
 * actions go ahead or lead to an upgrade or purchase path.
 */
package com.renvalia.api.ui.main.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.CandyNotEnoughDialog;
import com.renvalia.api.dialog.PayNowDialog;
import com.renvalia.api.dialog.UnlockWeChatDialog;
import com.renvalia.api.dialog.VipCZDialog;
import com.renvalia.api.dialog.VipHintDialog;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;
import com.renvalia.api.ui.login.model.WeChatPriceModel;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.adapter.GiftAdapter;
import com.renvalia.api.ui.main.adapter.UserInfoDynamicAdapter;
import com.renvalia.api.ui.main.adapter.UserInfoPhotoAdapter;
import com.renvalia.api.ui.main.chat.CustomConversationActivity;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.main.model.GiftModel;
import com.renvalia.api.ui.main.model.OthersInfoModel;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.presenter.UserInfoActivityPresenter;
import com.renvalia.api.ui.main.view.IUserInfoActivityView;
import com.renvalia.api.ui.main.widget.adapter.UserInfoAdapter;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.ui.setting.model.EditUserModel;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.MyDialogUtil;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides the presenter's view callbacks, this implements UserInfoAdapter.OnClickListener, whose
 * onViewClick starts a video-rights check that returns in onVideoRightCheckBack.
 */
public class UserInfoActivity extends BaseMvpCompatActivity<UserInfoActivityPresenter> implements IUserInfoActivityView<OthersInfoModel,FetchWeChatInfo,WeChatPriceModel,VideoRightModel>, UserInfoAdapter.OnClickListener {
    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.real)
    ImageView real;
    @BindView(R.id.we_chat)
    TextView we_chat;
    @BindView(R.id.tv_real)
    TextView tv_real;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.rb1)
    TextView rb1;
    @BindView(R.id.rb2)
    TextView rb2;
    @BindView(R.id.rb3)
    TextView rb3;
    @BindView(R.id.rb4)
    TextView rb4;
    @BindView(R.id.rb5)
    TextView rb5;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.view_information_line)
    View view_information_line;
    @BindView(R.id.view_dynamic_line)
    View view_dynamic_line;
    @BindView(R.id.view_album_line)
    View view_album_line;
    @BindView(R.id.information)
    NestedScrollView information;
    @BindView(R.id.dynamic)
    RecyclerView dynamic;
    @BindView(R.id.album)
    RecyclerView album;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;
    @BindView(R.id.like_she)
    TextView likeShe;
    @BindView(R.id.iv_heart)
    ImageView iv_heart;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.vip)
    ImageView vip;
    /**
     * Holds the latest profile from onUserInfoBack and is null until the first response arrives,
     * so the contact-unlock and follow clicks return early before then.
     */
    private UserProfileModel userProfileModel;
    private ImageView thumbs_up;
    public UserInfoDynamicAdapter adapterDynamic;
    private UserInfoPhotoAdapter adapterPhoto;
    /**
     * The dynamic listener indexes this field at click time, so positions always refer to the list
     * last assigned by initBaseInfoView or userDiscover, which replace it rather than clear it.
     */
    private List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> listDynamic = new ArrayList<>();
    /**
     * The photo click listener indexes this field, so it must stay the same list that was handed
     * to adapterPhoto.setDataList.
     */
    private List<UserProfileModel.AlbumDTO> photoDataList = new ArrayList<>();
    /**
     * The viewed user. It may be rebuilt in initView with the IM id, and its id is what every
     * presenter call, the chat intent and the block event use.
     */
    UserInfo userInfo;
    private UserInfoActivityPresenter presenter;
    /**
     * Read from the "self" extra; when true, the title bar's menu icon for block and report is not
     * set up.
     */
    private boolean isSelf = false;
    AlertDialog dialogCode;
    AlertDialog dialogGift;
    /**
     * giftData sets giftModel before the gift dialog is built, because initGiftDialogView reads
     * it. gift_id holds the id of the gift tapped in that dialog.
     */
    GiftModel giftModel;
    String gift_id;

    /**
     * The presenter is also kept in a field, because the listeners and callbacks in this class
     * call it directly.
     */
    @Override
    protected UserInfoActivityPresenter createPresenter() {
        presenter = new UserInfoActivityPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        // The intent must carry a parcelable UserInfo under "userInfo" whose id parses as a long;
        // otherwise the dereference or parseLong below throws while the screen is created.
        if (getIntent() != null) {
            userInfo = getIntent().getParcelableExtra("userInfo");
            // Lists pass the plain user id, the chat the IM id; block, chat and event 2013 need the IM id.
            if (Long.parseLong(userInfo.getUserId()) < IDUtils.RM_BASE) {
                userInfo = new UserInfo(IDUtils.getInstance().toRMID(Long.parseLong(userInfo.getUserId())), userInfo.getName(), userInfo.getPortraitUri());
            }
            // The profile request is sent first. The intent's name and portrait are shown right
            // away and then overwritten by initBaseInfoView when the profile arrives.
            presenter.getUserInfo(userInfo.getUserId());
            nick.setText(userInfo.getName());
            Uri portraitUri = userInfo.getPortraitUri();
            if (portraitUri != null) {
                GlideImageUtil.getInstance().showImageView(iv_photo.getContext(), portraitUri, iv_photo, R.mipmap.main_bg_narmal, R.mipmap.main_bg_narmal);
            }
            isSelf = getIntent().getBooleanExtra("self", false);
        }
        // For other users the right icon opens the bottom sheet built by initDisconnectDialogView.
        if (!isSelf) {
            titleBar.setRightIconResource(R.mipmap.spots);
            titleBar.setTitleRightIconVisible();
            titleBar.setRightIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDisconnectDialog();
                }
            });
        }
        // The adapter starts with the empty list and receives the real items later through
        // setDatas.
        adapterDynamic = new UserInfoDynamicAdapter(listDynamic);
        adapterDynamic.setListener(new UserInfoDynamicAdapter.OnClickListener() {
            // In this listener, type selects the action: 0 opens images, 1 plays video, 2 and
            // 3 do nothing, 4 toggles a like. position is the item's index in listDynamic, and it
            // is passed to favorite so onLikeSheBack can find the same item.
            public void onViewClick(View v, int type, int position) {
                Log.e(">>>", "play:" + type);
                // The item is fetched before the type is checked, so even types 2 and 3 need a
                // position that is valid in the current listDynamic.
                DiscoverRecommendModel.DiscoverListDTO.ItemsDTO itemsDTO = listDynamic.get(position);
                if (type == 0) {
                    //查看图片
                    if (itemsDTO.getIs_video() == 0) {
                        List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo> album = itemsDTO.getAlbum();
                        List<String> list = new ArrayList<>();
                        for (DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo albumVideo : album) {
                            list.add(albumVideo.getImg_url());
                        }
                        VideoUtils.scaleImage(UserInfoActivity.this, list, 0);
                    }
                } else if (type == 1) {//播放
                    // Only items flagged as video play here, using the first video entry's img_url
                    // as the playback URL.
                    if (itemsDTO.getIs_video() == 1) {
                        Intent intent = new Intent(UserInfoActivity.this, VideoPlayActivity.class);
                        intent.putExtra("url", itemsDTO.getVideo().get(0).getImg_url());
                        startActivity(intent);
                    }
                } else if (type == 2) {
                } else if (type == 3) {

                } else if (type == 4) {
                    //点赞
                    presenter.favorite(itemsDTO.getIs_zan(), itemsDTO.getId(), position);
                }
            }
        });

        dynamic.setLayoutManager(new LinearLayoutManager(this));
        dynamic.setAdapter(adapterDynamic);

        // Tapping a video entry plays it directly. Tapping an image builds a URL list over every
        // entry, using the video URL for video entries, so the viewer index matches the adapter
        // position. For example, with album [image, video, image], tapping index 2 opens three
        // URLs at index 2.
        adapterPhoto = new UserInfoPhotoAdapter(this, photoDataList, new UserInfoPhotoAdapter.OnClickListener() {
            public void onViewClick(int position) {
                UserProfileModel.AlbumDTO albumDTO = photoDataList.get(position);
                if (albumDTO.getIs_video() == 1) {
                    Intent intent = new Intent(UserInfoActivity.this, VideoPlayActivity.class);
                    intent.putExtra("url", albumDTO.getVideo_url());
                    startActivity(intent);
                } else {
                    List<String> list = new ArrayList<>();
                    for (UserProfileModel.AlbumDTO entry : photoDataList) {
                        if (entry.getIs_video() == 1) {
                            list.add(entry.getVideo_url());
                        } else {
                            list.add(entry.getImg_url());
                        }
                    }
                    VideoUtils.scaleImage(UserInfoActivity.this, list, position);
                }
            }
        });

        // The album is shown as a three-column grid.
        album.setLayoutManager(new GridLayoutManager(this, 3));
        album.setAdapter(adapterPhoto);
    }


    @OnClick({R.id.tv_information, R.id.tv_dynamic, R.id.tv_album, R.id.iv_heart, R.id.like_she, R.id.tv_lock, R.id.go_to_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lock:
                if (userProfileModel == null || userProfileModel.getContact() == null) {
                    return;
                }
                // Copying needs the contact to be unlocked and wechat_hide to be 0. In every other
                // case the unlock path runs: a missing stored info or vip_is 0 goes to
                // buyContactNum, while a VIP viewer goes to fetchUserWeChat.
                if (userProfileModel.getContact().isUnlock() && userProfileModel.getContact().getWechat_hide() == 0) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(userProfileModel.getContact().getWechat());
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                } else {
                    SimpleInfoModel simpleInfoModel = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
                    if (simpleInfoModel == null) {
                        presenter.buyContactNum(userInfo.getUserId());
                    } else {
                        if (simpleInfoModel.getBase_info().getVip_is() == 0) {
                            presenter.buyContactNum(userInfo.getUserId());
                        } else {
                            presenter.fetchUserWeChat(userInfo.getUserId());
                        }
                    }
                }
                break;
            case R.id.go_to_chat:
                // Chat needs stored own info with a nonzero vip_is; otherwise the upgrade dialog
                // is shown. targetId is the IM id that initView prepared.
                SimpleInfoModel simpleInfoModel = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
                if (simpleInfoModel == null) {
                    RCUserDataUtil.showUpdateDialog(this);
                } else {
                    if (simpleInfoModel.getBase_info().getVip_is() == 0) {
                        RCUserDataUtil.showUpdateDialog(this);
                    } else {
                        Intent intent = new Intent(this, CustomConversationActivity.class);
                        intent.putExtra("ConversationType", "private");
                        intent.putExtra("targetId", userInfo.getUserId());
                        intent.putExtra("userInfo", userInfo);
                        intent.putExtra("title", userInfo.getName());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_heart:
                Log.e(">>>", "iv_heart");
                if (userProfileModel == null) {
                    return;
                }
                // This requests the opposite of the current is_like; base_info's user_id must
                // parse as an int. The heart icon changes only when showFollow answers.
                presenter.follow(!userProfileModel.is_like(), Integer.parseInt(userProfileModel.getBase_info().getUser_id()));
                break;
            case R.id.like_she:
                // This only fetches the gift list. The selection dialog opens later in giftData.
                presenter.giftList();
                break;
            // The three tab cases follow one pattern: the chosen tab gets color_FBA315 at 20sp
            // with its underline shown, the other two go to white at 16sp with their lines gone,
            // and only the matching content view stays visible. Adding a tab means editing all
            // three cases.
            case R.id.tv_information:
                tv_album.setTextColor(getResources().getColor(R.color.white));
                tv_album.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view_album_line.setVisibility(View.GONE);

                tv_information.setTextColor(getResources().getColor(R.color.color_FBA315));
                tv_information.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                view_information_line.setVisibility(View.VISIBLE);

                tv_dynamic.setTextColor(getResources().getColor(R.color.white));
                tv_dynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view_dynamic_line.setVisibility(View.GONE);

                album.setVisibility(View.GONE);
                information.setVisibility(View.VISIBLE);
                dynamic.setVisibility(View.GONE);
                break;
            case R.id.tv_dynamic:
                tv_album.setTextColor(getResources().getColor(R.color.white));
                tv_album.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view_album_line.setVisibility(View.GONE);

                tv_information.setTextColor(getResources().getColor(R.color.white));
                tv_information.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view_information_line.setVisibility(View.GONE);

                tv_dynamic.setTextColor(getResources().getColor(R.color.color_FBA315));
                tv_dynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                view_dynamic_line.setVisibility(View.VISIBLE);

                album.setVisibility(View.GONE);
                information.setVisibility(View.GONE);
                dynamic.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_album:
                tv_album.setTextColor(getResources().getColor(R.color.color_FBA315));
                tv_album.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                view_album_line.setVisibility(View.VISIBLE);

                tv_information.setTextColor(getResources().getColor(R.color.white));
                tv_information.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view_information_line.setVisibility(View.GONE);

                tv_dynamic.setTextColor(getResources().getColor(R.color.white));
                tv_dynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view_dynamic_line.setVisibility(View.GONE);

                album.setVisibility(View.VISIBLE);
                information.setVisibility(View.GONE);
                dynamic.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This replaces the dynamic list with the server items and takes base info from
     * userProfileModel, so it expects the profile to have arrived already. A null list or null
     * items keep the previous list.
     */
    @Override
    public void userDiscover(UserDiscoverModel model) {
        DiscoverRecommendModel.DiscoverListDTO discoverList = model.getDiscover_list();
        if (discoverList != null && discoverList.getItems() != null) {
            listDynamic = discoverList.getItems();
            adapterDynamic.setDatas(userProfileModel.getBase_info(), listDynamic);
            adapterDynamic.notifyDataSetChanged();
        }
    }

    /**
     * The server avatar is written back into userInfo so later chat, report and block intents
     * carry it. The model is stored before initBaseInfoView because that method reads the field.
     */
    @Override
    public void onUserInfoBack(UserProfileModel model) {
        userInfo.setPortraitUri(Uri.parse(model.getBase_info().getAvatar()));
        userProfileModel = model;
        initBaseInfoView();
    }

    /**
     * Errors from the presenter are not shown; the screen keeps its current contents.
     */
    @Override
    public void onError(String msg) {

    }


    /**
     * The new state is written into the model so the next heart tap requests the opposite again.
     */
    @Override
    public void showFollow(boolean like) {
        userProfileModel.set_like(like);
        if (like) {
            iv_heart.setImageResource(R.drawable.icon_home_zan);
        } else {
            iv_heart.setImageResource(R.drawable.icon_home_unzan);
        }
    }

    @Override
    public void giftData(GiftModel model) {
        giftModel = model;
        showGiftDialog();
    }

    /**
     * This opens the candy-shortage dialog, whose confirm button goes to MineCandyActivity.
     */
    @Override
    public void giftDeficiency() {
        showChargeDialog(this);
    }

    /**
     * An isZan of 0 counts the like down; any other value counts it up. For example, num_zan 5
     * with isZan 1 becomes 6, and is_zan becomes 1. The count is not clamped at zero, and the
     * whole list is redrawn.
     */
    @Override
    public void onLikeSheBack(int isZan, int position) {
        DiscoverRecommendModel.DiscoverListDTO.ItemsDTO dto = listDynamic.get(position);
        int num = dto.getNum_zan();
        if (isZan == 0) {
            num--;
        } else {
            num++;
        }
        dto.setIs_zan(isZan);
        dto.setNum_zan(num);
        adapterDynamic.notifyDataSetChanged();
    }

    /**
     * The profile is requested again so that onUserInfoBack rebuilds the views from fresh data.
     * Until then the contact text comes from the current userProfileModel, and the lock button
     * switches to its copy label.
     */
    @Override
    public void fetchWeChatInfoBack(FetchWeChatInfo model) {
        presenter.getUserInfo(userInfo.getUserId());
        Log.e(">>>", "aaaaa");
        we_chat.setText("微信" + "    " + userProfileModel.getContact().getWechat());
        iv_copy.setVisibility(View.VISIBLE);
        tvLock.setText("复制");
        ll_chat.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is chosen by the viewer's own VIP flag. For non-VIP, VipHintDialog sends choice 0 to
     * OpenVipActivity and choice 1 to MineCandyActivity. Otherwise both choices of VipCZDialog
     * open MineCandyActivity.
     */
    @Override
    public void fetchWeChatInfoError(FetchWeChatInfo model) {
        // This log reads the viewed user's model, so userProfileModel must be set. The branch
        // below uses the viewer's own stored flag instead.
        Log.e(">>",userProfileModel.getBase_info().getVip_is()+"");
        SimpleInfoModel ownInfo = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
        // A missing stored info is treated as non-VIP, the same as in the tv_lock click.
        if (ownInfo == null || ownInfo.getBase_info().getVip_is() == 0) {
            VipHintDialog hintDialog = VipHintDialog.newInstance(model);
            hintDialog.setCommonClickListener(new VipHintDialog.UpdateVipDialogOnClickListener() {
                @Override
                public void onClick(int value) {
                    switch (value) {
                        case 0: {
                            startActivity(new Intent(UserInfoActivity.this, OpenVipActivity.class));
                            break;
                        }
                        case 1:
                            startActivity(new Intent(UserInfoActivity.this, MineCandyActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
            hintDialog.showDialog(this);
        }else{
            VipCZDialog vipCZDialog = VipCZDialog.newInstance(model);
            vipCZDialog.setCommonClickListener(new VipCZDialog.UpdateVipDialogOnClickListener() {
                @Override
                public void onClick(int value) {
                    switch (value) {
                        case 0: {

                            startActivity(new Intent(UserInfoActivity.this, MineCandyActivity.class));
                            break;
                        }
                        case 1:
                            startActivity(new Intent(UserInfoActivity.this, MineCandyActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
            vipCZDialog.showDialog(this);
        }

    }

    @Override
    public void onThumbsUpBack() {
        // This screen binds no thumbs-up view; the field stays null unless one is assigned.
        if (thumbs_up != null) {
            thumbs_up.setImageResource(R.mipmap.icon_zan_ffcdaa);
        }
    }

    /**
     * The data object is captured by the listener. On confirm, a charge of 1 opens the
     * candy-shortage dialog; any other value opens the pay dialog with the price and the user's
     * coin balance.
     */
    @Override
    public void fetchUnlockWeChatPriceBack(WeChatPriceModel data) {
        UnlockWeChatDialog dialog = UnlockWeChatDialog.newInstance();
        dialog.setPrice(data.getPrice());
        dialog.setCommonClickListener(new UnlockWeChatDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getCharge() == 1) {
                    showChargeDialog(UserInfoActivity.this);
                } else {
                    showPayDialog(UserInfoActivity.this, data);
                }
            }
        });
        dialog.showDialog(this);
    }

    /**
     * Set by onViewClick before videoCount is sent, so onVideoRightCheckBack plays the item
     * clicked last.
     */
    private OthersInfoModel.Alumb data;

    @Override
    public void onViewClick(View v, int position, OthersInfoModel.Alumb data) {
        this.data = data;
        presenter.videoCount(position, data.getId());
    }

    /**
     * When the rights check allows video, the clicked item's img_url is played; otherwise the
     * upgrade dialog is shown. onViewClick must have run first, or data is null.
     */
    @Override
    public void onVideoRightCheckBack(VideoRightModel model) {
        if (model.getVideo()) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("url", data.getImg_url());
            startActivity(intent);
        }else{
            RCUserDataUtil.showUpdateDialog(this);
        }
    }


    /**
     * Confirming spends candy through lockWeChatWithCandy for the viewed user. The result comes
     * back through the presenter's callbacks.
     */
    private void showPayDialog(Context context, WeChatPriceModel model) {
        PayNowDialog dialog = PayNowDialog.newInstance();
        dialog.setPrice(model.getPrice());
        dialog.setUserCandy(model.getUser_coin());
        dialog.setCommonClickListener(new PayNowDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.lockWeChatWithCandy(userInfo.getUserId());
            }
        });
        dialog.showDialog(context);
    }

    /**
     * The given context both shows the dialog and starts MineCandyActivity when the dialog's
     * button is tapped.
     */
    private void showChargeDialog(Context context) {
        CandyNotEnoughDialog dialog = CandyNotEnoughDialog.newInstance();
        dialog.setCommonClickListener(new CandyNotEnoughDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MineCandyActivity.class));
            }
        });
        dialog.showDialog(context);
    }

    /**
     * This runs on every profile response and overwrites the header, contact, follow, basic, tag,
     * remark, dynamic and album sections from userProfileModel.
     */
    private void initBaseInfoView() {
        UserProfileModel.BaseInfoDTO baseInfoDTO = userProfileModel.getBase_info();
        GlideImageUtil.getInstance().showImageView(iv_photo.getContext(), baseInfoDTO.getAvatar(), iv_photo, R.mipmap.main_bg_narmal, R.mipmap.main_bg_narmal);
        nick.setText(baseInfoDTO.getNick());
        info.setText(baseInfoDTO.getBase_str());
        tv_real.setText(baseInfoDTO.getReal_is_str());
        // The verified icon is hidden for real_is 0 and shown for any other value.
        if (baseInfoDTO.getReal_is() == 0) {
            real.setVisibility(View.GONE);
        } else {
            real.setVisibility(View.VISIBLE);
        }

        // Levels 1 to 4 map to the week, month, season and year badges, and 0 hides the badge. Any
        // other value leaves the badge as it was.
        int vipLevel = baseInfoDTO.getVip_level();
        if (vipLevel == 0) {
            vip.setVisibility(View.GONE);
        } else if (vipLevel == 1) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.mipmap.vip_week_black);
        } else if (vipLevel == 2) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.mipmap.vip_month_black);
        } else if (vipLevel == 3) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.mipmap.vip_season_black);
        } else if (vipLevel == 4) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.mipmap.vip_year_black);
        }

        // A null contact leaves this section unchanged. The unlocked branch here ignores
        // wechat_hide, while the tv_lock click also needs wechat_hide 0 before it copies. ll_chat
        // is shown in both branches.
        if (userProfileModel.getContact() != null) {
            Log.e(">>>", userProfileModel.getContact().toString());
            if (userProfileModel.getContact().isUnlock()) {
                we_chat.setText("微信" + "    " + userProfileModel.getContact().getWechat());
                iv_copy.setVisibility(View.VISIBLE);
                tvLock.setText("复制");
                ll_chat.setVisibility(View.VISIBLE);
            } else {
                iv_copy.setVisibility(View.GONE);
                we_chat.setText("*******");
                ll_chat.setVisibility(View.VISIBLE);
            }
        }

        if (userProfileModel.is_like()) {
            iv_heart.setImageResource(R.drawable.icon_home_zan);
        } else {
            iv_heart.setImageResource(R.drawable.icon_home_unzan);
        }

        // getBasic must not be null. Entries are matched by exact key text against four labels
        // that fill birth, stature, location and profession; other keys are skipped.
        for (UserProfileModel.BasicDTO basicDTO : userProfileModel.getBasic()) {
            if (basicDTO.getKey().equals("出生日期")) {
                tv_birth.setText(basicDTO.getValue());
            } else if (basicDTO.getKey().equals("身高体重")) {
                tv_stature.setText(basicDTO.getValue());
            } else if (basicDTO.getKey().equals("常驻城市")) {
                tv_location.setText(basicDTO.getValue());
            } else if (basicDTO.getKey().equals("从事职业")) {
                tv_profession.setText(basicDTO.getValue());
            }
        }

        UserProfileModel.TagsDTO tags = userProfileModel.getTags();
        if (tags != null) {
            List<EditUserModel.TagDTO.ValueDTO> value = tags.getValue();
            if (value != null) {
                // Tags go to rb1 through rb5 by index, so only the first five are shown. A view is
                // made visible when it gets text and is never hidden here.
                for (int i = 0; i < value.size(); i++) {
                    EditUserModel.TagDTO.ValueDTO valueDTO = value.get(i);
                    if (i == 0) {
                        rb1.setText(valueDTO.getValue());
                        rb1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        rb2.setText(valueDTO.getValue());
                        rb2.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        rb3.setText(valueDTO.getValue());
                        rb3.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        rb4.setText(valueDTO.getValue());
                        rb4.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        rb5.setText(valueDTO.getValue());
                        rb5.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        UserProfileModel.RemarkDTO remark = userProfileModel.getRemark();
        if (remark != null) {
            tv_remark.setText(remark.getRemark());
        }

        // The dynamic list starts from the profile's items; a later userDiscover call may replace
        // it again.
        if (userProfileModel.getDiscover_list() != null && userProfileModel.getDiscover_list().getItems() != null) {
            listDynamic = userProfileModel.getDiscover_list().getItems();
            adapterDynamic.setDatas(baseInfoDTO, listDynamic);
            adapterDynamic.notifyDataSetChanged();
        }
        // The field and the adapter get the same list, which keeps photo click positions aligned
        // with what is on screen.
        if (userProfileModel.getAlbum() != null) {
            photoDataList = userProfileModel.getAlbum();
            Log.e(">>>", "photoDataList.size():" + photoDataList.size());
            adapterPhoto.setDataList(photoDataList);
        }

    }

    /**
     * A new view is inflated on every call, and the dialog sits at the bottom and closes on an
     * outside touch.
     */
    private void showDisconnectDialog() {
        dialogCode = MyDialogUtil.getDialog(this, initDisconnectDialogView(), Gravity.BOTTOM);
        dialogCode.setCanceledOnTouchOutside(true);
        dialogCode.show();
    }

    private View initDisconnectDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_userinfo, null);
        // Block reports to the server through the presenter and adds the user to the IM blacklist.
        // Only on IM success is an EventMessage carrying userInfo posted and the activity
        // finished. An IM error or an exception thrown here shows the failure toast. The dialog is
        // dismissed right away, before the IM callback runs.
        view.findViewById(R.id.tv_block).setOnClickListener(v -> {
            try {
                presenter.addBlackList(userInfo.getUserId(), 1);
                //加入黑名单
                RongIMClient.getInstance().addToBlacklist(userInfo.getUserId(), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        EventMessage eventMessage = new EventMessage(C.EventCode.KEY_ADD_TO_BLACK_LIST);
                        eventMessage.setData(userInfo);
                        EventBus.getDefault().post(eventMessage);
                        Log.e(">>>", "aaaa");
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show("加入黑名单失败，请稍后再试！");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("加入黑名单失败，请稍后再试！");
            }
            if (dialogCode != null) {
                dialogCode.dismiss();
            }
        });
        // Report opens ReportActivity with the viewed user and then closes the sheet.
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            try {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dialogCode != null) {
                dialogCode.dismiss();
            }
        });
        return view;
    }

    /**
     * As with the block sheet, the content is rebuilt on each call, so the gift selection starts
     * fresh every time the dialog opens.
     */
    private void showGiftDialog() {
        dialogGift = MyDialogUtil.getDialog(this, initGiftDialogView(), Gravity.BOTTOM);
        dialogGift.setCanceledOnTouchOutside(true);
        dialogGift.show();
    }

    private View initGiftDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_userinfo_gift, null);
        // The selection is cleared on every build, so sending is refused until a gift is tapped in
        // this dialog.
        gift_id = null;
        ((TextView) view.findViewById(R.id.tv_sweet_coin)).setText("" + giftModel.getSweet_coin());
        RecyclerView rvGiftList = view.findViewById(R.id.rv_gift_list);
        // Gifts are laid out in a four-column vertical grid.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvGiftList.setLayoutManager(manager);
        GiftAdapter giftAdapter = new GiftAdapter(R.layout.item_gift, giftModel.getGift_list());
        // Selection is single-choice: the tapped gift is checked, every other gift is unchecked,
        // and its id is stored. For example, tapping position 2 of six gifts leaves only index 2
        // checked. The whole grid is then redrawn.
        giftAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            for (int i = 0; i < giftModel.getGift_list().size(); i++) {
                if (i == position) {
                    giftModel.getGift_list().get(i).setChecked(true);
                    gift_id = giftModel.getGift_list().get(i).getGift_id();
                } else {
                    giftModel.getGift_list().get(i).setChecked(false);
                }
            }
            giftAdapter.notifyDataSetChanged();
        });
        rvGiftList.setAdapter(giftAdapter);
        // Recharge opens MineCandyActivity and closes the gift dialog.
        view.findViewById(R.id.tv_cz).setOnClickListener(v -> {
            startActivity(new Intent(this, MineCandyActivity.class));
            if (dialogGift != null) {
                dialogGift.dismiss();
            }
        });

        // This button sends the selected gift. With no selection a toast is shown and the dialog
        // stays open. Otherwise giftSend is called and the dialog closes, and the outcome arrives
        // through the presenter's callbacks.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (Utils.isEmpty(gift_id)) {
                ToastUtils.show("请选择心仪的礼物!!!");
                return;
            }
            presenter.giftSend(userInfo.getUserId(), gift_id);
            if (dialogGift != null) {
                dialogGift.dismiss();
            }
        });
        return view;
    }

    /**
     * This attaches a click to itemView that opens the image viewer over picArray, starting at
     * index pos.
     */
    private void addGotoViewScaleListener(View itemView, Activity activity, List<String> picArray, int pos) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUtils.scaleImage(activity, picArray, pos);
            }
        });
    }

}
