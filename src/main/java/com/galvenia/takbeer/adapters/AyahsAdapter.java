/*
 * Fills a ListView with Ayahs items: the Arabic text followed by a numbered badge, with the
 * English translation below. getView reuses or inflates the row, replaces a fixed escaped string
 * in the Arabic text, and appends an image span drawn by writeTextOnDrawable, which paints the
 * item's number centred on a mutable copy of a drawable. convertToPixels turns the dp text size
 * into pixels for that drawing.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.Ayahs;

import java.util.ArrayList;

public class AyahsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Ayahs> list;

    public AyahsAdapter(Context context, ArrayList<Ayahs> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list element, and item ids are positions as
        // well.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is passed in, but both text views are
        // looked up on every call.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.surah_ayah_list_item, null);
        }


        Ayahs ayahs = list.get(position);

        TextView txtArabic = convertView.findViewById(R.id.txtArabic);
        TextView txtEnglish = convertView.findViewById(R.id.txtEnglish);

        // Every occurrence of the fixed escaped string becomes the one-character escaped string;
        // text without it is unchanged.
        String arabicTrans = ayahs.getAyahAr().replace("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650", "\u0650");
        String enTrans = ayahs.getAyahEnTrans();
        String num = String.valueOf(ayahs.getAyahNumInSurah());



        txtArabic.setText(arabicTrans);

        SpannableStringBuilder ssb = new SpannableStringBuilder(
                txtArabic.getText() + "   ");

        BitmapDrawable dr =(writeTextOnDrawable(R.drawable.ic_dua,num));
        Bitmap bitmap = dr.getBitmap();

        // Apply the bitmap and get the position
        int start = ssb.length() -1;
        ssb.setSpan(new ImageSpan(bitmap), start, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        txtArabic.setText(ssb, TextView.BufferType.SPANNABLE);

        txtEnglish.setText(enTrans);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return convertView;
    }

    private BitmapDrawable writeTextOnDrawable(int drawableId, String text) {
        // decodeResource gives an immutable bitmap, and Canvas needs a mutable one, so a mutable
        // ARGB_8888 copy is drawn on.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), drawableId)
                .copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(convertToPixels(context, 25));

        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);

        Canvas canvas = new Canvas(bm);

        //the padding on either sides is considered as 4
        if(textRect.width() >= (canvas.getWidth() - 4))
            paint.setTextSize(paint.getTextSize() * (canvas.getWidth() - 4) / textRect.width());

        //Calculate the positions
        int xPos = (canvas.getWidth() / 2) - 2;     //-2 is for regulating the x position offset

        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;

        canvas.drawText(text, xPos, yPos, paint);

        return new BitmapDrawable(context.getResources(), bm);
    }



    public static int convertToPixels(Context context, int nDP)
    {
        final float conversionScale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds to the nearest pixel: 25 dp at density 1.5 gives
        // 37.5 + 0.5 = 38.
        return (int) ((nDP * conversionScale) + 0.5f) ;

    }


}
