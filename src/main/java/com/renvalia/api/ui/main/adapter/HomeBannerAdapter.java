/*
 * Shows each notice item's cover image as one banner page. onCreateHolder inflates
 * item_home_banner and stores the parent's context. onBindView uses that stored context for the
 * Glide load, so binding relies on a holder having been created first.
 */
package com.renvalia.api.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renvalia.api.R;
import com.renvalia.api.ui.main.adapter.holder.HomeBannerHolder;
import com.renvalia.api.ui.main.model.GovNoticeModel;
import com.renvalia.api.ui.main.model.OthersInfoModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<GovNoticeModel.ItemsDTO, HomeBannerHolder> {

  private boolean isSelf;
  private OnClickListener listener;

  public void setListener(OnClickListener listener) {
    this.listener = listener;
  }

  public void setSelf(boolean self) {
    isSelf = self;
  }

  public HomeBannerAdapter(List<GovNoticeModel.ItemsDTO> list) {
    super(list);
  }

  private Context mContext;

  @Override
  public HomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
    // Overwritten on every holder creation; all pages use the context of the most recent parent.
    mContext = parent.getContext();
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, parent, false);
    return new HomeBannerHolder(view);
  }

  @Override
  public void onBindView(HomeBannerHolder holder, GovNoticeModel.ItemsDTO data, int position,
      int size) {
    // Only the cover URL is bound; no other field of the item is shown.
    Glide.with(mContext).load(data.getCover()).into(holder.imageView);

  }

  /**
   * Callback that receives the tapped view together with an album entry.
   */
  public interface OnClickListener {

    void onViewClick(View v, OthersInfoModel.Alumb alumb);
  }
}
