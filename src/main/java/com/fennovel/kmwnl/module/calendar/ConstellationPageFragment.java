/*
 * Shows one constellation fortune page and collects the user's name, sex and birth date to unlock
 * a personal reading. newInstance puts the serialized Fortunes in the arguments under "arg_data"
 * and stores the owning tab fragment in a static field. onActivityCreated later fills the content
 * and summary lists from those arguments. Clicking the complete button validates the input, then
 * either shows a reward video first or saves the user info at once; both paths end in loadFortune,
 * which maps the birth date to a zodiac key, fetches data and calls onHiddenChanged(false) on the
 * tab fragment. The preference key sp_key_Almanac_time_YUNSHI_monthDay chooses between the two
 * paths and is removed once an ad is shown.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.adapter.ConstellationContentAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.ConstellationSummaryAdapter;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.constellation.ConstellationTabFragment;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.base.http.BaseResponse;
import com.dorromex.baselib.recycler.BaseAdapter;

import lib.common.ad.reward.RewardAdShower;
import com.common.base.log.LogUtil;
import lib.common.base.util.DisplayUtil;
import common.util.base.collection.CollectionHelper;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdStrategy;
import ads.core.slot.EmptyAdListener;
import modules.app.core.model.DateInfo;
import lib.wnl.app.net.ApiManager;
import lib.common.support.prefs.Prefs;
import lib.wnl.app.data.constellation.ConstellationManager;
import lib.wnl.app.util.track.TrackEvent;
import lib.wnl.app.util.track.AdTracker;
import lib.wnl.app.ui.picker.BirthdayPicker;

import ad.config.AdService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Handles clicks for both the complete button and the birth-date text; initView registers the
 * fragment as their listener.
 */
public class ConstellationPageFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_constellation_page;
    }
    /**
     * Shared by every instance of this fragment: each newInstance call overwrites it, so every
     * page refers to the tab fragment passed in last.
     */
    public static ConstellationTabFragment tabFragment;
    public static ConstellationTabFragment getTabFragment() {
        return tabFragment;
    }
    /**
     * The Fortunes object goes into the Bundle as a Serializable, and onActivityCreated reads it
     * back under the same "arg_data" key.
     */
    public static ConstellationPageFragment newInstance(ConstellationBean.Fortunes data,ConstellationTabFragment tabFragment) {
        ConstellationPageFragment.tabFragment = tabFragment;
        Bundle args = new Bundle();
        ConstellationPageFragment fragment = new ConstellationPageFragment();
        args.putSerializable("arg_data", data);

        fragment.setArguments(args);
        return fragment;
    }


    public RecyclerView constellationRecycler;
    public RecyclerView summaryRecycler;
    public TextView descText;
    public EditText nameInput;
    public TextView dateText;
    public RadioGroup sexGroup;
    public RelativeLayout userDataLayout;
    public LinearLayout userInfoLayout;
    public int sex = 1;//1:男 2:女
    public BirthdayPicker datePicker;
    /**
     * Parses text such as "1990年05月20" with the pattern yyyy年MM月dd, which sets the Calendar to May
     * 20, 1990 at midnight. If the text does not match, for example the placeholder shown before a
     * date is picked, the ParseException is only printed and the Calendar keeps the current date
     * and time.
     */
    public final Calendar parseDate(String date){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        try{
            calendar.setTime(sdf.parse(date));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return calendar;
    }
    public Button completeButton;

    /**
     * Static wrapper that lets the anonymous ad listener start the load on its owning fragment; it
     * does exactly what a direct loadFortune call does.
     */
    public static void requestFortune(ConstellationPageFragment fragment,String dateStr){
        fragment.loadFortune(dateStr);
    }
    /**
     * Derives the zodiac key from the parsed birth date and returns silently, with no request,
     * when ConstellationManager gives back an empty key.
     */
    public final void loadFortune(String dateStr){
        Calendar date = parseDate(dateStr);
        String key = ConstellationManager.getInstance().getConstellation(date);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The fetched bean is not used here. A response carrying data only triggers
        // onHiddenChanged(false) on the shared tab fragment, and a failure is only logged with the
        // throwable's message.
        ApiManager.getInstance()
                .getApi()
                .getConstellation(key)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ConstellationBean>>() {
                    @Override
                    public void accept(BaseResponse<ConstellationBean> constellationBeanBaseResponse) throws Throwable {
                        if (constellationBeanBaseResponse != null && constellationBeanBaseResponse.data != null) {
                            // Reads the static field, so the refresh goes to the tab fragment
                            // passed to the most recent newInstance.
                            getTabFragment().onHiddenChanged(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LogUtil.log("FetchConstellation", "Error: " + throwable.getMessage());
                    }
                });
    }
    /**
     * Picker selections only change the shown date text; nothing is saved until the complete
     * button is pressed.
     */
    public final void initDatePicker() {
        datePicker = new BirthdayPicker();
        datePicker.setOnSelectListener(new BirthdayPicker.OnSelectListener() {
            @Override
            public void onSelect(DateInfo data) {
                if (data != null) {
                    // 更新UI显示
                    dateText.setText(data.getDisplayText());
                }
            }
        });

        // Hides the input area only when a date is saved and the saved flag is the string "true";
        // no saved date, or any other flag value, keeps it visible.
        if(TextUtils.isEmpty(ConstellationManager.getInstance().getBirthday())){
            userDataLayout.setVisibility(View.VISIBLE);
        }else{
            if(ConstellationManager.getInstance().getSavedFlag().equals("true")){
                userDataLayout.setVisibility(View.GONE);
            }else{
                userDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reports the request, then builds a reward video config with a container as wide as the
     * screen and shows it over the host activity.
     */
    public final void showRewardVideoAd() {
        AdTracker.instance.track(AdPlatform.NULL, TrackEvent.REQUEST);
        RewardAdShower rewardLoader = new RewardAdShower();
        AdRequestConfig.Builder builder = new AdRequestConfig.Builder();
        builder.withContainer(DisplayUtil.createAdContainer(getContext(), DisplayUtil.getScreenWidth(getContext())));
        builder.withPlaceId("null");
        builder.withStrategy(AdStrategy.REWARDVIDEOAD);
        builder.withListener(new EmptyAdListener() {
            @Override
            public void onClick(AdPlatform adPlatform) {
                AdTracker.instance.track(adPlatform, TrackEvent.CLICK);
            }

            // Saving and fetching happen only when the ad is closed, using the same steps as the
            // non-ad branch in onClick. The name and date are read at close time, while sex keeps
            // the value set when the button was pressed.
            @Override
            public void onDismiss(AdPlatform adPlatform, boolean click) {
                AdTracker.instance.track(adPlatform, TrackEvent.CLOSECLICK);
                //获取到查看后存储
                saveAndRequestFortune();
            }

            // An ad error logs and reports, then saves and loads as onDismiss does. The key stays,
            // so the next press tries the video again.
            @Override
            public void onFail(AdPlatform adPlatform, String code, String msg, String errorJson, boolean isCallback) {
                LogUtil.log("errorJson" + errorJson);
                AdTracker.instance.track(adPlatform, TrackEvent.ERROR);
                saveAndRequestFortune();
            }

            @Override
            public void onRender(View view, AdPlatform adPlatform, String jsonStr) {

            }

            // Removing this key makes the ad condition in initView and onClick false from then on,
            // so later presses go straight to saving and loading.
            @Override
            public void onSuccess(AdPlatform adPlatform) {
                //激励广告展示后移除标记，之后直接展示数据
                Prefs.remove("sp_key_Almanac_time_YUNSHI_monthDay");
                AdTracker.instance.track(adPlatform, TrackEvent.SHOW);
            }

            @Override
            public void onStart(String placeId) {

            }

            @Override
            public void onWaterfallDone(boolean success, String placeID, String platformID, String msg) {

            }
        });
        AdRequestConfig config = builder.build();
        rewardLoader.show(getActivity(),config);
    }

    /**
     * Replaces the stored profile with the form's name, sex and date, then requests the fortune
     * for that date. Used when the reward video closes or fails.
     */
    private void saveAndRequestFortune() {
        ConstellationManager.getInstance().clear();
        ConstellationManager.getInstance().save(nameInput.getText().toString(), sex, dateText.getText().toString());
        requestFortune(this,dateText.getText().toString());
    }

    /**
     * Finds the views and wires click handling for the button and the date text, then sets the
     * button label and the user-info visibility from stored state.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        completeButton = (Button) rootView.findViewById(R.id.btn_complete);
        sexGroup = (RadioGroup)rootView.findViewById(R.id.rg_sex);
        RadioButton radioMan = (RadioButton)rootView.findViewById(R.id.rb_man);
        RadioButton radioWoman = (RadioButton)rootView.findViewById(R.id.rb_woman);
        nameInput = (EditText) rootView.findViewById(R.id.et_user_name);
        dateText = (TextView) rootView.findViewById(R.id.tv_select_date);
        LinearLayout linearEdit = (LinearLayout) rootView.findViewById(R.id.linear_edit);
        constellationRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_constellation);
        summaryRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_summary);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        userDataLayout = (RelativeLayout) rootView.findViewById(R.id.llUserData);
        userInfoLayout = (LinearLayout) rootView.findViewById(R.id.rel_user_info);

        completeButton.setOnClickListener(this);
        dateText.setOnClickListener(this);

        // Must run after userDataLayout and dateText are found, because initDatePicker sets the
        // first one's visibility and its listener writes to the second.
        initDatePicker(); // 初始化DatePicker

        // Same test as in onClick: the button asks for a video only when the ad place exists and
        // the preference key is still present.
        if (AdService.getInstance().getAdPlace("null")!=null&&Prefs.contains("sp_key_Almanac_time_YUNSHI_monthDay"))// 激励广告是否开启
        {
            completeButton.setText("看视频解锁今日专属运势");
        }else{
            completeButton.setText("立即查看专属运势");
        }

        // Unlike initDatePicker, this looks only at the saved flag, so a flag of "true" hides
        // userInfoLayout even when no date is stored.
        if(ConstellationManager.getInstance().getSavedFlag().equals("true")){
            userInfoLayout.setVisibility(View.GONE);
        }else{
            userInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            ConstellationBean.Fortunes fortune = (ConstellationBean.Fortunes) getArguments().getSerializable("arg_data");
            if(fortune != null){
                constellationRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                BaseAdapter constellationContentAdapter = new ConstellationContentAdapter();
                constellationRecycler.setAdapter(constellationContentAdapter);
                List<ConstellationBean.Detail> detailList = fortune.getDetailList();

                // Builds one ContentItem per detail and offers the summary list only to the first
                // one. Four details give items at positions 0 to 3, and the content holder styles
                // each item by its position.
                List<ConstellationContentAdapter.ContentItem> contentItemList = new ArrayList<>();
                if (!CollectionHelper.isEmpty(detailList)) {
                    for (int i = 0; i < detailList.size(); i++) {
                        ConstellationContentAdapter.ContentItem contentItem = new ConstellationContentAdapter.ContentItem();
                        if (i == 0) {
                            contentItem.setSummaryList(fortune.getSummaryList());
                        }
                        contentItem.setDetail(detailList.get(i));
                        contentItemList.add(contentItem);
                    }
                }

                constellationContentAdapter.setData(contentItemList);

                // The grid shows at most the first four summaries, one column each: five summaries
                // give four columns, two give two. An empty list would mean a span count of zero,
                // which GridLayoutManager rejects; the empty catch swallows that error.
                List<ConstellationBean.Summary> summaryList = new ArrayList<>();
                summaryList = fortune.getSummaryList();
                ConstellationSummaryAdapter summaryAdapter = new ConstellationSummaryAdapter();
                if (fortune.getSummaryList().size() > 4) {
                    summaryList = fortune.getSummaryList().subList(0, 4);
                }
                try{
                    summaryRecycler.setLayoutManager(new GridLayoutManager(getContext(), summaryList.size()));
                }catch (Exception e){}
                summaryRecycler.setAdapter(summaryAdapter);
                summaryAdapter.setData(summaryList);

                if (!CollectionHelper.isEmpty(detailList)) {
                    descText.setText(detailList.get(0).getDesc());
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_complete) {
            //查看运势
            if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
                Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_LONG).show();
                return;
            }
            // The date text still holding the placeholder "请输入您的生辰" means no date was picked.
            if(dateText.getText().toString().trim().equals("请输入您的生辰")){
                Toast.makeText(getContext(), "请选择生辰", Toast.LENGTH_LONG).show();
                return;
            }
            //序号 1为男（默认）2为女
            if (sexGroup.getCheckedRadioButtonId() == R.id.rb_man) {
                sex = 1;
            } else if (sexGroup.getCheckedRadioButtonId() == R.id.rb_woman) {
                sex = 2;
            }

            // When the ad is available, saving and loading wait for onDismiss in showRewardVideoAd.
            // Otherwise the stored info is cleared and replaced, and the fortune is loaded at
            // once.
            if (AdService.getInstance().getAdPlace("null")!=null&&Prefs.contains("sp_key_Almanac_time_YUNSHI_monthDay")){// 激励广告是否开启
               //开启激励广告
                showRewardVideoAd();
            }else{
                ConstellationManager.getInstance().clear();
                ConstellationManager.getInstance().save(nameInput.getText().toString(), sex, dateText.getText().toString());
                loadFortune(dateText.getText().toString());
            }
        }else if(id == R.id.tv_select_date){
            // 显示日期选择器
            if (datePicker != null) {
                // Opens the picker at the date currently shown, or at today when the text is still
                // the placeholder and fails to parse.
                Calendar shownDate = parseDate(dateText.getText().toString().trim());
                datePicker.show(getActivity(),shownDate);
            }
        }
    }
}
