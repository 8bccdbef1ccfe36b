/*
 * Drives the add-mask screen: it validates the form fields on the activity, keeps the chosen
 * categories, area code and avatar, and talks to MaskAddModel, which calls back into the success,
 * error and failure methods at the bottom. Saving runs as a chain: clickSaveMask validates and
 * shows the terms dialog, and agreeing calls uploadAndSaveMask, which first uploads a newly picked
 * avatar. The upload success stores the returned link and calls uploadAndSaveMask again, which
 * then sends the add request. Add success shows a completion dialog whose OK reloads the user's
 * mask info, posts an AddMaskSuccess event and finishes the activity.
 */
package com.taldelix.aseller.moment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MaskAddPresenter {

    private MaskAddActivity activity;
    private MaskAddModel model;
    private ByteArrayOutputStream tmpImgStream;
    /**
     * Raw list of the category maps chosen in the popup; their "describe" values are shown in
     * tvCategories and their "id" values are sent on save.
     */
    private ArrayList selectedCategories = new ArrayList();
    /**
     * Server URL of the uploaded avatar; empty means the current bitmap has not been uploaded yet.
     */
    private String avatarLink = "";
    /**
     * Bitmap picked for the avatar, kept untyped for the model's upload call.
     */
    private Object fileAvatar;
    private PopupSingleSelectorView singleSelectorView;
    private AlertDialog tipDialog;

    public MaskAddPresenter(MaskAddActivity activity) {
        this.activity = activity;
        model = new MaskAddModel(this);
    }

    public void selectedAvatarFile(Bitmap bitmap) {
        // Clearing the link means the next save uploads this new bitmap instead of reusing the URL
        // from an earlier upload.
        fileAvatar = bitmap;
        avatarLink = "";
        activity.ivAvatar.setImageBitmap(bitmap);
    }

    public void clickSendVerifyCode() {
        String phoneNumber = activity.etPhoneNumber.getText().toString();
        // Only emptiness is checked here; the area code text shown in rtvArea is sent along with
        // the number.
        if (phoneNumber.length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
            return;
        } else {
            activity.showLoading();
            model.doSendVerifyCode(phoneNumber, activity.rtvArea.getText().toString());
        }
    }

    public void clickCategory() {
        PopupMultipleSelectorView pmsv = new PopupMultipleSelectorView(activity);
        pmsv.setMin(0);
        // The popup allows between zero and two categories.
        pmsv.setMax(2);
        pmsv.setDataList(activity.getResources().getString(R.string.ChooseCategory), UserInfo.getCategories(), "describe", 1);
        pmsv.setSelectedDataList(selectedCategories);
        pmsv.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // The selection is replaced by the popup's list, which was seeded with the
                // previous selection above.
                selectedCategories = pmsv.getSelectedDataList();
                String category = "";
                if (selectedCategories.size() != 0) {
                    activity.tvClear.setVisibility(View.VISIBLE);
                    for (Object item : selectedCategories) {
                        Map info = (Map) item;
                        String value = ObjectUtil.getString(info, "describe");
                        // Each value is prefixed with a comma and space, and substring(1) drops
                        // only the first comma, so picking A then B gives ", A, B" and then " A,
                        // B".
                        category = category + ", " + value;
                    }
                    category = category.substring(1);
                    activity.tvCategories.setText(category);
                } else {
                    activity.tvCategories.setText("");
                }
            }
        });
        pmsv.showOnScreenCenter(activity);
    }

    public void clickClearCategories() {
        selectedCategories.clear();
        activity.tvCategories.setText("");
        activity.tvClear.setVisibility(View.GONE);
    }

    public void clickAreaCode() {
        // Created on the first tap and reused, so the area code list is loaded once and later taps
        // reopen the same popup.
        if (singleSelectorView == null) {
            singleSelectorView = PopupSingleSelectorView.newInstance(activity, "", GetterUtil.getAreaCodeList(activity), "text", 0);
            singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object item) {
                    Map newInfo = (Map) item;
                    // Only the item's "code" value is kept, as the area text later sent with the
                    // SMS and save requests.
                    activity.rtvArea.setText(ObjectUtil.getString(newInfo, "code"));
                    return true;
                }
            });
        }
        singleSelectorView.showOnScreenCenter(activity);
    }

    //显示服务条款，隐私政策
    public void showAgreeView() {
        // Built once and reused; it is not cancelable, so only the buttons inside the layout close
        // it.
        if (tipDialog == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            // Inflated without a parent because the dialog supplies the container.
            View informationView = layoutInflater.inflate(R.layout.seller_level_tip, null);
            TextView tvService = informationView.findViewById(R.id.tv_service);
            tvService.setOnClickListener(this::showService);
            TextView tvPrivacy = informationView.findViewById(R.id.tv_privacy);
            tvPrivacy.setOnClickListener(this::showPrivacy);
            TextView tvNot = informationView.findViewById(R.id.tv_not);
            tvNot.setOnClickListener(this::clickNot);
            TextView tvAgree = informationView.findViewById(R.id.tv_agree);
            tvAgree.setOnClickListener(this::clickAgree);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(informationView);
            builder.setCancelable(false);
            tipDialog = builder.show();
        } else {
            tipDialog.show();
        }
    }

    private void showService(View view) {
        // Opens the in-app web page, passing the title and address as the Title and URL extras.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("Title", activity.getResources().getString(R.string.CommunityTermsOfService));
        intent.putExtra("URL", "https://www.mask-portal.example/doc/terms.html");
        activity.startActivity(intent);
    }

    private void showPrivacy(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("Title", activity.getResources().getString(R.string.CommunityPrivacyAgreement));
        intent.putExtra("URL", "https://www.mask-portal.example/doc/privacy.html");
        activity.startActivity(intent);
    }

    private void clickNot(View view) {
        tipDialog.dismiss();
    }

    private void clickAgree(View view) {
        // The dialog is dismissed before loading is shown; the loading state then lasts through
        // the upload and add requests.
        tipDialog.dismiss();
        activity.showLoading();
        uploadAndSaveMask();
    }

    public void clickSaveMask() {
        // Checks run in order and stop at the first failure: nickname present, nickname at most 20
        // characters, phone present, verification code present; a 21-character nickname, for
        // example, shows UsernameTooLong and nothing is sent.
        if (activity.etNickname.getText().toString().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterUsername));
            return;
        }
        if (activity.etNickname.getText().toString().length() > 20) {
            activity.showMessage(activity.getResources().getString(R.string.UsernameTooLong));
            return;
        }
        if (activity.etPhoneNumber.getText().toString().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
            return;
        }
        if (activity.etVerifyCode.getText().toString().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterVerifyCode));
            return;
        }
        //显示服务协议验证协议
        showAgreeView();
    }

    private void uploadAndSaveMask() {
        // An upload is needed only when a bitmap was picked and no link is stored for it; after
        // the upload succeeds avatarLink is set, so the second pass through here takes the else
        // branch.
        if (fileAvatar != null && avatarLink.length() == 0) {
            model.doUploadFile(fileAvatar);
        } else {
            // Gender is turned into a string, the switch becomes "1" or "-1", category ids are
            // joined with commas, and the last two arguments, www and license, are sent empty.
            model.doAddMask(activity.etPhoneNumber.getText().toString(), activity.etVerifyCode.getText().toString(),
                    "" + activity.gender, activity.swhDisplay.isChecked() ? "1" : "-1",
                    ObjectUtil.joinValues(selectedCategories, "id", ","),
                    activity.etNickname.getText().toString(), avatarLink, activity.rtvArea.getText().toString(), "", "");
        }
    }

    //显示完成提示框
    private void showCompleteDialog() {
        // Uses the platform AlertDialog; it cannot be cancelled, so the info refresh starts only
        // from the OK button.
        new android.app.AlertDialog.Builder(activity)
                .setTitle(R.string.Completed)
                .setCancelable(false)
                .setMessage(R.string.AddMaskFinishTip)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fetchMaskInfo();
                    }
                }).show();
    }

    //获取最新我的信息
    private void fetchMaskInfo() {
        activity.showLoading();
        MyMask.requestMaskInfo(new MyMask.RequestMaskInfoCallbackListener() {
            @Override
            public void maskCallback(Map data, String msg, Exception ex) {
                // Results are applied on the UI thread because they update views and may finish
                // the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null exception is checked before the data; only a non-null data
                        // map posts the event, hides loading and closes the screen.
                        if (ex != null) {
                            activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                        } else if (data == null) {
                            activity.showMessage(msg);
                        } else {
                            // Subscribers to the default EventBus receive "AddMaskSuccess" with
                            // empty extra fields.
                            EventBus.getDefault().post(new MessageEvent("AddMaskSuccess", "", ""));
                            activity.hideLoading();
                            activity.finish();
                        }
                    }
                });
            }
        });
    }

    public void completeCreate() {
    }

    private void closeImg() {
        // Closes and drops the held stream if there is one; a failing close is ignored.
        if (tmpImgStream != null) {
            try {
                tmpImgStream.close();
                tmpImgStream = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * The model's callbacks land here; each view update is wrapped in runOnUiThread.
     */
    public void sendVerifyCodeSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.startVerifyTimer();
            }
        });
    }

    public void sendVerifyCodeError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message shown is the msg field of the error response the model stored just
                // before calling here.
                activity.showMessage(model.sendVerifyCode_msg());
            }
        });
    }

    public void sendVerifyCodeFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void addMaskSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                showCompleteDialog();
            }
        });
    }

    public void addMaskError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.addMask_msg());
            }
        });
    }

    public void addMaskFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void uploadFileSuccess() {
        // Reads file_url from the upload response's data map; with avatarLink now set,
        // uploadAndSaveMask sends the add request instead of uploading again.
        avatarLink = ObjectUtil.getString(model.uploadFile_data(), "file_url");
        closeImg();
        uploadAndSaveMask();
    }

    public void uploadFileError() {
        // The stream is closed before the error message is posted, as on the failure path below.
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.uploadFile_msg());
            }
        });
    }

    public void uploadFileFailure() {
        closeImg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


}
