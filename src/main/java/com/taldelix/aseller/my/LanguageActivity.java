/*
 * Lets the user pick the app language from three rows: follow the system, English, or simplified
 * Chinese. The saved choice is read from UserInfo to place the check mark, and a tap on a row
 * moves the mark and records a pending choice. Saving writes the choice to UserInfo, sets the
 * matching locale on the resources configuration and restarts the main screen in a new task.
 */
package com.taldelix.aseller.my;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.MainActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.UserInfo;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    /**
     * Stays null until a row is tapped; it then holds one of "system", "en" or "zh_simple".
     */
    private String setLanguage;
    public ImageView ivCheck0;
    public ImageView ivCheck1;
    public ImageView ivCheck2;
    private CardView cvSave;
    private ViewGroup vg0;
    private ViewGroup vg1;
    private ViewGroup vg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_activity);

        cvSave = (CardView)findViewById(R.id.cv_save);
        vg0 = (ViewGroup)findViewById(R.id.vg0);
        vg1 = (ViewGroup)findViewById(R.id.vg1);
        vg2 = (ViewGroup)findViewById(R.id.vg2);
        ivCheck0 = (ImageView)findViewById(R.id.iv_checked0);
        ivCheck1 = (ImageView)findViewById(R.id.iv_checked1);
        ivCheck2 = (ImageView)findViewById(R.id.iv_checked2);

        cvSave.setOnClickListener(this::onClick);
        vg0.setOnClickListener(this::onClick);
        vg1.setOnClickListener(this::onClick);
        vg2.setOnClickListener(this::onClick);

        initSetting();
    }

    private void initSetting() {
        String setValue = UserInfo.getAppLanguage();
        // A stored value other than the three known keys leaves all three check marks as the
        // layout set them.
        if (setValue.equals("system")) {
            ivCheck0.setVisibility(View.VISIBLE);
        } else if (setValue.equals("en")) {
            ivCheck1.setVisibility(View.VISIBLE);
        } else if (setValue.equals("zh_simple")) {
            ivCheck2.setVisibility(View.VISIBLE);
        }
    }

    private void onClick(View v) {
        if (v == cvSave) {
            saveSettingLanguage();
        } else {
            // All marks are cleared first so at most one row shows as checked after a tap.
            ivCheck0.setVisibility(View.INVISIBLE);
            ivCheck1.setVisibility(View.INVISIBLE);
            ivCheck2.setVisibility(View.INVISIBLE);

            if (v == vg0) {
                ivCheck0.setVisibility(View.VISIBLE);
                setLanguage = "system";
            } else if (v == vg1) {
                ivCheck1.setVisibility(View.VISIBLE);
                setLanguage = "en";
            } else if (v == vg2) {
                ivCheck2.setVisibility(View.VISIBLE);
                setLanguage = "zh_simple";
            }
        }
    }

    private void saveSettingLanguage() {
        // Saving with no row tapped, or with the value already stored, only closes the screen and
        // leaves the configuration untouched.
        if (setLanguage == null || setLanguage.equals(UserInfo.getAppLanguage())) {
            this.finish();
            return;
        }
        UserInfo.setAppLanguage(setLanguage);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (setLanguage.equals("zh_simple")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else if (setLanguage.equals("en")) {
            config.locale = Locale.ENGLISH;
        } else { //system
            // Any value other than the two named keys, which here can only be "system", takes
            // Locale.getDefault().
            config.locale = Locale.getDefault();
        }
        resources.updateConfiguration(config, dm);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK drops the current task, this screen included, so the main
        // screen is rebuilt from scratch under the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
