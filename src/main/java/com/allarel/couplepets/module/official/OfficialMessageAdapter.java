/*
 * Binds official system messages into a multi-type RecyclerView list. The constructor maps each of
 * four item types to its own row layout, and convert switches on the item's type to a bind helper.
 * Every helper sets a relative publish time, and the image rows load pictures from the message
 * element with Glide. An item whose type is none of the four registered ones gets no binding in
 * convert.
 */
package com.allarel.couplepets.module.official;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.prisavia.glidev2.ImageLoad;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.OfficialMsgBean;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OfficialMessageAdapter extends BaseMultiItemQuickAdapter<OfficialMsgBean.SysMsgsBean, BaseViewHolder> {
    public OfficialMessageAdapter(@Nullable List<OfficialMsgBean.SysMsgsBean> data) {
        super(data);
        addItemType(OfficialMsgBean.SysMsgsBean.TYPE_TXT, R.layout.item_official_message_text);
        addItemType(OfficialMsgBean.SysMsgsBean.TYPE_PICTURE, R.layout.item_official_message_picture);
        addItemType(OfficialMsgBean.SysMsgsBean.TYPE_PET_SHOW, R.layout.item_official_message_pet_show);
        addItemType(OfficialMsgBean.SysMsgsBean.TYPE_IMAGE_TEXT, R.layout.item_official_message_image_text);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, OfficialMsgBean.SysMsgsBean item) {

        // Dispatch on the same type that picked the layout, so each helper finds the view ids of
        // its own row.
        switch (item.getItemType()) {
            case OfficialMsgBean.SysMsgsBean.TYPE_TXT:
                initTxt(holder, item);
                break;
            case OfficialMsgBean.SysMsgsBean.TYPE_PICTURE:
                initPicture(holder, item);
                break;
            case OfficialMsgBean.SysMsgsBean.TYPE_PET_SHOW:
                initPetShow(holder, item);
                break;
            case OfficialMsgBean.SysMsgsBean.TYPE_IMAGE_TEXT:
                initImageText(holder, item);
                break;
        }
    }

    private void initImageText(BaseViewHolder holder, OfficialMsgBean.SysMsgsBean item) {
        holder.setText(R.id.tv_message_time, TimeUtils.getFriendlyTimeSpanByNow(item.getPublishTime()));
        ImageView iv_official_picture = holder.getView(R.id.iv_official_picture);
        Glide.with(getContext()).load(item.getMsgElem().getCover()).into(iv_official_picture);
        holder.setText(R.id.tv_official_title, item.getMsgElem().getTitle());
        holder.setText(R.id.tv_official_content, item.getMsgElem().getContent());
    }

    private void initPetShow(BaseViewHolder holder, OfficialMsgBean.SysMsgsBean item) {
        holder.setText(R.id.tv_message_time, TimeUtils.getFriendlyTimeSpanByNow(item.getPublishTime()));
        ImageView iv_pet_show_cover = holder.getView(R.id.iv_pet_show_cover);
        Glide.with(getContext()).load(item.getMsgElem().getCover()).into(iv_pet_show_cover);
        holder.setText(R.id.tv_script_name, item.getMsgElem().getTitle());

        ImageView iv_pet1 = holder.getView(R.id.iv_pet_1);
        ImageView iv_pet2 = holder.getView(R.id.iv_pet_2);
        // The second pet image is hidden and its pending load cleared first because rows are
        // recycled, and a row that earlier showed two pets would otherwise keep the old picture.
        iv_pet2.setVisibility(View.GONE);
        Glide.with(getContext()).clear(iv_pet2);

        // pet cover may hold two image urls separated by '|'
        if (item.getMsgElem().getPetCover().contains("|")) {
            // split takes a regex, so the pipe is escaped; Java drops trailing empty pieces, so
            // "a.png|b.png" gives two parts and shows both images, while "a.png|" gives one part
            // and falls to the else branch.
            String[] strList = item.getMsgElem().getPetCover().split("\\|");
            Log.e("OfficialMessageAdapter", "initPetShow: " + strList.toString());
            if (strList.length == 2) {
                Glide.with(getContext()).load(strList[0]).into(iv_pet1);
                iv_pet2.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(strList[1]).into(iv_pet2);
            } else {
                // Any count other than two, for example "a|b|c" with three parts, shows only the
                // first url in the first slot, with the launcher icon as placeholder.
                ImageLoad.loadImage(strList[0], iv_pet1, R.mipmap.ic_launcher);
            }
        } else {
            Glide.with(getContext()).load(item.getMsgElem().getPetCover()).into(iv_pet1);
        }

        holder.setText(R.id.tv_author, item.getMsgElem().getPetName());

    }


    private void initPicture(BaseViewHolder holder, OfficialMsgBean.SysMsgsBean item) {
        holder.setText(R.id.tv_message_time, TimeUtils.getFriendlyTimeSpanByNow(item.getPublishTime()));
        ImageView iv_picture = holder.getView(R.id.iv_picture);
        // thumbnail(0.2f) makes Glide show a 20% size version first while the full cover loads.
        Glide.with(getContext()).load(item.getMsgElem().getCover()).thumbnail(0.2f).into(iv_picture);
    }

    private void initTxt(BaseViewHolder holder, OfficialMsgBean.SysMsgsBean item) {
        holder.setText(R.id.tv_message_time, TimeUtils.getFriendlyTimeSpanByNow(item.getPublishTime()));
        holder.setText(R.id.tv_message_content, item.getMsgElem().getContent());
    }


}
