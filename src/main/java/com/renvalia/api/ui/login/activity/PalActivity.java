/*
 * Lets the user pick up to three of eleven text options as toggles, then returns the picks to the
 * caller. Each option click goes through onClick, which copies the tapped label into value and
 * hands the view to setValue. setValue toggles that label in data and restyles the view. The title
 * bar's right-hand text ends the screen, joining data into one comma-terminated string sent back
 * with result code 1. value, isExist and data are shared fields, so value must be set before
 * setValue runs.
 */
package com.renvalia.api.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.title.ZTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PalActivity extends BaseMvpCompatActivity<BasePresenter> {
    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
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
    @BindView(R.id.rb6)
    TextView rb6;
    @BindView(R.id.rb7)
    TextView rb7;
    @BindView(R.id.rb8)
    TextView rb8;
    @BindView(R.id.rb9)
    TextView rb9;
    @BindView(R.id.rb10)
    TextView rb10;
    @BindView(R.id.rb11)
    TextView rb11;
    /**
     * Labels currently chosen, in tap order; setValue keeps this list at no more than three
     * entries.
     */
    List<String> data = new ArrayList<>();
    String value;
    boolean isExist = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleText("交友目的");
        titleBar.setTitleRightText("保存");
    }

    @OnClick({R.id.tv_title_right, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6, R.id.rb7, R.id.rb8, R.id.rb9, R.id.rb10, R.id.rb11})
    public void onClick(View v) {
        Log.e(">>>", "onClick");
        switch (v.getId()) {
            case R.id.rb1:
                value = rb1.getText().toString();
                isExist = false;
                setValue(rb1);
                break;
            case R.id.rb2:
                value = rb2.getText().toString();
                isExist = false;
                setValue(rb2);
                break;
            case R.id.rb3:
                value = rb3.getText().toString();
                isExist = false;
                setValue(rb3);
                break;
            case R.id.rb4:
                value = rb4.getText().toString();
                isExist = false;
                setValue(rb4);
                break;
            case R.id.rb5:
                value = rb5.getText().toString();
                isExist = false;
                setValue(rb5);
                break;
            case R.id.rb6:
                value = rb6.getText().toString();
                isExist = false;
                setValue(rb6);
                break;
            case R.id.rb7:
                value = rb7.getText().toString();
                isExist = false;
                setValue(rb7);
                break;
            case R.id.rb8:
                value = rb8.getText().toString();
                isExist = false;
                setValue(rb8);
                break;
            case R.id.rb9:
                value = rb9.getText().toString();
                isExist = false;
                setValue(rb9);
                break;
            case R.id.rb10:
                value = rb10.getText().toString();
                isExist = false;
                setValue(rb10);
                break;
            case R.id.rb11:
                value = rb11.getText().toString();
                isExist = false;
                setValue(rb11);
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                String pal = "";
                // Each label gets a trailing comma, so picks "A" then "B" give "A,B," and no picks
                // give the empty string.
                for (String p : data) {
                    pal += (p + ",");
                }
                intent.putExtra("pal",pal);
                // The caller receives result code 1 with the joined labels in the "pal" extra;
                // finish() then closes this screen.
                setResult(1,intent);
                Log.e(">>>", "aaaa");
                finish();
                break;
        }
    }

    private void setValue(TextView tv) {
        isExist = false;
        // Linear scan by text equality against value, which onClick set just before calling here.
        for (String s : data) {
            if (s.equals(value)) {
                isExist = true;
            }
        }
        Log.e(">>>", "setValue" + isExist);
        if (isExist) {
            // remove(Object) drops the first equal label, which is the one the scan just found.
            data.remove(value);
            tv.setBackground(getDrawable(R.drawable.pal_item_unclick_bg));
            tv.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            // The size check runs only when adding. With three labels already chosen (size 3 > 2),
            // a fourth tap shows a toast and leaves both data and the view's style unchanged;
            // deselecting is never blocked.
            if (data.size() > 2){
                Toast.makeText(this,"最多选择三个", Toast.LENGTH_SHORT).show();
                return;
            }
            data.add(value);
            tv.setBackground(getDrawable(R.drawable.pal_item_click_bg));
            tv.setTextColor(getResources().getColor(R.color.color_ede292));
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_pal;
    }
}
