/*
 * Inflates a menu of three radio groups and translates between them and a BorderType plus a
 * percentage of 0, 25, 50, 75 or 100. setData pushes values in by checking buttons, and getBorder
 * and getPointPercent read them back from whatever is checked. A listener keeps the indicator
 * group matching the direction group and reveals the indicator and point groups, which hideMenu
 * hides again. Every constructor runs init first, so the binding exists before any other method
 * uses it.
 */
package com.allarel.couplepets.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.cppets.R;

import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.cppets.databinding.ViewPetActionSlideMenuBinding;

public class PetActionSlideMenu extends FrameLayout {

    /**
     * Holds the inflated layout attached to this frame; every other method reaches the radio
     * groups through it.
     */
    public ViewPetActionSlideMenuBinding binding;


    /**
     * 设置方位
     */
    private void checkBorder(BorderType border){
        // A null border leaves the direction selection and the groups' visibility as they were.
        if(border == null) return;
        int res = -1;
        switch (border){
            case TOP:
                // setEvent and getBorder match on the same ids, so all three must change together.
                res = R.id.top;
                break;
            case BOTTOM:
                res = R.id.bottom;
                break;
            case WALLLEFT:
                res = R.id.left_wall;
                break;
            case WALLRIGHT:
                res = R.id.right_wall;
                break;
        }
        if(res != -1){
            // Changing the selection fires the listener in setEvent, which also reveals the
            // indicator and point groups. Re-checking the same id fires nothing, so both groups
            // are shown here as well.
            binding.directionGroup.check(res);
            binding.indicatorGroup.setVisibility(VISIBLE);
            binding.pointGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置百分比
     */
    private void checkPercent(Integer percent){
        // Null is skipped before the switch, which would otherwise throw while unboxing it.
        if(percent == null) return;
        int res = -1;
        // Only these five exact values map to a button; 30, for example, leaves res at -1, so the
        // previous point selection stays.
        switch (percent){
            case 0:
                res = R.id.point_1;
                break;
            case 25:
                res = R.id.point_2;
                break;
            case 50:
                res = R.id.point_3;
                break;
            case 75:
                res = R.id.point_4;
                break;
            case 100:
                res = R.id.point_5;
                break;
        }
        if(res != -1){
            // Only the point group is revealed here; the indicator group is shown only when a
            // border is applied too.
            binding.pointGroup.check(res);
            //显示
            binding.pointGroup.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void setEvent(){
        // Runs on every change of the direction selection, including those made by checkBorder,
        // and checks the matching indicator button so the two groups agree after each change.
        binding.directionGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.top:
                    binding.indicatorGroup.check(R.id.indicator_top);
                    break;
                case R.id.bottom:
                    binding.indicatorGroup.check(R.id.indicator_bottom);
                    break;
                case R.id.left_wall:
                    binding.indicatorGroup.check(R.id.indicator_left_wall);
                    break;
                case R.id.right_wall:
                    binding.indicatorGroup.check(R.id.indicator_right_wall);
                    break;
            }
            // These checks only act once hideMenu has set the groups to GONE.
            if(binding.indicatorGroup.getVisibility() == GONE){
                binding.indicatorGroup.setVisibility(VISIBLE);
            }
            if(binding.pointGroup.getVisibility() == GONE){
                binding.pointGroup.setVisibility(VISIBLE);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public BorderType getBorder(){
        // getCheckedRadioButtonId gives -1 when nothing is checked, which matches no case and
        // yields null, so callers must handle null.
        int checkedRadioButtonId = binding.directionGroup.getCheckedRadioButtonId();
        switch (checkedRadioButtonId){
            case R.id.top:
                return BorderType.TOP;
            case R.id.bottom:
                return BorderType.BOTTOM;
            case R.id.left_wall:
                return BorderType.WALLLEFT;
            case R.id.right_wall:
                return BorderType.WALLRIGHT;
        }
        return null;
    }

    @SuppressLint("NonConstantResourceId")
    public Integer getPointPercent(){
        // Inverse of checkPercent: the same five ids map back to 0 through 100, and no selection
        // gives null.
        int checkedRadioButtonId = binding.pointGroup.getCheckedRadioButtonId();
        switch (checkedRadioButtonId){
            case R.id.point_1:
                return 0;
            case R.id.point_2:
                return 25;
            case R.id.point_3:
                return 50;
            case R.id.point_4:
                return 75;
            case R.id.point_5:
                return 100;
        }
        return null;
    }

    public void hideMenu(){
        // Only the two lower groups are hidden; the direction group and all selections remain, so
        // the getters still return the last choice.
        binding.indicatorGroup.setVisibility(GONE);
        binding.pointGroup.setVisibility(GONE);
    }

    public void init(){
        // Inflating with attachToParent true makes the layout this frame's child; setEvent must
        // come after because it uses the binding's groups.
        binding = ViewPetActionSlideMenuBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setEvent();
    }

    public PetActionSlideMenu(@NonNull Context context) {
        super(context);
        init();
    }

    public PetActionSlideMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PetActionSlideMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(BorderType border, Integer percent) {
        // The border is applied before the percent, so checkBorder's reveal of both groups happens
        // first; null for either argument leaves that part untouched.
        checkBorder(border);
        checkPercent(percent);
    }


}
