/*
 * Keeps a row of four buttons and a ViewPager in step: tapping a button selects it and moves the
 * pager to the matching page, and swiping the pager selects the matching button. onCreateView
 * inflates the layout and collects the buttons in order, so a button's index equals its page
 * position. It then attaches the click handlers and builds the adapter over the fragments list
 * through the child fragment manager. Button taps and page swipes both go through setCheck to
 * update which button shows as selected.
 */
package com.zennerel.ejj.au.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zennerel.ejj.au.R;

import java.util.ArrayList;
import java.util.List;

public class ItemNewsFragment extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private Button k1;
    private Button k2;
    private Button k3;
    private Button k4;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter adapter;
    /**
     * Buttons in page order; index i here pairs with pager position i, which setCheck relies on.
     */
    private List<Button> lists=new ArrayList<>();
    /**
     * Pages served by the adapter, which reads this list directly for its count and items.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private FragmentManager fm;

    private void initData() {
        FragmentVideo videoFragment=new FragmentVideo();
        fragments.add(videoFragment);
    }

    private void initView() {
        k1.setOnClickListener(this);
        k2.setOnClickListener(this);
        k3.setOnClickListener(this);
        k4.setOnClickListener(this);
        // Each handler marks its button selected and moves the pager; for example, tapping k3
        // calls setCheck(2) and then setCurrentItem(2).
        k1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(0);
                viewPager.setCurrentItem(0);
            }
        });
        k2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(1);
                viewPager.setCurrentItem(1);
            }
        });
        k3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(2);
                viewPager.setCurrentItem(2);
            }
        });
        k4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(3);
                viewPager.setCurrentItem(3);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_fragment_news, null);
        k1 = (Button) view.findViewById(R.id.tv_k1);
        lists.add(k1);
        k2 = (Button) view.findViewById(R.id.tv_k2);
        lists.add(k2);
        k3 = (Button) view.findViewById(R.id.tv_k3);
        lists.add(k3);
        k4 = (Button) view.findViewById(R.id.tv_k4);
        lists.add(k4);
        initView();
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows this one.
        fm=getChildFragmentManager();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        adapter = new MyFragmentPagerAdapter(fm);
        // Pages are added before setAdapter so the adapter reports the right count when the pager
        // attaches.
        initData();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The page-change listener is registered only after this, so the initial setCurrentItem(0)
        // triggers no onPageSelected and the first button is selected here explicitly.
        setCheck(0);
        viewPager.setOnPageChangeListener(this);
        return view;
    }

    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * ViewPager的滑动监听事件
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * 通过滑动来切换
     */
    @Override
    public void onPageSelected(int position) {
        // Swipes use the same selection update as button taps, so the button row tracks whichever
        // page is showing.
        setCheck(position);
    }


    /**
     * 点击按钮来切换状态
     */
    private void setCheck(int index) {
        // Selects only the button at index and clears all the others; an index outside 0 to size
        // minus 1 leaves every button unselected.
        for (int i = 0; i < lists.size(); i++) {
            if (i == index) {
                lists.get(index).setSelected(true);
            } else {
                lists.get(i).setSelected(false);
            }
        }
    }

}
