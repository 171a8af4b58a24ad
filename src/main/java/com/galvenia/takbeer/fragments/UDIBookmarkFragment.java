/*
 * Offers add, update and delete actions for a bookmark in a bottom sheet that opens fully
 * expanded. The caller passes an "id" argument. A value of -1 means no bookmark exists yet, so
 * update and delete are greyed out and left without listeners. Any other value enables them and is
 * handed back through onUpdated or onDeleted. Add is always active. Each action calls the host
 * activity's onBookmarkUDIClick methods and then dismisses the sheet.
 */
package com.galvenia.takbeer.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvenia.takbeer.Interfaces.onBookmarkUDIClick;
import com.galvenia.takbeer.R;

public class UDIBookmarkFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    private static String TAG="udiFragment";
    /**
     * Bookmark id from the arguments, where -1 marks that none exists. It is read in onCreateView
     * and used again in onClick.
     */
    private int id;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container design_bottom_sheet can only be found once the dialog is shown, so
        // it is expanded from the show listener.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // With the collapsed state skipped, dragging the expanded sheet down hides it
                // instead of stopping at peek height.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private onBookmarkUDIClick callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = this.getArguments();

        // Arguments must be set, or this throws a NullPointerException. A bundle without "id"
        // yields 0, which counts as an existing bookmark and enables update and delete.
        id=args.getInt("id");
        // The host activity must implement onBookmarkUDIClick, or this cast throws a
        // ClassCastException.
        callBack=((onBookmarkUDIClick)getActivity());
        View view=inflater.inflate(R.layout.udi_bookmark_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayout addBookmarkLayout, updateBookmarkLayout, deleteBookmarkLayout;

        ImageView updateImage, delImage;
        TextView txtUpdate, txtDel;
        addBookmarkLayout=view.findViewById(R.id.addBookmark);
        updateBookmarkLayout=view.findViewById(R.id.updateBookmark);
        deleteBookmarkLayout=view.findViewById(R.id.deleteBookmark);

        updateImage=view.findViewById(R.id.imgUpdate);
        txtUpdate=view.findViewById(R.id.txtUpdate);
        delImage=view.findViewById(R.id.imgDel);
        txtDel=view.findViewById(R.id.txtDel);

        // With an existing bookmark, update and delete use the normal icons and colours and take
        // taps. With -1 they are shown greyed and don't respond.
        if (id!=-1){
            Log.d(TAG,"Already Added: "+id);

            updateImage.setImageResource(R.drawable.update_bookmark);
            delImage.setImageResource(R.drawable.delete_bookmark);
            txtUpdate.setTextColor(getResources().getColor(R.color.mainFontColor));
            txtDel.setTextColor(getResources().getColor(R.color.mainFontColor));
            updateBookmarkLayout.setOnClickListener(this);
            deleteBookmarkLayout.setOnClickListener(this);

        }else {
            updateImage.setImageResource(R.drawable.update_bookmark_gray);
            delImage.setImageResource(R.drawable.delete_bookmark_gray);
            txtUpdate.setTextColor(getResources().getColor(R.color.grey));
            txtDel.setTextColor(getResources().getColor(R.color.grey));
            // No listener is attached on this branch, so taps on the greyed rows do nothing.
            updateBookmarkLayout.setClickable(false);
            deleteBookmarkLayout.setClickable(false);
        }

        Log.d(TAG,"id: "+id);

        // Add is wired in both branches, so a bookmark can always be added.
        addBookmarkLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addBookmark:
                callBack.onAdded();
                dismiss();
                break;

            case R.id.updateBookmark:
                // The id from the arguments tells the host which bookmark to change.
                callBack.onUpdated(id);
                dismiss();
                break;

            case R.id.deleteBookmark:
                callBack.onDeleted(id);
                dismiss();
                break;

        }
    }
}
