/*
 * Collects a name, sex and birthday and uses them to open the personal fortune view. The open
 * button checks the name and birthday text and reads the sex from the radio group. It then either
 * saves the profile and fetches the constellation at once, or first shows a reward video whose
 * dismiss callback runs that same save-and-fetch pair. fetchConstellation maps the birthday text
 * to a constellation name through ConstellationManager, requests it off the main thread and closes
 * the screen when data comes back. When the screen is launched with type "edit", the fields are
 * filled from the saved profile before any input.
 */
package com.fennovel.kmwnl.module.constellation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fuqi.wnl.R;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.baselib.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ad.config.AdService;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdStrategy;
import ads.core.slot.EmptyAdListener;

import lib.common.ad.reward.RewardAdShower;
import com.common.base.log.LogUtil;
import lib.common.base.util.DisplayUtil;
import modules.app.core.model.DateInfo;
import lib.common.support.prefs.Prefs;
import lib.wnl.app.data.constellation.ConstellationManager;
import lib.wnl.app.net.ApiManager;
import lib.wnl.app.util.track.AdTracker;
import lib.wnl.app.util.track.TrackEvent;
import lib.wnl.app.ui.picker.BirthdayPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *     desc   : 开启我的专属设置页面
 * </pre>
 */
public class OpenConstellationActivity extends BaseActivity {
    public ImageView backImage;
    public EditText nameEdit;
    public RadioButton manRadio, womanRadio;
    public TextView birthText;
    public BirthdayPicker picker;
    public Button openButton;
    public RadioGroup sexGroup;
    /**
     * Intent extra read in onCreate; initEditState compares it against "edit", and every other
     * value, null included, gives the fresh-open state.
     */
    public String type;
    /**
     * 1 for man, 2 for woman. It is set from the radio group on each open click and read by both
     * save calls, including the one in the reward video's dismiss callback.
     */
    public int sex = 1;

    /**
     * Returns without a request when no constellation name can be derived, which leaves the screen
     * open. The result is observed on the main thread, so finish() runs there.
     */
    public final void fetchConstellation(String birthday) {
        Calendar calendar = parseDate(birthday);
        String name = ConstellationManager.getInstance().getConstellation(calendar);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ApiManager.getInstance().getApi().getConstellation(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The screen closes only when the response carries data; a null body or an
                    // error (which is only logged) leaves it open so the user can tap again.
                    if (response != null && response.data != null) {
                        finish();
                    }
                }, throwable -> LogUtil.log("FetchConstellation", "Error: " + throwable.getMessage()));
    }

    /**
     * Parses text such as "2000年01月15日". The pattern reads year, month and day, and
     * DateFormat.parse(String) ignores any text after the day. Text that does not match, like the
     * placeholder prompt, leaves the calendar at the current time instead of raising an error.
     */
    public final Calendar parseDate(String birthday) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        try {
            Date date = sdf.parse(birthday);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_constellation);
        // Null when the extra is absent.
        type = getIntent().getStringExtra("type");
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)//状态栏颜色透明度
                .init();
        // Views must be bound before initEditState, which writes into them.
        bindViews();
        initEditState();
    }

    public final void bindViews() {
        backImage = findViewById(R.id.img_back);
        nameEdit = findViewById(R.id.edtName);
        manRadio = findViewById(R.id.rb_man);
        womanRadio = findViewById(R.id.rb_woman);
        birthText = findViewById(R.id.tvMasther);
        openButton = findViewById(R.id.btnOpen);
        sexGroup = findViewById(R.id.rg_sex);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picker writes its choice back into birthText, which then serves as the source of the
        // birthday for the check, the save and the fetch.
        picker = new BirthdayPicker();
        picker.setOnSelectListener(new BirthdayPicker.OnSelectListener() {
            @Override
            public void onSelect(DateInfo info) {
                if (info != null) {
                    birthText.setText(info.getDisplayText());
                }
            }
        });
        birthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picker != null) {
                    // Seeds the picker from the current text. While the placeholder is shown the
                    // parse fails, so the picker opens at today's date.
                    String birthday = birthText.getText().toString().trim();
                    Calendar calendar = parseBirthday(OpenConstellationActivity.this, birthday);
                    picker.show(OpenConstellationActivity.this, calendar);
                }
            }
        });
//        开启方法
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(OpenConstellationActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
                    return;
                }
                String birth = birthText.getText().toString().trim();
                // Text still equal to the prompt means no birthday has been picked yet.
                if (birth.equals("请输入您的生辰")) {
                    Toast.makeText(OpenConstellationActivity.this, "请选择生辰", Toast.LENGTH_LONG).show();
                    return;
                }
                // If neither button is checked, sex keeps its previous value, which starts at 1.
                if (sexGroup.getCheckedRadioButtonId() == R.id.rb_man) {
                    sex = 1;
                } else if (sexGroup.getCheckedRadioButtonId() == R.id.rb_woman) {
                    sex = 2;
                }

                // Goes straight to save-and-fetch when the reward place lookup returns null or the
                // stored flag is false. The video path runs only when the place exists and the
                // flag is true; onSuccess in loadRewardVideo sets that flag to true.
                if (AdService.getInstance().getAdPlace("null") == null || Prefs.getBoolean("sp_key_Almanac_time_YUNSHI_monthDay", false) == false) {
                    // Clearing first replaces any earlier profile. The stored name is the
                    // untrimmed field text, even though the check above trimmed it.
                    ConstellationManager.getInstance().clear();
                    ConstellationManager.getInstance().save(nameEdit.getText().toString(), sex, birthText.getText().toString());
                    fetchConstellation(birthText.getText().toString());
                    return;
                }

                showRewardVideo(OpenConstellationActivity.this);

            }
        });
    }


    /**
     * Builds and shows a reward video ad. onFail only logs and tracks; the profile is saved and
     * the constellation fetched from onDismiss.
     */
    public final void loadRewardVideo() {

        AdTracker.instance.track(AdPlatform.NULL, TrackEvent.REQUEST);

        final RewardAdShower rewardAd = new RewardAdShower();
        // The width passed is the screen height converted from px to dip.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .withWidth(DisplayUtil.px2dip(this, DisplayUtil.getScreenHeight(this)))
                .withPlaceId("null")
                .withStrategy(AdStrategy.REWARDVIDEOAD)
                .withListener(new EmptyAdListener() {

                    @Override
                    public void onRender(View adView, AdPlatform adPlatform, String jsonStr) {
                    }

                    @Override
                    public void onSuccess(AdPlatform adPlatform) {
                        // Records a shown reward ad in Prefs; the open button reads this same flag
                        // when it chooses the video path.
                        Prefs.putBoolean("sp_key_Almanac_time_YUNSHI_monthDay", true);
                        AdTracker.instance.track(adPlatform, TrackEvent.SHOW);
                    }

                    @Override
                    public void onFail(AdPlatform adPlatform, String adErrorCode, String adErrorMsg, String errorJson, boolean isCallback) {
                        LogUtil.log("errorJson" + errorJson);
                        AdTracker.instance.track(adPlatform, TrackEvent.ERROR);
                    }


                    @Override
                    public void onDismiss(AdPlatform adPlatform, boolean click) {
                        // Runs on every dismiss whatever the click argument is, so both paths
                        // store the same profile and fetch the same way.
                        AdTracker.instance.track(adPlatform, TrackEvent.CLOSECLICK);
                        /**到结果页*/
                        ConstellationManager.getInstance().clear();
                        ConstellationManager.getInstance().save(nameEdit.getText().toString(), sex, birthText.getText().toString());
                        fetchConstellation(birthText.getText().toString());
                    }

                    @Override
                    public void onWaterfallDone(boolean success, String placeId, String adSource, String loadInfo) {
                    }

                    @Override
                    public void onClick(AdPlatform adPlatform) {
                        AdTracker.instance.track(adPlatform, TrackEvent.CLICK);
                    }
                })
                .build();
        rewardAd.show(this, config);
    }

    /**
     * Static pass-through to loadRewardVideo, called from the open button's listener.
     */
    public static void showRewardVideo(OpenConstellationActivity activity) {
        activity.loadRewardVideo();
    }

    /**
     * Returns the picker created in bindViews, which is null before bindViews runs.
     */
    public static BirthdayPicker getPicker(OpenConstellationActivity activity) {
        return activity.picker;
    }

    /**
     * Static pass-through to parseDate, called from the birthday click listener.
     */
    public static Calendar parseBirthday(OpenConstellationActivity activity, String birthdayText) {
        return activity.parseDate(birthdayText);
    }

    public static void fetchConstellationFor(OpenConstellationActivity activity, String birthday) {
        activity.fetchConstellation(birthday);
    }

    /**
     * In edit mode, relabels the button and fills in the name, sex and birthday from
     * ConstellationManager; otherwise it only sets the open label.
     */
    public final void initEditState() {
        if ("edit".equals(type)) {
            openButton.setText("保存");
            /**获取姓名*/
            String name = ConstellationManager.getInstance().getName();
            if (!TextUtils.isEmpty(name)) {
                nameEdit.setText(name);
            }
            /**获取姓别*/
            int sex = ConstellationManager.getInstance().getSex();
            if (sex == 2) {
                womanRadio.setChecked(true);
            } else {
                manRadio.setChecked(true);
            }
            /**获取生辰*/
            String birthday = ConstellationManager.getInstance().getBirthday();
            // Restores the saved birthday text, so the placeholder check passes without opening
            // the picker again.
            birthText.setText(birthday);
        } else {
            openButton.setText("开启我的专属运势");
        }
    }
}
