/*
 * Offers four choices in a bottom sheet: return home, start over, next, and cancel. The host
 * activity handles the first three through the ITasbeeh interface, and every choice then dismisses
 * the sheet. Because the activity is cast to ITasbeeh in onCreate, a host that does not implement
 * it fails there with a ClassCastException.
 */
package com.galvenia.takbeer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvenia.takbeer.Interfaces.ITasbeeh;
import com.galvenia.takbeer.R;

public class TasbeehBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        // Read once in onCreate, so the callback target is the activity the sheet was first
        // attached to.
        mTasbeehClick= (ITasbeeh) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.tasbeeh_bottom_sheet_fragment, container, false);
        return view;
    }

    private ITasbeeh mTasbeehClick;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog exists by onViewCreated, so it can be configured here. An outside tap no
        // longer closes the sheet, which leaves the buttons as the intended way out.
        getDialog().setCanceledOnTouchOutside(false);

        LinearLayout returnCont=view.findViewById(R.id.returnHomeCont);
        LinearLayout startOverCont=view.findViewById(R.id.startOverCont);
        RelativeLayout nextCont=view.findViewById(R.id.btnNext);
        Button btnCancel=view.findViewById(R.id.btnCancel);

        returnCont.setOnClickListener(this);
        startOverCont.setOnClickListener(this);
        nextCont.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.returnHomeCont:
                // The host is called before dismiss, so it acts while the sheet is still attached.
                mTasbeehClick.onClickReturnHome();
                dismiss();
                break;

            case R.id.startOverCont:
                mTasbeehClick.onClickReStart();
                dismiss();
                break;

            case R.id.btnNext:
                mTasbeehClick.onClickNext();
                dismiss();
                break;

            // Cancel only closes the sheet and informs the host of nothing.
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                dismiss();
        }
    }
}
