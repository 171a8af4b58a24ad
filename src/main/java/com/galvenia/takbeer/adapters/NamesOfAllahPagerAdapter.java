/*
 * PagerAdapter that builds a new page view for each position the ViewPager asks for and removes
 * the view when the pager drops it; pages are not recycled. The inflated view is both the page and
 * its key object, which isViewFromObject and destroyItem both rely on.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.NamesOfAllah;

import java.util.ArrayList;

/**
 * One page per name: Arabic name, English name, meaning, description and benefits.
 */
public class NamesOfAllahPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<NamesOfAllah> list;

    public NamesOfAllahPagerAdapter(Context context, ArrayList<NamesOfAllah> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough here because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so the page gets the container's layout params but is added only
        // by the addView below; attaching here as well would add it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_names_pager, container, false);

        NamesOfAllah model = list.get(position);

        TextView txtArabicName = view.findViewById(R.id.txtArabicName);
        TextView txtEngName = view.findViewById(R.id.txtEngName);
        TextView txtEngMeaning = view.findViewById(R.id.txtEngMeaning);
        TextView txtDesc = view.findViewById(R.id.txtDesc);
        TextView txtBenefits = view.findViewById(R.id.txtBenefits);

        txtArabicName.setText(model.getArabicName());
        txtEngName.setText(model.getEngName());
        txtEngMeaning.setText(model.getEngMeaning());
        txtDesc.setText(model.getDesc());
        txtBenefits.setText(model.getBenefits());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }
}
