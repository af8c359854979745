package com.renvalia.api.ui.setting.share;

//分享渠道选择接口
public interface ShareChannelListener {

    //微信分享
    void wxShare();

    //朋友圈分享
    void pyqShare();


}
