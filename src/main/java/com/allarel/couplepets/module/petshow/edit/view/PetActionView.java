/*
 * A tile for one step of a pet show editor, inflated from a fixed layout. It shows either an
 * action's name and length in seconds, or an icon with a label. Callers pick the mode with setType
 * after construction. The text setters and the background color act on child views that are looked
 * up once, in the constructor.
 */
package com.allarel.couplepets.module.petshow.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allarel.cppets.R;

import java.math.BigDecimal;

public class PetActionView extends RelativeLayout {
    public TextView actionName;
    public ImageView editImg;
    public TextView editTxt;
    public TextView durationTxt;
    public ConstraintLayout clBg;
    public int mType;
    public OnItemClickListener onItemClickListener;
    public PetActionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_pet_show_action, this);
        // The layout must be inflated into this view before initView runs, or the findViewById
        // lookups would find nothing.
        initView();
    }
    private void initView() {
        clBg = findViewById(R.id.cl_bg);
        editImg = findViewById(R.id.edit_img);
        actionName = findViewById(R.id.action_name);
        editTxt  =findViewById(R.id.edit_txt);
        durationTxt = findViewById(R.id.duration_tv);
    }

    /**
     * duration is in milliseconds and is shown in seconds with one decimal, rounded half up: 1250
     * gives 1.3, 1240 gives 1.2 and 0 gives 0.0. Building the BigDecimal from a string keeps the
     * value exact before the division.
     */
    @SuppressLint("SetTextI18n")
    public void setActionName(String actionName,int duration) {
        this.actionName .setText(actionName);
        BigDecimal durationTime = new BigDecimal(String.valueOf(duration)).divide(new BigDecimal("1000"),1,BigDecimal.ROUND_HALF_UP);
        durationTxt.setText(durationTime.toString()+"秒");
    }

    /**
     * Type 0 shows the name and duration. Type 1 shows the editor icon and leaves the label text
     * as it was. Type 2 shows the add icon and sets the label. Any other value is stored but
     * changes no visibility.
     */
    public void setType(int type) {
        this.mType = type;
        if (mType == 0){
            actionName.setVisibility(VISIBLE);
            durationTxt.setVisibility(VISIBLE);
            editImg.setVisibility(GONE);
            editTxt.setVisibility(GONE);
        } else if (mType == 1){
            actionName.setVisibility(GONE);
            durationTxt.setVisibility(GONE);
            editImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_show_detail_creation_editor));
            editImg.setVisibility(VISIBLE);
            editTxt.setVisibility(VISIBLE);
        } else if (mType == 2){
            actionName.setVisibility(GONE);
            durationTxt.setVisibility(GONE);
            editImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_show_detail_creation_add_motion));
            editImg.setVisibility(VISIBLE);
            editTxt.setVisibility(VISIBLE);
            editTxt.setText("新增");
        }
    }
    /**
     * color must be a string Color.parseColor accepts, such as #RRGGBB; any other string makes it
     * throw IllegalArgumentException.
     */
    public void setClBg(String color) {
        this.clBg.setBackgroundColor(Color.parseColor(color));
    }

    public int getType() {
        return mType;
    }

    public interface OnItemClickListener{
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public @interface Type{
        int EDIT = 111;
        int NORMAL=112;
    }

    public TextView getDurationTxt() {
        return durationTxt;
    }

    public TextView getActionName() {
        return actionName;
    }
}
