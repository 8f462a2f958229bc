/*
 * Shows a bottom dialog where the user picks up to five topics from three flow-laid lists: the
 * current selection, a history read from a JSON file in the cache directory, and a recommendation
 * list that shows server search results while the search box has text. onCreateView builds the
 * adapters, fills history, requests recommendations, loads any selection passed in through
 * setSelectedTopic, and then wires the click and text listeners, so setSelectedTopic has to be
 * called before the view is created. Picking or removing a topic goes through selectTopic, the
 * adapter's select or the create-topic checkbox. Each of these adjusts selectedCount and calls
 * notifyOtherList, so matching items in the other lists show the same state. The add button hands
 * the selection to the listener and puts it at the front of the stored history, while the
 * presenter's callbacks fill recommendTopics and the recommendation adapter.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.utils.FileIOUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogTopicV2Binding;
import com.allarel.ui.manager.FlowLayoutManager;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * 话题选择弹窗
 */
public class TopicDialog extends BaseDialogFragment implements IView {
    // 全局变量
    public static final String TAG = TopicDialog.class.getSimpleName();
    /**
     * Created on first use by getPresenter, then destroyed and cleared in onDestroy; other code
     * goes through getPresenter rather than reading this field directly.
     */
    public TopicPresenter presenter;
    /**
     * Set in onCreateView; the adapters' overrides and the presenter callbacks all read it, so
     * none of them may run before the view is inflated.
     */
    public DialogTopicV2Binding binding;
    /**
     * Holds the chosen topics; its setList, addData and remove overrides enable the add button
     * only while it has at least one item.
     */
    public TopicAdapter selectedAdapter;
    public TopicAdapter historyAdapter;
    /**
     * Shows the fetched recommendations while the search box is empty and the search results while
     * it has text.
     */
    public TopicAdapter recommendAdapter;
    /**
     * Static so that the static TopicAdapter2 can use the same color as the inner adapters.
     */
    public static int selectedTextColor = Color.parseColor("#FF8A85");
    /**
     * Selection handed in through setSelectedTopic; initSelectedTopic marks every bean in it
     * selected and loads it into the selected adapter.
     */
    public List<TopicBean> oldSelectedTopic;
    public int unSelectedColor = Color.parseColor("#404040");
    /**
     * File name under the app cache directory; the file holds a JSON array of topic strings, with
     * the most recently saved topics first.
     */
    public static final String TOPIC_HISTORY_DAT = "topic_history.dat";
    /**
     * Last non-empty recommendation list from the server; while it is null, initRecommendTopic
     * sends a request instead of displaying anything.
     */
    public List<TopicBean> recommendTopics;
    /**
     * Number of chosen topics, kept alongside the selected adapter; each add path compares it with
     * 5 before adding, which caps the selection at five.
     */
    public int selectedCount = 0;
    /**
     * Receives the final selection when the add button is pressed; while it is null the add button
     * does nothing.
     */
    public OnTopicSelectedListener listener;

    /**
     * Leaves listener null, so the add button has no effect until a listener is assigned.
     */
    public TopicDialog() {
    }

    public TopicDialog(OnTopicSelectedListener listener) {
        this.listener = listener;
    }

    // 私有方法

    private void initAdapter() {
        // Only the selected list is built with true, which makes a tap on its items remove them
        // and lets its data changes drive the add button.
        selectedAdapter = new TopicAdapter(true);
        historyAdapter = new TopicAdapter(false);
        recommendAdapter = new TopicAdapter(false);
    }

    private TopicPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TopicPresenter();
        }
        return presenter;
    }

    private void initRecyclerView() {
        // 各版块布局
        binding.selectedTopics.setLayoutManager(new FlowLayoutManager());
        binding.historyTopics.setLayoutManager(new FlowLayoutManager());
        binding.recommendTopics.setLayoutManager(new FlowLayoutManager());
        // 各版块适配器
        binding.selectedTopics.setAdapter(selectedAdapter);
        binding.historyTopics.setAdapter(historyAdapter);
        binding.recommendTopics.setAdapter(recommendAdapter);
    }

    /**
     * Wires the search box, history delete, close, add and the create-topic checkbox; that
     * checkbox is reused for whatever is typed, so its text is "# " plus the last non-empty query.
     */
    private void initEvent() {
        // 话题
        CheckBox topic = binding.createTopic.topic;
        // 搜索
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the create-topic row and hides history and the selection;
                // empty text does the reverse.
                binding.createTopicBox.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                binding.historyTitleBox.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                binding.historyTopics.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                binding.selectedTitle.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                binding.selectedTopics.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                // before != 0 means characters were removed, so emptying the box puts the cached
                // recommendations back in place of search results; an empty change that removed
                // nothing just returns.
                if (TextUtils.isEmpty(s) && before != 0) {
                    initRecommendTopic(false);
                } else {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    // The "# " prefix is two characters long, which the create click strips off
                    // again with substring(2).
                    topic.setText("# " + s);
                    // Shows the create row as selected when the typed text exactly matches a
                    // chosen topic; for example, typing "cat" while "cat" is selected draws it in
                    // the selected color.
                    boolean selected = false;
                    for (TopicBean topicBean : selectedAdapter.getData()) {
                        if (s.toString().equals(topicBean.topic)) {
                            selected = true;
                            break;
                        }
                    }
                    topic.setSelected(selected);
                    topic.setTextColor(selected ? selectedTextColor : unSelectedColor);
                    // Every non-empty change sends a search request; the results are handled in
                    // the presenter's searchTopic callback.
                    getPresenter().searchTopic(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 删除历史记录
        binding.historyDelete.setOnClickListener(v -> {
            // Hides the history section right away, then removes the stored file.
            binding.historyTitleBox.setVisibility(View.GONE);
            binding.historyTopics.setVisibility(View.GONE);
            deleteHistory(getActivity());
        });
        // 关闭
        binding.close.setOnClickListener(v -> this.dismiss());
        // 完成选择
        binding.add.setOnClickListener(v -> {
            if (listener != null) {
                // Topic strings are collected for the history file, while the bean list itself
                // goes to the listener.
                ArrayList<String> topics = new ArrayList<>();
                for (TopicBean topicBean : selectedAdapter.getData()) {
                    topics.add(topicBean.topic);
                }
                listener.onFinishSelected(selectedAdapter.getData());
                // saveHistory puts these topics ahead of older entries and drops any repeats.
                saveHistory(getActivity(), topics);
                dismiss();
            }
        });
        // 创建话题
        topic.setOnClickListener(v -> {
            String topicText = topic.getText().toString();
            boolean selected = topic.isSelected();
            TopicBean topicBean = new TopicBean();
            // Strips the "# " prefix, so "# cat" becomes "cat".
            topicBean.topic = topicText.substring(2);
            topicBean.isSelected = selected;
            // The checkbox's selected flag decides the direction. Removal from the selected
            // adapter matches by topic text through TopicBean.equals, so this new bean removes the
            // existing one.
            if (selected) {
                selectedAdapter.remove(topicBean);
                topic.setSelected(false);
                topicBean.isSelected = false;
                selectedAdapter.notifyDataSetChanged();
                selectedCount--;
            } else {
                // Same five-topic cap as in selectTopic.
                if (selectedCount == 5) {
                    ToastUtils.show("最多只能选择5个话题哦~");
                    return;
                }
                topicBean.isSelected = true;
                selectedAdapter.addData(topicBean);
                selectedAdapter.notifyDataSetChanged();
                selectedCount++;
            }
            // Pushes the new state to matching history and recommendation rows. Clearing the
            // search text then fires onTextChanged with before greater than 0, which restores the
            // recommendations.
            notifyOtherList(topicBean);
            binding.search.setText("");
        });
    }

    /**
     * With showRec true, or before any recommendations have arrived, this only sends a request,
     * and the success callback calls back here with false. Otherwise each cached recommendation is
     * re-marked from the current selection by topic text and then shown.
     */
    private void initRecommendTopic(boolean showRec) {
        if (showRec || recommendTopics == null) {
            getPresenter().getRecommendTopic();
            return;
        }
        for (TopicBean recommendTopic : recommendTopics) {
            recommendTopic.isSelected = selectedAdapter.getData().contains(recommendTopic);
        }
        recommendAdapter.setList(recommendTopics);
    }

    /**
     * Reads the history file as a JSON array of strings; unparsable JSON is logged and treated as
     * empty, and empty history leaves the history section's visibility unchanged.
     */
    private void initHistoryTopic() {
        List<String> list = new ArrayList<>();
        File file = new File(getActivity().getCacheDir(), TOPIC_HISTORY_DAT);
        String json = FileIOUtils.readFile2String(file);
        if (!TextUtils.isEmpty(json)) {
            JSONArray topics;
            try {
                topics = new JSONArray(json);
                for (int i = 0, len = topics.length(); i < len; i++) {
                    list.add(topics.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (list.size() == 0) {
            return;
        }
        binding.historyTitleBox.setVisibility(View.VISIBLE);
        binding.historyTopics.setVisibility(View.VISIBLE);
        // Wraps the strings in a TopicResponse only so that convertToTopicBean can be reused.
        TopicResponse response = new TopicResponse();
        response.topics = list;
        // History items start unselected; initSelectedTopic runs later in onCreateView and marks
        // those that match the passed-in selection.
        historyAdapter.setList(convertToTopicBean(response, false));
    }

    /**
     * Returns null, not an empty list, for a null response or no topics, so callers must check for
     * null; otherwise each string becomes a bean with the given flag.
     */
    private List<TopicBean> convertToTopicBean(TopicResponse response, boolean selected) {
        if (response == null || response.topics == null || response.topics.size() == 0) {
            return null;
        }
        List<TopicBean> list = new ArrayList<>();
        for (String topic : response.topics) {
            TopicBean topicBean = new TopicBean();
            topicBean.topic = topic;
            topicBean.isSelected = selected;
            list.add(topicBean);
        }
        return list;
    }

    private void initSelectedTopic() {
        // Without a selection from setSelectedTopic there is nothing to preload.
        if (oldSelectedTopic == null) {
            return;
        }
        if (binding.selectedTopics.getVisibility() == View.GONE) {
            binding.selectedTopics.setVisibility(View.VISIBLE);
            binding.selectedTitle.setVisibility(View.VISIBLE);
        }
        selectAll(oldSelectedTopic);
        selectedAdapter.setList(oldSelectedTopic);
        // Syncing the counter to the adapter size makes the five-topic cap count preselected
        // topics.
        selectedCount = selectedAdapter.getItemCount();
        // Marks matching history rows; recommendations that arrive later are re-marked against the
        // selection by initRecommendTopic.
        notifyOtherListAll(oldSelectedTopic);
        binding.add.setEnabled(true);
    }

    private void selectAll(List<TopicBean> list) {
        for (TopicBean topicBean : list) {
            topicBean.isSelected = true;
        }
    }

    /**
     * 选择话题
     *
     * @param topicBean 用户选定的话题
     * @param box       选中话题所在的 CheckBox
     */
    private void selectTopic(TopicBean topicBean, CheckBox box) {
        // An unselected bean is added unless five are already chosen; a selected bean is removed,
        // matched by topic text.
        if (!topicBean.isSelected) {
            if (selectedCount == 5) {
                ToastUtils.show("最多只能选择5个话题哦~");
                return;
            }
            topicBean.isSelected = true;
            box.setSelected(true);
            // Reveals the selection section the first time a topic is added while it is hidden.
            if (binding.selectedTopics.getVisibility() == View.GONE) {
                binding.selectedTitle.setVisibility(View.VISIBLE);
                binding.selectedTopics.setVisibility(View.VISIBLE);
            }
            int size = selectedAdapter.getItemCount() - 1;
            selectedAdapter.addData(topicBean);
            selectedAdapter.notifyItemInserted(size);
            selectedCount++;
        } else {
            topicBean.isSelected = false;
            box.setSelected(false);
            int position = selectedAdapter.getItemPosition(topicBean);
            selectedAdapter.remove(topicBean);
            selectedAdapter.notifyItemRemoved(position);
            selectedCount--;
        }
        selectedAdapter.notifyDataSetChanged();
        // The tapped bean may belong to history or to the recommendations, so the other list
        // receives the same state by topic text.
        notifyOtherList(topicBean);
    }

    private void notifyOtherListAll(List<TopicBean> oldSelectedTopic) {
        for (TopicBean topicBean : oldSelectedTopic) {
            notifyOtherList(topicBean);
        }
    }

    /**
     * Finds the topic by text in history and in the recommendations and copies the selected flag
     * into that list's own bean. The row is restyled only if its view holder is laid out; other
     * rows pick up the flag from their bean when convert binds them.
     */
    private void notifyOtherList(TopicBean topicBean) {
        int historyPosition = historyAdapter.getItemPosition(topicBean);
        if (historyPosition != -1) {
            TopicBean historyTopic = historyAdapter.getItem(historyPosition);
            historyTopic.isSelected = topicBean.isSelected;
            RecyclerView.ViewHolder holder = binding.historyTopics.findViewHolderForAdapterPosition(historyPosition);
            if (holder != null) {
                updateTopicItemState(topicBean, holder);
            }
        }
        int recommendPosition = recommendAdapter.getItemPosition(topicBean);
        if (recommendPosition != -1) {
            TopicBean recommendTopic = recommendAdapter.getItem(recommendPosition);
            recommendTopic.isSelected = topicBean.isSelected;
            RecyclerView.ViewHolder holder = binding.recommendTopics.findViewHolderForAdapterPosition(recommendPosition);
            if (holder != null) {
                updateTopicItemState(topicBean, holder);
            }
        }
    }

    /**
     * Restyles a row's checkbox directly from the bean, without waiting for the adapter to rebind
     * it.
     */
    private void updateTopicItemState(TopicBean topicBean, RecyclerView.ViewHolder holder) {
        CheckBox box = holder.itemView.findViewById(R.id.topic);
        box.setSelected(topicBean.isSelected);
        box.setTextColor(topicBean.isSelected ? selectedTextColor : unSelectedColor);
        // Rebuilds the text in the same "# topic" form that convert sets on each bind.
        box.setText("# " + topicBean.topic + (topicBean.isSelected ? " x" : ""));
    }
    // 公有方法


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTopicV2Binding.inflate(inflater, container, false);
        // A dialog recreated by the system has no data, so it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // The create-topic row stays hidden until the search box has text.
        binding.createTopicBox.setVisibility(View.GONE);
        initAdapter();
        initRecyclerView();
        // History is loaded and recommendations are requested before initSelectedTopic, so the
        // selection can mark history rows that are already loaded.
        initHistoryTopic();
        initRecommendTopic(true);
        initSelectedTopic();
        // Listeners are attached last, after every list has been filled.
        initEvent();
        return binding.getRoot();
    }

    /**
     * The IView callbacks are empty; the presenter reports request failures only through LogUtils.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if there is no dialog. The window is then pinned to the bottom at
        // full width, with a height 200 less than ScreenUtils' screen height.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams windowParams = (window != null) ? window.getAttributes() : null;
        if (windowParams != null) {
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ScreenUtils.getScreenHeight() - 200;
            window.setAttributes(windowParams);
            // Color 0 is fully transparent, so the window adds no background of its own.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
    }

    /**
     * 保存历史
     */
    public void saveHistory(Context context, List<String> list) {
        // A null list leaves the history file untouched.
        if (list == null) {
            return;
        }
        context = context.getApplicationContext();
        File file = new File(context.getCacheDir(), TOPIC_HISTORY_DAT);
        String oldJsonString = FileIOUtils.readFile2String(file);
        List<String> oldHistory;
        try {
            // A missing or empty file starts from an empty history; any exception while parsing or
            // writing is logged and abandons the save.
            oldHistory = TextUtils.isEmpty(oldJsonString) ? new ArrayList<>() : JSON.parseArray(oldJsonString, String.class);
            // LinkedHashSet keeps first-seen order and drops repeats, so new topics lead; for
            // example, new [b, c] with old [a, b] is saved as [b, c, a].
            Set<String> newHistory = new LinkedHashSet<>();
            newHistory.addAll(list);
            newHistory.addAll(oldHistory);
            oldJsonString = JSON.toJSONString(newHistory);
            FileIOUtils.writeFileFromString(file, oldJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除历史
     */
    public void deleteHistory(Context context) {
        context = context.getApplicationContext();
        File file = new File(context.getCacheDir(), TOPIC_HISTORY_DAT);
        // A missing file means there is nothing to delete.
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * Only onCreateView reads this list, so it must be set before the view is created.
     */
    public void setSelectedTopic(List<TopicBean> oldSelectedTopic) {
        this.oldSelectedTopic = oldSelectedTopic;
    }

    /// 内部类

    /**
     * 推荐话题
     */
    public class RecommendTopicRequest extends BaseRequest {
    }

    /**
     * 搜索话题
     */
    public class TopicSearchRequest extends BaseRequest {
        /**
         * Search text sent to the server as typed.
         */
        public String topic;
    }

    public interface OnTopicSelectedListener {
        void onFinishSelected(List<TopicBean> list);
    }

    /**
     * Shape of both server responses and of the history file contents: a plain list of topic
     * strings.
     */
    public static class TopicResponse {
        public List<String> topics;
    }

    public static class TopicBean {
        public String topic;
        public boolean isSelected = false;

        /**
         * Equality uses only the topic text and ignores the selected flag, which is what lets
         * indexOf, contains, remove and getItemPosition match beans across separate lists.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof TopicBean) {
                TopicBean topicBean = (TopicBean) obj;
                return this.topic.equals(topicBean.topic);
            }
            return false;
        }
    }

    /**
     * Inner class because its overrides touch the dialog's binding, counter and notifyOtherList.
     */
    public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
        public boolean isSelectedList;

        public TopicAdapter(boolean isSelectedList) {
            super(R.layout.item_topic2);
            this.isSelectedList = isSelectedList;
        }

        @Override
        public void setList(@Nullable Collection<? extends TopicBean> list) {
            super.setList(list);
            if (isSelectedList) {
                binding.add.setEnabled(getData().size() > 0);
            }
        }

        @Override
        public void addData(@NonNull TopicBean data) {
            super.addData(data);
            if (isSelectedList) {
                binding.add.setEnabled(getData().size() > 0);
            }
        }

        @Override
        public void remove(@NonNull TopicBean data) {
            super.remove(data);
            if (isSelectedList) {
                binding.add.setEnabled(getData().size() > 0);
            }
        }

        /**
         * Appends " x" to whatever text the box holds, so it depends on convert having just set "#
         * topic"; for example, "# cat" becomes "# cat x" when selected.
         */
        private void changeTextColor(TopicBean topic, CheckBox box) {
            box.setTextColor(topic.isSelected ? selectedTextColor : unSelectedColor);
            box.setText(box.getText() + (topic.isSelected ? " x" : ""));
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, TopicBean topicBean) {
            CheckBox box = holder.getView(R.id.topic);
            box.setText("# " + topicBean.topic);
            box.setSelected(topicBean.isSelected);
            changeTextColor(topicBean, box);
            // The same listener goes on the row and on the checkbox, so a tap anywhere on the item
            // toggles it.
            View.OnClickListener listener = v -> select(topicBean, box);
            holder.itemView.setOnClickListener(listener);
            holder.getView(R.id.topic).setOnClickListener(listener);
        }

        /**
         * In the selected list, a tap removes the topic, clears its flag and syncs the other
         * lists; in the other lists, it toggles through selectTopic.
         */
        private void select(TopicBean topicBean, CheckBox box) {
            if (isSelectedList) {
                int position = getItemPosition(topicBean);
                remove(topicBean);
                notifyItemRemoved(position);
                notifyDataSetChanged();
                topicBean.isSelected = false;
                notifyOtherList(topicBean);
                selectedCount--;
            } else {
                selectTopic(topicBean, box);
            }
        }
    }

    /**
     * Static variant that shows every item in the selected color with a trailing " x" and removes
     * an item on tap, without touching the dialog's counter or other lists.
     */
    public static class TopicAdapter2 extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
        public TopicAdapter2() {
            super(R.layout.item_topic2);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, TopicBean topicBean) {
            CheckBox box = holder.getView(R.id.topic);
            box.setText("# " + topicBean.topic + " x");
            box.setSelected(topicBean.isSelected);
            box.setTextColor(selectedTextColor);
            holder.itemView.setOnClickListener(v -> unSelect(topicBean));
            holder.getView(R.id.topic).setOnClickListener(v -> unSelect(topicBean));
        }

        private void unSelect(TopicBean topicBean) {
            int position = getItemPosition(topicBean);
            remove(topicBean);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Inner class so that its callbacks can update the dialog's adapters and fields directly; each
     * request is bound to the dialog through autoDispose.
     */
    public class TopicPresenter extends BasePresenter<IModel> {
        public Retrofit retrofit;

        public TopicPresenter() {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }

        private void getRecommendTopic() {
            RecommendTopicRequest request = new RecommendTopicRequest();
            retrofit.create(ApiInterface.class).recommendTopic(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(TopicDialog.this))
                    .subscribe(new BaseIoObserver<TopicResponse>() {
                        @Override
                        public void onSuccess(TopicResponse topicResponse) {
                            // A null or empty response leaves any earlier recommendations in
                            // place.
                            List<TopicBean> list = convertToTopicBean(topicResponse, false);
                            if (list == null) {
                                return;
                            }
                            // Caching the list lets a cleared search box redisplay it later
                            // without another request.
                            recommendTopics = list;
                            initRecommendTopic(false);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d(TAG, "get recommend topic failed, code ==> " + code + ", msg ==> " + msg);
                        }
                    });
        }

        public void searchTopic(String topic) {
            TopicSearchRequest request = new TopicSearchRequest();
            request.topic = topic;
            retrofit.create(ApiInterface.class)
                    .searchTopic(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(TopicDialog.this))
                    .subscribe(new BaseIoObserver<TopicResponse>() {
                        @Override
                        public void onSuccess(TopicResponse topicResponse) {
                            List<TopicBean> searchTopicBeans = convertToTopicBean(topicResponse, false);
                            if (searchTopicBeans == null) {
                                return;
                            }
                            // A reply that arrives after the box was cleared is dropped, so it
                            // cannot overwrite the restored recommendations.
                            if (binding.search.length() <= 0) {
                                return;
                            }
                            // Marks results that are already chosen, matched by topic text, before
                            // they are displayed.
                            List<TopicBean> selectedList = selectedAdapter.getData();
                            for (TopicBean topicBean : selectedList) {
                                int index = searchTopicBeans.indexOf(topicBean);
                                if (index != -1) {
                                    TopicBean selectedTopic = searchTopicBeans.get(index);
                                    selectedTopic.isSelected = true;
                                }
                            }
                            // Results replace the recommendation adapter's contents, while
                            // recommendTopics keeps the fetched set for later.
                            recommendAdapter.setList(searchTopicBeans);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d(TAG, "search topic failed, code ==> " + code + ", msg ==> " + msg);
                        }
                    });
        }
    }
}
