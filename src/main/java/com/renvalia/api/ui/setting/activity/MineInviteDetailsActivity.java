/*
 * Shows invite rewards and the list of invited users, split by a male tab and a female tab. It
 * takes the rank model passed by MineInviteActivity, seeds the withdrawable amount from it, and
 * asks the presenter for detail data. inviteDataResult then updates the counters, the amount and
 * the item list. showItemsOfSex copies the items whose sex matches the selected tab into the list
 * the adapter was built with, and switches between that list and a placeholder. A withdrawal opens
 * a dialog only when the whole-unit amount is at least 10, and a successful withdrawal triggers a
 * fresh detail query.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.WithDrawDialog;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.adapter.MineInviteDetailsAdapter;
import com.renvalia.api.ui.setting.model.InviteDetailsModel;
import com.renvalia.api.ui.setting.model.InviteRankContentModel;
import com.renvalia.api.ui.setting.presenter.MineInviteDetailsPresenter;
import com.renvalia.api.ui.setting.view.IMineInviteDetailsView;
import com.renvalia.api.utils.MyDialogUtil;
import com.renvalia.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineInviteDetailsActivity extends BaseMvpCompatActivity<MineInviteDetailsPresenter> implements IMineInviteDetailsView {
    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.tv_invite_reward)
    TextView tv_invite_reward;
    @BindView(R.id.tv_invite_vip_days)
    TextView tv_invite_vip_days;
    @BindView(R.id.ll_detault)
    LinearLayout ll_detault;
    @BindView(R.id.rv_invite_list)
    RecyclerView rv_invite_list;
    @BindView(R.id.iv_man)
    ImageView iv_man;
    @BindView(R.id.iv_feman)
    ImageView iv_feman;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_feman)
    TextView tv_feman;
    @BindView(R.id.tv_type)
    TextView tv_type;

    private String mAward;

    private MineInviteDetailsPresenter presenter;

    /**
     * Read from the intent in initView. The confirm click forwards it to InviteFriendsActivity and
     * returns early when it is null.
     */
    InviteRankContentModel inviteRankContentModel;
    MineInviteDetailsAdapter adapter;

    /**
     * Starts at 2, the value the male tab sets; 1 is set by the female tab. It is compared with
     * each item's getSex().
     */
    int sex = 2;
    /**
     * data is the filtered list given to the adapter, refilled in place by showItemsOfSex. items
     * is the full list from the latest response and is replaced by reference each time.
     */
    List<InviteDetailsModel.RankListDTO.ItemsDTO> data = new ArrayList<>();
    List<InviteDetailsModel.RankListDTO.ItemsDTO> items = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_invite_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("邀请好友");
        tv_invite_num.setOnClickListener(v -> toInvitedPage(0));
        // This activity needs the extra, because the mAward line below dereferences the model with
        // no null check.
        inviteRankContentModel = (InviteRankContentModel) getIntent().getSerializableExtra("InviteRankContentModel");

        presenter.queryInviteData();

        // The withdrawal amount starts from the passed model. Each detail response replaces it.
        mAward = "" + inviteRankContentModel.getReward_info().getInvite_reward();

        // The adapter is built on data, so later updates refill that same list instead of
        // assigning a new one.
        adapter = new MineInviteDetailsAdapter(R.layout.item_mine_invite_details_list, data);
        rv_invite_list.setLayoutManager(new LinearLayoutManager(this));
        rv_invite_list.setAdapter(adapter);
    }

    @OnClick({R.id.ll_man, R.id.ll_feman, R.id.my_burse, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_man:
                // Selecting a tab sets sex and its styling first. With no items loaded yet it
                // returns there, and the filter runs once inviteDataResult delivers items.
                sex = 2;
                iv_man.setImageResource(R.mipmap.ic_invite_details_man_click);
                tv_man.setTextColor(getResources().getColor(R.color.color_ffc321));
                iv_feman.setImageResource(R.mipmap.ic_invite_details_feman_unclick);
                tv_feman.setTextColor(getResources().getColor(R.color.color_b08d37));
                tv_type.setText("VIP奖励");
                if (items.size() == 0) {
                    return;
                }
                showItemsOfSex();
                break;
            case R.id.ll_feman:
                sex = 1;
                tv_type.setText("星缘币奖励");
                iv_man.setImageResource(R.mipmap.ic_invite_details_man_unclick);
                tv_man.setTextColor(getResources().getColor(R.color.color_b08d37));
                iv_feman.setImageResource(R.mipmap.ic_invite_details_feman_click);
                tv_feman.setTextColor(getResources().getColor(R.color.color_ffc321));
                if (items.size() == 0) {
                    return;
                }
                showItemsOfSex();
                break;
            case R.id.my_burse:
                toWithDraw();
                break;

            case R.id.confirm:
                if (inviteRankContentModel == null) {
                    return;
                }
                Intent intent = new Intent(this, InviteFriendsActivity.class);
                intent.putExtra("InviteRankContentModel", inviteRankContentModel);
                startActivity(intent);
                break;
        }
    }

    private void toWithDraw() {
        try {
            // The amount is parsed as a double and truncated. "12.8" gives 12, which opens the
            // dialog capped at 12, while "9.99" gives 9 and shows the minimum-amount toast. A
            // value that does not parse, such as "null" from a missing reward, throws and lands in
            // the catch, which shows a data-error toast.
            int max = Double.valueOf(mAward).intValue();
            if (max >= 10) {
                WithDrawDialog.newInstance().setMaxAmount(max)
                        .setCommonListener((view, name, account) -> {
                            // The request sends the full mAward string, not the truncated max
                            // given to the dialog.
                            presenter.queryWithDraw(name, account, mAward);
                        })
                        .showDialog(MineInviteDetailsActivity.this);
            } else {
                ToastUtils.show("提现金额大于10元才可提现");
            }
        } catch (Exception e) {
            ToastUtils.show("数据异常,请稍后再试");
            e.printStackTrace();
        }
    }

    private void toInvitedPage(int gender) {
        Intent intent = new Intent(this, MineInvitedDataActivity.class);
        intent.putExtra("invite_type", gender);
        startActivity(intent);
    }

    @Override
    protected MineInviteDetailsPresenter createPresenter() {
        this.presenter = new MineInviteDetailsPresenter(this);
        return this.presenter;
    }

    /**
     * Shows the success toast without checking state, then re-queries so that inviteDataResult
     * refreshes the counters and mAward.
     */
    @Override
    public void withDrawResult(boolean state) {
        ToastUtils.show("提现成功");
        presenter.queryInviteData();
    }

    @Override
    public void inviteDataResult(InviteDetailsModel detailsModel) {
        InviteDetailsModel.RewardInfoDTO reward_info = detailsModel.getReward_info();
        tv_invite_num.setText("" + reward_info.getInvite_num());
        tv_invite_reward.setText("" + reward_info.getInvite_reward());
        // Overwrites the amount seeded from the intent, so later withdrawals use the latest server
        // value.
        mAward = "" + reward_info.getInvite_reward();
        tv_invite_vip_days.setText("" + reward_info.getInvite_vip_days());

        // When the response has no rank list, items keeps its old contents. When the list is
        // empty, items becomes empty, but the displayed rows and placeholder stay as they were.
        if (detailsModel.getRank_list() == null) {
            return;
        }
        items = detailsModel.getRank_list().getItems();
        if (items.size() == 0) {
            return;
        }
        showItemsOfSex();
    }

    public void showItemsOfSex() {
        // Items are matched by comparing getSex() with sex. Example: items with sexes 2, 1, 2 give
        // two rows when sex is 2 and one row when sex is 1. When nothing matches, ll_detault is
        // shown and the RecyclerView hidden, and notifyDataSetChanged runs only when rows were
        // found.
        data.clear();
        for (InviteDetailsModel.RankListDTO.ItemsDTO item : items) {
            if (sex == item.getSex()) {
                data.add(item);
            }
        }
        if (data.size() == 0) {
            ll_detault.setVisibility(View.VISIBLE);
            rv_invite_list.setVisibility(View.GONE);
        } else {
            ll_detault.setVisibility(View.GONE);
            rv_invite_list.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the latest bind dialog so the commit listener can dismiss it; each showBindCodeDialog
     * call replaces it.
     */
    AlertDialog dialogCode;

    private void showBindCodeDialog() {
        dialogCode = MyDialogUtil.getDialog(this, initBindCodeDialogView(), Gravity.CENTER);
        dialogCode.setCanceledOnTouchOutside(true);
        dialogCode.show();
    }

    private View initBindCodeDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invite_code, null);
        EditText et = view.findViewById(R.id.tv_code);
        Button btnCommit = view.findViewById(R.id.tv_confirm);

        // An empty code keeps the dialog open with a prompt. Otherwise the code goes to
        // presenter.inviteBind and the dialog closes without waiting for the result.
        btnCommit.setOnClickListener((v) -> {
            String code = et.getText().toString();
            if (Utils.isEmpty(code)) {
                Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.inviteBind(code);
            if (dialogCode != null) {
                dialogCode.dismiss();
            }
        });
        return view;
    }
}
