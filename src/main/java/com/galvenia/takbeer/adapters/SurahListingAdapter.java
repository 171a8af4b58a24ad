/*
 * Backs a ListView of surah, juz or bookmark entries held as Surah models, binding names, number
 * and translation into a card row. A tap opens either the page-image reader or the text reader,
 * chosen by the "quraan_read_image" preference at tap time. A long press hands the row position
 * back through the onLongClick callback supplied by the owner.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galvenia.takbeer.Interfaces.onLongClick;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.QuranDetailActivity;
import com.galvenia.takbeer.activities.QuranImageActivity;
import com.galvenia.takbeer.model.Surah;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

public class SurahListingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Surah> list;
    private String ayat = " آیات ";
    private SharedPrefUtils prefUtils;
    private onLongClick callBack;

    public SurahListingAdapter(Context context, ArrayList<Surah> list, onLongClick callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        prefUtils = new SharedPrefUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the Surah; getView reads the model straight from
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as it is, and a new one is inflated without a parent; every
        // field below is rebound either way.
        if (v == null) {


            v = inflate.inflate(R.layout.surah_list_item,
                    null);
        }

        final Surah model = list.get(position);

        TextView txtSurahName = v.findViewById(R.id.txtUrduName);
        TextView txtSurahEngName = v.findViewById(R.id.txtAyahs);
        TextView txtSurahNo = v.findViewById(R.id.txtSurahNo);
        TextView txtSurahTransEng = v.findViewById(R.id.txtAyahsMeaning);
        CardView cardView = v.findViewById(R.id.cardSurahListing);

        // withAlpha replaces the alpha rather than scaling it, so rebinding a recycled card keeps
        // the background at 50 of 255 instead of fading it further.
        ColorStateList c = cardView.getCardBackgroundColor().withAlpha(50);
        cardView.setCardBackgroundColor(c);

        String urduName = model.getSurahNameArabic();
        int surahId = model.getSurahId();

        txtSurahName.setText(urduName);
        txtSurahEngName.setText(model.getSurahNameEng());
        txtSurahNo.setText(String.valueOf(surahId));

        // Rows whose translation is the literal text "null" show an empty line instead.
        if (model.getSurahTransEng().equals("null")) {
            txtSurahTransEng.setText("");
        } else {
            txtSurahTransEng.setText(model.getSurahTransEng());
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (prefUtils.getBool("quraan_read_image")) {
                    Intent in = new Intent(context, QuranImageActivity.class);
                    in.putExtra("pageNum", model.getPageNum());
                    // Bookmark rows carry a type and an id, which go to the image reader along
                    // with the page; rows without a type are sent as "Surah".
                    if (model.getType() != null) {
                        in.putExtra("from", model.getType());
                        in.putExtra("id", model.getId());
                    } else {
                        in.putExtra("from", "Surah");
                    }
                    in.putExtra("x_axis", model.getX_axis());
                    in.putExtra("y_axis", model.getY_axis());
                    context.startActivity(in);

                } else {
                    Intent intent = new Intent(context, QuranDetailActivity.class);
                    // The text reader gets the surah number as an int but the ayah number as a
                    // string.
                    intent.putExtra("surahNum", model.getSurahId());
                    intent.putExtra("ayahNum", String.valueOf(model.getAyahNum()));
                    context.startActivity(intent);
                }
            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // In image mode every row may open the sheet; in text mode only rows with a
                // non-zero favId do, so a long press on a plain surah row does nothing.
                if (prefUtils.getBool("quraan_read_image")) {
                    callBack.onLongClick(position);
                } else {
                    if (model.getFavId() != 0) {
                        callBack.onLongClick(position);
                    }
                }
                // Returning true consumes the long press, so the click listener does not also open
                // a reader.
                return true;
            }
        });

        return v;
    }
}
