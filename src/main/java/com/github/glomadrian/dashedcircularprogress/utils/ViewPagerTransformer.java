/*
 * Fades and slides ViewPager pages by their distance from the current slot, after shifting
 * position by the pager's right padding divided by page width. Pages one full width or more away
 * are hidden, and a page within 0.0001 of center is fully shown.
 */
package com.github.glomadrian.dashedcircularprogress.utils;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerTransformer implements ViewPager.PageTransformer {

    @Override
    @TargetApi(11)
    public void transformPage(View view, float position) {
        ViewPager viewPager = (ViewPager) view.getParent();
        int offset = viewPager.getPaddingRight();
        int width = view.getWidth();
        position -= offset / (float) width;

        if(position <= -1 || position >= 1) {
            view.setAlpha(0);
            view.setTranslationX(0);
        }
        else if(position < 0.0001f && position > -0.0001f) {
            view.setAlpha(1);
            view.setTranslationX(0);
        }

        else if(position <= 0 || position <= 1){
            int margin = viewPager.getPageMargin();
            // For width 300, margin 0, position 0.5: alpha 0.5, translationX -100.
            float factor = position / (1 - (-margin / (float) view.getWidth()));
            if(factor <= 0) {
                view.setAlpha(factor + 1);
            }
            else {
                view.setAlpha(1 - factor);

            }

            view.setTranslationX(-position * (view.getWidth()/1.5f));
        }


    }
}
