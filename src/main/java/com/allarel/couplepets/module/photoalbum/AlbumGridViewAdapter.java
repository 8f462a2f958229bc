/*
 * Backs a photo-and-video picker grid, placing media items between transparent placeholder rows,
 * with an optional camera cell, and tracking which items are picked and in what order. Positions
 * map to list indexes by subtracting one leading row of mNumColums placeholders, plus one more
 * slot when the camera cell is shown. Selection state is split across selectNum, the select flag
 * on each MediaInfo and checkStatusMap, which holds each picked item's 1-based badge number.
 * toggleSelect, addAlbumSelected and reset keep these three in step. setOption must run before any
 * picking, because it sets the picture and video limits that toggleSelect and rendUI read.
 */
package com.allarel.couplepets.module.photoalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.prisavia.library.base.LibsCore;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.module.photo.PhotoDetailActivity;
import com.allarel.couplepets.module.photoalbum.BucketInfo.ImageInfo;
import com.allarel.couplepets.module.photoalbum.BucketInfo.MediaInfo;
import com.allarel.couplepets.module.photoalbum.BucketInfo.VideoInfo;
import com.allarel.couplepets.module.video.VideoActivity;
import com.allarel.couplepets.utils.CommonUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.couplepets.widget.ImageSquareGrideViewItem;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AlbumGridViewAdapter extends BaseAdapter {

	public List<MediaInfo> mListAttachs = new ArrayList<>();

	public LayoutInflater mInflater;
	public static final int DEFAULT_COLUMS_NUMBER = 4;
	public static final int MAX_SELECT_IMAGE_NUMBER = 9;
	/**
	 * Number of picked items; it is also the badge number the next pick receives.
	 */
	public int selectNum;
	/**
	 * Total pick limit across images and videos together.
	 */
	public int mMaxPicNumber;
	/**
	 * Video pick limit. It stays 0 until setOption runs, and while it is 0 the check
	 * getVideoSelected() >= mMaxVideoNumber rejects every pick.
	 */
	public int mMaxVideoNumber;
	/**
	 * A LinkedHashMap iterates in first-insertion order, so its keys come out in pick order and
	 * its values are the badge numbers 1..selectNum.
	 */
	public Map<MediaInfo,Integer> checkStatusMap;//保证选取顺序
	public OnItemSelectListener onItemSelectListener;
	public static enum CameraDisplayMode{
		NONE,
		CAMERA_PHOTO;
	}
	/**
	 * 相机显示模式
	 */
	public CameraDisplayMode mCameraDisplayMode = CameraDisplayMode.NONE;

	/**
	 * 每一行显示的item个数
	 */
	public int mNumColums;
	public boolean mIsShowButtomBar = false;
	public static final int TYPE_CAMERA = 0;
	public static final int TYPE_PHOTO = 1;
	public static final int TYPE_TOP_TRANSPARENT = 2;
	public static final int TYPE_BOTTOM_TRANSPARENT = 3;
	public static final int TYPE_COUNT = 4;
	public int topTransparentHeight;
	public int bottomTransparentHeight;
	public Context mContext;
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public AlbumGridViewAdapter(Context context) {
		mNumColums = DEFAULT_COLUMS_NUMBER;
		mInflater = LayoutInflater.from(context);
		checkStatusMap = new LinkedHashMap<MediaInfo, Integer>();
		this.mContext =  context;
		topTransparentHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.album_transparent_top_height);
		bottomTransparentHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.album_transparent_bottom_height);


	}

	/**
	 * Finds the list entry with the same showImagePath and marks it picked with the next badge
	 * number; if no entry matches, nothing changes.
	 */
	public void addAlbumSelected(MediaInfo imageInfo) {
		imageInfo = search(imageInfo);
		if (imageInfo != null) {
			checkStatusMap.put(imageInfo, ++selectNum);
			imageInfo.setSelect(true);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// There is always one leading row of top placeholders. Without the bottom bar, a second
		// row of mNumColums bottom placeholders is added, and camera mode adds one cell. Example:
		// 10 items, 4 columns, camera mode and no bar give 10 + 8 + 1 = 19.
		if(mIsShowButtomBar){
			if (mCameraDisplayMode != CameraDisplayMode.NONE){
				count = mListAttachs.size() + mNumColums  + 1;
			}else{
				count = mListAttachs.size() + mNumColums ;
			}
		}else{
			if (mCameraDisplayMode != CameraDisplayMode.NONE){
				count = mListAttachs.size() + mNumColums * 2  + 1;
			}else{
				count = mListAttachs.size() + mNumColums * 2;
			}
		}

		return count;
	}

	@Override
	public MediaInfo getItem(int position) {
		// Undoes the leading offset. With 4 columns and the camera cell, position 5 is index 0.
		if (mCameraDisplayMode != CameraDisplayMode.NONE){
			return mListAttachs.get(position - mNumColums - 1);
		}else{
			return mListAttachs.get(position - mNumColums);
		}
	}

	/**
	 * Prepends the new items so they appear before those already loaded; if the list is null, the
	 * given list itself becomes the backing list.
	 */
	public void add(List<MediaInfo> attachs) {
		if (mListAttachs != null) {
			mListAttachs.addAll(0,attachs);
		} else {
			mListAttachs = attachs;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// 四种View
		return TYPE_COUNT;
	}


	@Override
	public int getItemViewType(int position) {
		// 首行为顶部透明占位，相机模式下其后为拍照项，末尾为底部占位
		if (position < mNumColums){
			return TYPE_TOP_TRANSPARENT;
		}
		if (mCameraDisplayMode != CameraDisplayMode.NONE){
			if (position == mNumColums){
				return TYPE_CAMERA;
			}
			if (position >= mListAttachs.size() + mNumColums + 1){
				return TYPE_BOTTOM_TRANSPARENT;
			}

		}else{
			if (position >= mListAttachs.size() + mNumColums){
				return TYPE_BOTTOM_TRANSPARENT;
			}
		}
		// A position inside the item range that resolves to a null entry is treated as a bottom
		// placeholder.
		MediaInfo info = getItem(position);
		return info != null ? TYPE_PHOTO : TYPE_BOTTOM_TRANSPARENT;
	}

	public List<MediaInfo> getListData() {
		if (mListAttachs == null) {
			mListAttachs = new ArrayList<MediaInfo>();
		}
		return mListAttachs;
	}

	public void setListData(List<MediaInfo> images) {
		mListAttachs = images;
	}

	public ArrayList<MediaInfo> getSeletedMediaInfo(){
		ArrayList<MediaInfo> imgs = new ArrayList<>();
		// Copies the keys in pick order.
		for (Iterator<MediaInfo> iterator = checkStatusMap.keySet().iterator();iterator.hasNext();){
			imgs.add(iterator.next());
		}
		return imgs;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Top placeholders are built fresh on every call at topTransparentHeight instead of
		// reusing convertView.
		if (position < mNumColums){
			View topTransparentView = new View(mContext);
			topTransparentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,topTransparentHeight));
			return topTransparentView;
		}

		final int type = getItemViewType(position);
		switch (type) {
		case TYPE_CAMERA://拍照
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_album_camera, null);
			}
			convertView.setOnClickListener(v -> {
				if (onItemSelectListener != null){
					onItemSelectListener.onCameraItemClick();
				}
			});
			break;
		case TYPE_PHOTO://图片item
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_album, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			MediaInfo imageInfo = getItem(position);
			holder.rendUI(imageInfo);
			break;
		case TYPE_TOP_TRANSPARENT:
			View topTransparentView = new View(mContext);
			topTransparentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,topTransparentHeight));
			return topTransparentView;

		case TYPE_BOTTOM_TRANSPARENT:
			int lastRowRemainCount;//最后一行多余的空数
			// Trailing cells are split by getCount() % mNumColums. Cells in the final partial row
			// become plain views, while earlier bottom cells get a square item so the last photo
			// row is filled with square cells. Example: with 10 items, 4 columns and camera mode,
			// there are 19 cells and bottom cells start at 15. The remainder is 3, so 16 to 18 are
			// plain and 15 is square. When the remainder is 0, every bottom cell is plain.
			if ((lastRowRemainCount = (getCount() % mNumColums)) == 0 ||getCount() - position <= lastRowRemainCount){
				return new View(mContext);
			}
			else{
				ImageSquareGrideViewItem bottomTransparentView = new ImageSquareGrideViewItem(mContext);
				bottomTransparentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
				return bottomTransparentView;
			}

		}
		return convertView;
	}

	public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener){
		this.onItemSelectListener = onItemSelectListener;
	}

	/**
	 * Inner class, so its listeners read and change the adapter's selection state directly.
	 */
	public final class ViewHolder {
		public ImageView albumIv;
		public ImageView albumMaskIv;
		public TextView numberTv;
		public int imageWidth;
		public ViewGroup videoInfoLayout;
		public ViewGroup checkNumberViewGroup;
		public TextView videoLengthTv;
		public TextView bigimgTv;

		@SuppressLint("CutPasteId")
		public ViewHolder(View rowView) {
			albumIv = (ImageView) rowView.findViewById(R.id.iv_album);
			albumMaskIv = (ImageView) rowView
					.findViewById(R.id.iv_album_mask);
			numberTv = (TextView) rowView
					.findViewById(R.id.iv_check_number);
			videoInfoLayout = (ViewGroup) rowView.findViewById(R.id.rl_video);
			checkNumberViewGroup = rowView.findViewById(R.id.layout_check_number);
			videoLengthTv = (TextView) rowView.findViewById(R.id.tv_video_length);
			bigimgTv = rowView.findViewById(R.id.tv_bigimg_big);

			// Thumbnail side for a fixed four-column layout: screen width minus three gaps,
			// divided by four. For a 1080 px screen with 8 px margins that is (1080 - 24) / 4 =
			// 264.
			imageWidth = (ScreenUtils.getScreenWidth() - LibsCore.getApplication().getResources().getDimensionPixelOffset(R.dimen.album_gridview_margin) * 3) / 4;
			// These listeners are set once per inflated row and read the current item from the
			// view tag that rendUI sets, so they stay correct after the row is recycled. mContext
			// must be an Activity for the casts below.
			albumIv.setOnClickListener(view -> {
				MediaInfo mediaInfo = (MediaInfo) view.getTag();
				if (mediaInfo instanceof ImageInfo) {
					ImageView imageView = rowView.findViewById(R.id.iv_album);
					//判断是长图还是大图
					if(CommonUtils.isBigSize(mediaInfo.getImageWidth(),mediaInfo.getImageHeight()) == 2){
						// Items for which isBigSize returns 2 open the detail screen with their
						// size and extra arguments; other images open with just the path.
						PhotoDetailActivity.ImageDetailInfo imageDetailInfo = PhotoDetailActivity.createImageDetailInfo(imageView,mediaInfo.getShowImagePath(), mediaInfo.getImageWidth(), mediaInfo.getImageHeight(),true);
						PhotoDetailActivity.open((Activity) mContext, imageDetailInfo,0,-3);
					}else{
						PhotoDetailActivity.ImageDetailInfo imageDetailInfo = PhotoDetailActivity.createImageDetailInfo(imageView, mediaInfo.getShowImagePath());
						PhotoDetailActivity.open((Activity) mContext, imageDetailInfo);
					}
				} else {
					// Every non-image item is treated as a VideoInfo here.
					FeedListData.Feed.FeedInfo.VideoBean videoBean = CommonUtils.videoInfo2videoBean((BucketInfo.VideoInfo) mediaInfo);
					VideoActivity.open((Activity) mContext, videoBean);
				}
			});
			rowView.findViewById(R.id.layout_check_number).setOnClickListener(view -> toggleSelect((MediaInfo) view.getTag()));
		}

		/**
		 * 选中状态切换
		 * 
		 * @param mediaInfo
		 */
		public void toggleSelect(MediaInfo mediaInfo) {
			if (mediaInfo==null){
				return;
			}
			if (!mediaInfo.isError()){
				if (mediaInfo.isSelect()) {
					// Unpick: lower the count and clear the badge, then shift down every later
					// badge number so the numbers stay contiguous.
					selectNum--;
					numberTv.setBackgroundResource(R.drawable.icon_album_checkbox);
					mediaInfo.setSelect(false);
					numberTv.setText("");
					Integer status = checkStatusMap.remove(mediaInfo);
					if (status != null){
						refreshStatus(status);
					}
					if (onItemSelectListener!=null){
						onItemSelectListener.onItemCancelSelected(mediaInfo,map2List());
					}


					// Full refresh so the other visible badges and masks show the renumbering.
					notifyDataSetChanged();
				} else {
					// The video is first probed with FFmpeg, and the pick is refused if the probe
					// output reports that the file cannot be opened.
					if( mediaInfo instanceof VideoInfo && RxFFmpegInvoke.getInstance().getMediaInfo(((VideoInfo) mediaInfo).getVideoPath()).contains("Could not open file")){
						ToastUtils.show("暂时不支持这种视频格式~");
						return;
					}


					// Refuses the pick when the video limit is already reached, which blocks
					// images too, or when a video is picked while anything else is picked, so a
					// video can only be picked alone. Example: with a limit of 1 and one video
					// picked, every further pick is refused.
					if(getVideoSelected() >= mMaxVideoNumber || (selectNum > 0 && mediaInfo instanceof VideoInfo)){
						ToastUtils.show(mContext.getString(R.string.album_photo_select_videomaxerror));
						return;
					}
					// Duration is in milliseconds and is truncated to whole seconds, so 60999 ms
					// counts as 60 and passes; only 61 s or more is refused.
					if ( (mediaInfo instanceof VideoInfo) && ( (((VideoInfo)mediaInfo).getDuration() / 1000) > 60 ) ){
						ToastUtils.show("视频不能超过60秒");
						return;
					}
					// Total limit across all media types.
					if (selectNum >= mMaxPicNumber) {
						ToastUtils.show(mContext.getString(R.string.album_photo_select_picmaxerror));
						return;
					}
					selectNum++;
					numberTv.setBackgroundResource(R.drawable.shape_album_checkbox_check);
					mediaInfo.setSelect(true);
					numberTv.setText(String.valueOf(selectNum));
					// A new key goes to the end of the map, which keeps pick order.
					checkStatusMap.put(mediaInfo, selectNum);
					if (onItemSelectListener!=null){
						onItemSelectListener.onItemSelected(mediaInfo,map2List());
					}
				}
			}else {
				ToastUtils.show(mContext.getString(R.string.album_photo_error));
			}
		}

		/**
		 * 绑定UI
		 * 
		 * @param mediaInfo
		 */
		public void rendUI(MediaInfo mediaInfo) {
			// Error items get no thumbnail and no big-image badge.
			if (!mediaInfo.isError()){
				if(CommonUtils.isBigSize(mediaInfo.getImageWidth(),mediaInfo.getImageHeight()) == 2){
					bigimgTv.setVisibility(View.VISIBLE);
				}else{
					bigimgTv.setVisibility(View.GONE);
				}
				ImageLoader.with(mContext).circle(15).load(new File(mediaInfo.getShowImagePath())).override(imageWidth,imageWidth).into(albumIv);
			}else{
				albumIv.setImageBitmap(null);
			}
			// The tags carry the current item to the click listeners bound in the constructor.
			albumIv.setTag(mediaInfo);
			checkNumberViewGroup.setTag(mediaInfo);
			if (!mediaInfo.isSelect()) {
				numberTv.setBackgroundResource(R.drawable.icon_album_checkbox);
				numberTv.setText("");
			} else {
				numberTv.setBackgroundResource(R.drawable.shape_album_checkbox_check);
				// searchStatus falls back to 0 when an item is flagged as picked but is missing
				// from the map.
				numberTv.setText(String.valueOf(searchStatus(mediaInfo)));

			}


			if (mediaInfo instanceof VideoInfo){
				VideoInfo videoInfo = (VideoInfo) mediaInfo;
				videoInfoLayout.setVisibility(View.VISIBLE);
				// Shows the millisecond duration as whole seconds.
				videoLengthTv.setText(TimeUtils.getFomatTime((int) (videoInfo.getDuration()/1000)));
				// Video cells are masked once the total picked count reaches the video limit.
				if (selectNum >= mMaxVideoNumber){
					albumMaskIv.setVisibility(View.VISIBLE);
				}else{
					albumMaskIv.setVisibility(View.GONE);
				}

			}else{
				videoInfoLayout.setVisibility(View.GONE);
				// Image cells are masked when the picked video count reaches the video limit or
				// the total count reaches the picture limit.
				if (getVideoSelected() >= mMaxVideoNumber | selectNum >= mMaxPicNumber){
					albumMaskIv.setVisibility(View.VISIBLE);
				}else{
					albumMaskIv.setVisibility(View.GONE);
				}
			}

		}
	}

	public void setOption(CameraDisplayMode cameraDisplayMode,
                          boolean mIsShowButtomBar, int maxPicNumber) {
		// Shorthand that sets a video limit of 1.
		setOption(cameraDisplayMode,mIsShowButtomBar,maxPicNumber,1);
	}

	public void setOption(CameraDisplayMode cameraDisplayMode,
						  boolean mIsShowButtomBar, int maxPicNumber,int maxVideoNumber) {
		this.mIsShowButtomBar = mIsShowButtomBar;
		mCameraDisplayMode = cameraDisplayMode;
		mMaxPicNumber = maxPicNumber;
		mMaxVideoNumber = maxVideoNumber;
		notifyDataSetChanged();
	}

	/**
	 * Clears all picks but does not call notifyDataSetChanged, so the caller must refresh the
	 * grid.
	 */
	public void reset() {
		selectNum = 0;
		checkStatusMap.clear();
		List<MediaInfo> listData = getListData();
		for (MediaInfo listDatum : listData) {
			listDatum.setSelect(false);

		}
	}

	public interface OnItemSelectListener{

		void onItemSelected(MediaInfo mediaInfo,List<MediaInfo> mList);
		void onItemCancelSelected(MediaInfo mediaInfo,List<MediaInfo> mList);

		void onCameraItemClick();

	}

	/**
	 * Runs after the item holding badge number status is removed; every higher number drops by
	 * one. Example: with A=1, B=2 and C=3, removing B leaves A=1 and C=2. Putting an existing key
	 * into an insertion-ordered LinkedHashMap is not a structural change, so the loop can update
	 * values while iterating.
	 */
	private void refreshStatus(Integer status) {
		for (Iterator<Entry<MediaInfo,Integer>> where = checkStatusMap.entrySet().iterator();where.hasNext();){
			Entry<MediaInfo,Integer> entry = where.next();
			Integer nowStatus = entry.getValue();
			if (nowStatus > status){
				nowStatus--;
			}
			checkStatusMap.put(entry.getKey(),nowStatus);
		}
	}

	/**
	 * Matches on showImagePath rather than identity and returns the adapter's own instance, so
	 * that instance's select flag is the one that changes.
	 */
	private MediaInfo search(MediaInfo mediaInfo){
		for (MediaInfo imageInfo : getListData()) {
			if (imageInfo.getShowImagePath().equals(mediaInfo.getShowImagePath())){
				return imageInfo;
			}
		}
		return null;
	}

	private int searchStatus(MediaInfo mediaInfo){
		Integer status = checkStatusMap.get(mediaInfo);
		return status != null ? status:0;
	}

	private List<MediaInfo> map2List(){
		List<MediaInfo> list = new ArrayList<>();
		for (Iterator<MediaInfo> iterator = checkStatusMap.keySet().iterator();iterator.hasNext();){
			list.add(iterator.next());
		}
		return list;
	}

	/**
	 * Counts picked videos by scanning the whole map; called on each pick and each image bind.
	 */
	private int getVideoSelected(){
		int count = 0;
		for (Entry<MediaInfo,Integer> imageInfoIntegerEntry : checkStatusMap.entrySet()) {
			if (imageInfoIntegerEntry.getKey() instanceof VideoInfo){
				count++;
			}
		}
		return count;
	}

}
