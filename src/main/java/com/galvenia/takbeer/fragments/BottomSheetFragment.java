/*
 * Bottom sheet that removes or toggles a bookmark for one entry, whose key comes in the "id"
 * argument. In image-reading mode it always offers removal and deletes the matching BookMarks row.
 * In text mode the "fav" argument decides whether the ayah's favourite flag is set or cleared
 * through DBSqli. The helpers made in onCreate are used by the click handler, and the sheet
 * dismisses itself after either action.
 */
package com.galvenia.takbeer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.DB.QuraanImageDBHelper;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class BottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private DBSqli info;
    private int id;
    private int favId;
    private SharedPrefUtils prefUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here, before onClick can run, since each click in text mode opens and closes this
        // helper.
        info = new DBSqli(getActivity());
        prefUtils=new SharedPrefUtils(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // getArguments must be non-null, so a Bundle has to be set before the sheet is shown; a
        // missing "fav" reads as 0, meaning not yet bookmarked.
        id = getArguments().getInt("id");
        favId = getArguments().getInt("fav", 0);

        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        LinearLayout linearLayout = itemView.findViewById(R.id.bookMark);
        ImageView imageView = itemView.findViewById(R.id.imgFavIcon);
        TextView txtBookMark = itemView.findViewById(R.id.imgFavText);


        // Image mode always shows the removal label because its click path only deletes. In text
        // mode the layout's own label stays unless fav is 1.
        if(prefUtils.getBool("quraan_read_image")) {
            txtBookMark.setText("Remove Bookmark");
            imageView.setImageResource(R.drawable.ic_added_bookmark);

        } else {
            if (favId == 1) {
                txtBookMark.setText("Remove Bookmark");
                imageView.setImageResource(R.drawable.ic_added_bookmark);
            }

        }

        linearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the bookmark row gets this listener, so it is the only id handled.
        switch (view.getId()) {

            case R.id.bookMark:

                if(prefUtils.getBool("quraan_read_image")) {
                    removeBookmark();
                } else {
                    // A favId of 0 sets the ayah's flag to 1; any other value clears it to 0. A
                    // result of -1 from quraanUpdateIsFav means the update failed.
                    if (favId == 0) {
                        try {
                            info.open();
                            long res = info.quraanUpdateIsFav(id, 1);
                            if (res == -1) {
                                Toast.makeText(getActivity(), "Can't added bookmark", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Bookmark added successfully", Toast.LENGTH_SHORT).show();
                            }
                            info.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        info.open();
                        long res = info.quraanUpdateIsFav(id, 0);
                        if (res != -1) {
                            Toast.makeText(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Can't Deleted", Toast.LENGTH_SHORT).show();
                        }
                        info.close();

                    }
                }



                // Dismissal follows both the image path and the text path, so a failed update also
                // closes the sheet.
                dismiss();
                break;
        }

    }


    private void removeBookmark() {
        // The row is matched by the int argument; with id 12 the statement becomes DELETE FROM
        // BookMarks WHERE id=12.
        String sql = "DELETE FROM BookMarks WHERE id=" + id;
        QuraanImageDBHelper.execute(sql);

        Toast.makeText(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();

    }
}
