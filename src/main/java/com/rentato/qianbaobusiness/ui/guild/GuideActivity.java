/*
 * Runs a three-page swipe guide with a row of page dots and one highlighted dot that slides along
 * as the user swipes. setupView inflates the pages, hands them to a ViewPager adapter and calls
 * addDots, which adds the grey dots and waits for the first layout to measure the gap between them
 * into mDistance. The page-scroll listener reads mDistance to place the highlighted dot. Only the
 * finish button on the last page leaves the guide, opening the login screen.
 */
package com.rentato.qianbaobusiness.ui.guild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrevo.base.BaseActivity;
import com.welrevo.utils.DisplayUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    ViewPager vpPager;
    LinearLayout llAllDots;
    ImageView ivLightDots;
    /**
     * Pixel gap between two neighbouring dots, measured after layout. It stays 0 until then, so
     * scrolling earlier leaves the highlighted dot at the left edge.
     */
    private int mDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guild_layout;
    }

    @Override
    protected void setupView() {
        DisplayUtils.fullScreen(this,true);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);
        llAllDots = (LinearLayout) findViewById(R.id.ll_all_dots);
        ivLightDots = (ImageView) findViewById(R.id.iv_light_dots);
        ArrayList<View> viewList = new ArrayList<View>();
       View guidOne= LayoutInflater.from(this).inflate(R.layout.guildlayoutone, null);
        View guidtwo= LayoutInflater.from(this).inflate(R.layout.guildlayouttwo, null);
        View guidthree= LayoutInflater.from(this).inflate(R.layout.guildlayoutthree, null);
        // The finish button exists only on the third page. finish() removes the guide from the
        // back stack, so Back from login does not return here.
        guidthree.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        viewList.add(guidOne);
        viewList.add(guidtwo);
        viewList.add(guidthree);
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(viewList);
        vpPager.setAdapter(viewPageAdapter);
        // Dots are added before the scroll listener is attached. mDistance is filled in later by
        // the layout callback registered inside addDots.
        addDots();
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset grows linearly with scroll progress. For example, with mDistance 60,
                // position 1 and positionOffset 0.5, the margin is 60 × 1.5 = 90 px, halfway
                // between dots two and three.
                float ll = mDistance*(position+positionOffset);
                // The cast requires ivLightDots to sit directly in a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLightDots.getLayoutParams();
                params.leftMargin = (int) ll;
                ivLightDots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    /**
     * Adds one grey dot per page and schedules the spacing measurement. The count of 3 must match
     * the three pages added in setupView.
     */
    private void addDots() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DisplayUtils.dp2px(15), 0);
        // Width and height override the WRAP_CONTENT values passed to the constructor, giving a
        // fixed 10dp dot. The same params object is shared by all three dots.
        params.width= DisplayUtils.dp2px(10);
        params.height= DisplayUtils.dp2px(10);
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_guideview_normal);
            llAllDots.addView(imageView, params);

        }
        // Child positions are only known after layout, so the spacing is read in a global-layout
        // callback rather than right after addView.
        ivLightDots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * onGlobalLayout可以被多次调用，手动remove掉
                 * mDistance = 第二个点.getLeft() - 第一个点.getLeft()
                 */
                mDistance = llAllDots.getChildAt(1).getLeft() - llAllDots.getChildAt(0).getLeft();
                // Removing the listener keeps mDistance from being recomputed on every later
                // layout pass.
                ivLightDots.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

    }



}
