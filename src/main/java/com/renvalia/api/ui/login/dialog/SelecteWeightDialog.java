/*
 * Builds a bottom-anchored, full-width window, then fills each NumberPicker with a string array
 * and a start index. On confirm, each picker's current index is read back into the same array, so
 * the listener receives display strings and not numbers. Cancel, an outside touch and confirm all
 * dismiss, and only confirm calls the listener.
 */
package com.renvalia.api.ui.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.dialog.BaseToUpDialog;

/**
 * Bottom sheet with three wheels: height ("170cm"), weight ("45kg") and appearance. The
 * appearance words depend on the sex (2 male, otherwise female). Confirm hands the three texts
 * to the listener.
 */
public class SelecteWeightDialog extends BaseToUpDialog {

    private static final int MIN_HEIGHT = 140, MAX_HEIGHT = 210, DEFAULT_HEIGHT = 170;
    private static final int MIN_WEIGHT = 35, MAX_WEIGHT = 120, DEFAULT_WEIGHT = 45;
    private static final String[] APPEARANCE_MALE = {"阳光", "帅气", "成熟", "斯文", "运动", "幽默"};
    private static final String[] APPEARANCE_FEMALE = {"甜美", "清纯", "可爱", "知性", "性感", "御姐"};

    /**
     * Set only by newInstance; an instance created otherwise keeps 0 and gets the female list.
     */
    private int sex;
    private OnWeightSelectListener listener;

    public static SelecteWeightDialog newInstance(int sex) {
        SelecteWeightDialog dialog = new SelecteWeightDialog();
        dialog.sex = sex;
        return dialog;
    }

    public SelecteWeightDialog setOnclickListener(OnWeightSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog(Context context) {
        // The context must be an Activity, or the cast throws.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        ft.add(this, "SelecteWeightDialog");
        // Allowing state loss means showing after onSaveInstanceState does not throw, but the
        // dialog may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_selecte_weight);
        // An outside touch cancels without calling the listener, just as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);
        // The window attributes are edited and then set back, so the gravity and width take
        // effect.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        NumberPicker npHeight = getDialog().findViewById(R.id.np_height);
        NumberPicker npWeight = getDialog().findViewById(R.id.np_weight);
        NumberPicker npAppearance = getDialog().findViewById(R.id.np_appearance);
        TextView cancel = getDialog().findViewById(R.id.tv_weight_cancel);
        TextView confirm = getDialog().findViewById(R.id.tv_weight_confirm);

        // Heights run from 140cm to 210cm in 71 entries, and weights from 35kg to 120kg in 86
        // entries.
        String[] heights = range(MIN_HEIGHT, MAX_HEIGHT, "cm");
        String[] weights = range(MIN_WEIGHT, MAX_WEIGHT, "kg");
        String[] appearances = sex == 2 ? APPEARANCE_MALE : APPEARANCE_FEMALE;
        // The start index is the default minus the minimum: 170 − 140 = 30 selects "170cm", and 45
        // − 35 = 10 selects "45kg".
        setValues(npHeight, heights, DEFAULT_HEIGHT - MIN_HEIGHT);
        setValues(npWeight, weights, DEFAULT_WEIGHT - MIN_WEIGHT);
        setValues(npAppearance, appearances, 0);

        cancel.setOnClickListener(v -> dismiss());
        // Picker values are array indexes, so a value of 30 maps back to heights[30] = "170cm";
        // the lambda captures the same arrays that were displayed.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(heights[npHeight.getValue()], weights[npWeight.getValue()], appearances[npAppearance.getValue()]);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
    }

    private static String[] range(int min, int max, String unit) {
        // Inclusive of both ends, so the length is max − min + 1; for example, range(140, 210,
        // "cm") gives 71 strings from "140cm" to "210cm".
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (min + i) + unit;
        }
        return values;
    }

    private static void setValues(NumberPicker picker, String[] values, int selected) {
        // Blocks the picker's inner text field, so the wheel cannot be typed into or bring up the
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The range 0 to length − 1 matches the array exactly; setDisplayedValues rejects an array
        // shorter than max − min + 1.
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Without wrapping, the wheel stops at its first and last entries.
        picker.setWrapSelectorWheel(false);
        // Set last, after the range and labels are in place, so the start index falls inside the
        // range.
        picker.setValue(selected);
    }

    public interface OnWeightSelectListener {
        void onSelect(String height, String weight, String appearance);
    }
}
