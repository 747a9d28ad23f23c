/*
 * Pages through image URLs full screen. initView reads the "path" array and builds a pager adapter
 * that creates one ImageView per page on demand. Each view loads its URL with Glide and finishes
 * the activity when tapped. The pager then moves to the requested start page.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * Full-screen pager over the image URLs in the "path" extra, opened at "position"; a tap closes it.
 */
public class ImageShower extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_image_shower;
    }

    @Override
    public void initView() {
        final String[] paths = getIntent().getStringArrayExtra("path");
        ViewPager vpImageShower = findViewById(R.id.vp_image_shower);
        vpImageShower.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // There is one page per URL, and the array read from the extra fixes the count for
                // the pager's lifetime.
                return paths.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImageShower.this);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Loading is asynchronous: the view is added at once and shows the image when it
                // arrives.
                Glide.with(ImageShower.this).load(paths[position]).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that scroll out of range are removed, so returning to one builds a fresh
                // view and loads its URL again.
                container.removeView((View) object);
            }
        });
        // An index past the end lands on the last image.
        vpImageShower.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void initData() {

    }
}
