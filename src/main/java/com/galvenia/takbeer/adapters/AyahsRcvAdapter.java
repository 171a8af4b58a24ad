/*
 * Feeds a RecyclerView with one header row at position 0 followed by one item row per DBQuran
 * element, so adapter position p shows list element p - 1; a list of 3 gives 4 positions, and
 * position 1 binds element 0. getItemViewType picks the header for position 0 only,
 * onCreateViewHolder inflates the matching layout, and ItemHolder looks up text views only for
 * item rows. onBindViewHolder writes the Arabic text, a numbered badge from writeTextOnDrawable
 * and the English translation, which is hidden when the "eng_trans" preference reads false. Every
 * row reports long clicks through the onLongClick callback.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.Interfaces.onLongClick;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.QuranDetailActivity;
import com.galvenia.takbeer.model.DBQuran;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

public class AyahsRcvAdapter extends RecyclerView.Adapter<AyahsRcvAdapter.ItemHolder>{
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private Context context;
    private ArrayList<DBQuran> list;
    private onLongClick callBack;
    /**
     * Each ItemHolder constructor overwrites this, so it holds the type of the most recently
     * created holder rather than that of any given row.
     */
    public int viewType;
    private SharedPrefUtils prefUtils;

    public AyahsRcvAdapter(Context context, ArrayList<DBQuran> list, onLongClick callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        prefUtils = new SharedPrefUtils(context);
    }

    @NonNull
    @Override
    public AyahsRcvAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surah_ayah_list_item, parent, false);
            return new ItemHolder(view, viewType);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bismillah_header, parent, false);
            return new ItemHolder(view, viewType);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

        // Header holders have no text views, so only item rows are bound.
        if (holder.view_type == TYPE_ITEM) {

            // position 0 is the header
            DBQuran quran = list.get(position-1);
            String arabicTrans = quran.getAyahAr();
            // When QuranDetailActivity.juzNum is non-zero, the fixed escaped string is replaced
            // only in the first item row; when it is 0, it is replaced in every item row.
            if (QuranDetailActivity.juzNum != 0) {
                if (position == 1) {
                    arabicTrans = arabicTrans.replace("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650", "\u0650");
                }
            }else {
                arabicTrans = arabicTrans.replace("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650", "\u0650");
            }
            String enTrans = quran.getAyahEnTrans();
            String num = String.valueOf(quran.getAyahNumInSurah());
            holder.txtArabic.setText(arabicTrans);
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    holder.txtArabic.getText() + "  ");

            BitmapDrawable dr;
            // Large and xlarge screens get the ic_ayat_50 drawable, and other screens get ic_ayat.
            if (isTablet(context)){
                dr =(writeTextOnDrawable(R.drawable.ic_ayat_50,num));
            }else {
                dr =(writeTextOnDrawable(R.drawable.ic_ayat,num));
            }

            Bitmap bitmap = dr.getBitmap();

            // Apply the bitmap and get the position
            int start = ssb.length() -1;
            ssb.setSpan(new ImageSpan(bitmap), start, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            holder.txtArabic.setText(ssb, TextView.BufferType.SPANNABLE);
            holder.txtEnglish.setText(enTrans);
            if (!prefUtils.getTrueBool("eng_trans")){
                holder.txtEnglish.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size()+1;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private BitmapDrawable writeTextOnDrawable(int drawableId, String text) {

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), drawableId)
                .copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(convertToPixels(context, 18));

        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);

        Canvas canvas = new Canvas(bm);

        //If the text is bigger than the canvas , reduce the font size
        if (textRect.width() >= (canvas.getWidth() - 4))     //the padding on either sides is considered as 4, so as to appropriately fit in the text
            paint.setTextSize(convertToPixels(context, 10));

        //Calculate the positions
        int xPos = (canvas.getWidth() / 2) - 2;     //-2 is for regulating the x position offset

        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        canvas.drawText(text, xPos, yPos, paint);

        return new BitmapDrawable(context.getResources(), bm);
    }

    public static int convertToPixels(Context context, int nDP) {
        final float conversionScale = context.getResources().getDisplayMetrics().density;

        return (int) ((nDP * conversionScale) + 0.5f);

    }

    public boolean isTablet(Context context) {
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK gives the size class; only LARGE and
        // XLARGE count, so SMALL and NORMAL screens return false.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView txtArabic;
        public TextView txtEnglish;
        int view_type;

        /**
         * The holder keeps its own view_type so onBindViewHolder can branch on it without asking
         * getItemViewType again.
         */
        public ItemHolder(@NonNull View itemView, int ViewType) {
            super(itemView);

            if (ViewType == TYPE_HEADER) {
                view_type = TYPE_HEADER;
                viewType = view_type;
            } else if (ViewType == TYPE_ITEM) {
                txtArabic = itemView.findViewById(R.id.txtArabic);
                txtEnglish = itemView.findViewById(R.id.txtEnglish);
                view_type = TYPE_ITEM;
                viewType = view_type;
            }

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition counts the header, so the callback gets 0 for the header
                    // and 1 for the first item, and RecyclerView.NO_POSITION while the holder has
                    // no position.
                    callBack.onLongClick(getAdapterPosition());
                    return true;
                }
            });
        }
    }
}
