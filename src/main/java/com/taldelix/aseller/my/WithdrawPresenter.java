/*
 * Drives the withdrawal screen: it picks between the account form and the withdraw form from the
 * cached mask info, pages the withdrawal record list, and checks and confirms amounts. It also
 * turns WithdrawModel callbacks into UI updates. Requests go out through WithdrawModel, whose
 * callbacks return here, and the UI changes they cause are posted through activity.runOnUiThread.
 * loadingType, page, isEnd, isNetError and dataList hold the paging state: a record request is
 * sent only while loadingType is 0, and it goes back to 0 only when a record response, error or
 * failure arrives. After a withdrawal or an account update the mask info is requested again and
 * transView rebuilds the screen from it.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class WithdrawPresenter {
    private WithdrawActivity activity;
    private WithdrawModel model;
    private MyMask.RequestMaskInfoCallbackListener maskCallbackListener;

    private int loadingType = 0;//0不加载 1刷新 2更多
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * Records gathered across pages: a refresh clears it, a load-more appends to it, and the whole
     * list goes to reloadRecyclerView each time.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Last page loaded successfully; it is 0 before the first response, so a first loadMore asks
     * for page 1.
     */
    private int page = 0;

    public WithdrawPresenter(final WithdrawActivity withdrawActivity) {
        activity = withdrawActivity;
        model = new WithdrawModel(this);

        // Shared by the withdraw and account-update success paths: once MyMask reloads, an
        // exception shows NetworkError, a null info shows errorMsg, and otherwise loading is
        // hidden and the view rebuilt.
        maskCallbackListener = new MyMask.RequestMaskInfoCallbackListener() {
            @Override
            public void maskCallback(final Map info, final String errorMsg, final Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                        } else if (info == null) {
                            activity.showMessage(errorMsg);
                        } else {
                            activity.hideLoading();
                            transView();
                        }
                    }
                });
            }
        };
    }

    /**
     * transView reads activity fields such as vgUpdate, vgWithdraw and tvAccount, so this must run
     * after they are set.
     */
    public void completeCreate() {
        transView();
    }

    private void transView() {
        Map maskInfo = MyMask.getInfo();
        String bank = ObjectUtil.getString(maskInfo, "account_number");

        // With an empty account_number only the update form is shown and no records are requested.
        if (bank.length() == 0) {
            activity.vgUpdate.setVisibility(View.VISIBLE);
            activity.vgWithdraw.setVisibility(View.GONE);
        } else {
            activity.vgUpdate.setVisibility(View.GONE);
            activity.vgWithdraw.setVisibility(View.VISIBLE);

            // Every underscore in the WithdrawToAccount string is replaced by the account.
            activity.tvAccount.setText(activity.getString(R.string.WithdrawToAccount).replace("_", bank));

            refresh();
        }
    }


    public void refresh() {
        // The loadingType guard drops this call while any record request is pending, including one
        // started by loadMore.
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetWithdrawRecord(MyMask.getMaskId(), "1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // Example: after a refresh page is 1, so this asks for page 2. page only advances in
            // handleRetList, so after a failed request the same number is asked for again.
            int np = page + 1;
            model.doGetWithdrawRecord(MyMask.getMaskId(), "" + np);
        }
    }

    /**
     * Chooses a footer style and may start loading: the empty-list branch uses 5 and 4 for error
     * and end, the non-empty branch uses 3 and 1, and both use 2 while loading more.
     */
    public void onFooter() {
        if (dataList.size() == 0) { //首次加载
            if (isNetError) {
                activity.setFooterStyle(5);
            } else if (isEnd) {
                activity.setFooterStyle(4);
            } else {
                activity.setFooterStyle(2); //加载中
                loadMore();
            }
        } else {
            if (isNetError) {
                activity.setFooterStyle(3);
            } else if (isEnd) {
                activity.setFooterStyle(1);
            } else {
                activity.setFooterStyle(2); //加载中
                loadMore();
            }
        }
    }

    private void handleRetList(ArrayList retList) {
        isNetError = false;
        // A page with fewer than 10 rows marks the end, e.g. 7 rows sets isEnd, so onFooter stops
        // calling loadMore.
        isEnd = retList.size() < 10;

        if (loadingType == 1) { //刷新
            dataList.clear();
            page = 1;
        } else { //更多
            page++;
        }
        dataList.addAll(retList);

        // Cleared before the list is reloaded, so the next refresh or loadMore is accepted.
        loadingType = 0;
        activity.swipeRefreshLayout.setRefreshing(false);

        activity.reloadRecyclerView(dataList);
    }

    public void clickSave() {
        if (activity.etAccount.getText().toString().length() == 0) {
            activity.showMessage(activity.getString(R.string.UpdateWithdrawAccount));
        } else {
            activity.showLoading();
            // type is sent as 1 when CommonUtils.isChinese() is true and 3 otherwise; the outcome
            // arrives in updateWithdrawAccountSuccess, Error or Failure.
            model.doUpdateWithdrawAccount(MyMask.getMaskId(), activity.etAccount.getText().toString(), CommonUtils.isChinese() ? "1" : "3");
        }
    }

    public void clickSubmit() {
        // Example: an amount of 50 against a tvAvailable of 30 fails the second check, and 0 or
        // less fails the first; tvAvailable is filled from availableReward in
        // getWithdrawRecordSuccess.
        int amount = ObjectUtil.getInt(activity.etAmount.getText().toString());
        if (amount <= 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnterAnAmountGreaterThan0));
            return;
        }
        int canWithdraw = ObjectUtil.getInt(activity.tvAvailable.getText().toString());
        if (amount > canWithdraw) {
            activity.showMessage(activity.getString(R.string.UnableWithdrawMore));
            return;
        }

        // _1_ in the template becomes the amount and _2_ the account from the mask info.
        String message = activity.getString(R.string.ConfirmWithdrawFormater).replace("_1_", amount + "");
        String bank = ObjectUtil.getString(MyMask.getInfo(), "account_number");
        message = message.replace("_2_", bank);

        new AlertDialog.Builder(activity).setTitle(R.string.SureWithdraw).
                setMessage(message).setNegativeButton(R.string.GiveUp, null).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.showLoading();
                // Sends the field text as it reads when OK is pressed, not the amount parsed
                // above.
                model.doWithdraw(MyMask.getMaskId(), activity.etAmount.getText().toString());
            }
        }).show();
    }


    public void withdrawSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // Reloading the mask info lets maskCallbackListener rebuild the view; the refresh
                // is skipped if a record request is still pending.
                MyMask.requestMaskInfo(maskCallbackListener);
                refresh();
            }
        });
    }

    public void withdrawError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.withdraw_msg());
            }
        });
    }

    public void withdrawFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void updateWithdrawAccountSuccess() {
        // Not wrapped in runOnUiThread, because the UI work happens in maskCallbackListener, which
        // posts to the UI thread itself.
        MyMask.requestMaskInfo(maskCallbackListener);
    }

    public void updateWithdrawAccountError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updateWithdrawAccount_msg());
            }
        });
    }

    public void updateWithdrawAccountFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getWithdrawRecordSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // list holds this page's rows; num holds availableReward, which becomes the
                // balance that clickSubmit checks against.
                ArrayList list = ObjectUtil.getArrayList(model.getWithdrawRecord_data(), "list");
                handleRetList(list);
                Map svMap = ObjectUtil.getMap(model.getWithdrawRecord_data(), "num");
                activity.tvAvailable.setText(ObjectUtil.getIntString(svMap, "availableReward"));
            }
        });
    }

    public void getWithdrawRecordError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the guard and sets the error flag, so onFooter shows an error style
                // rather than loading again; page and dataList stay as they were.
                loadingType = 0;
                isNetError = true;
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
                activity.showMessage(model.getWithdrawRecord_msg());
            }
        });
    }

    public void getWithdrawRecordFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingType = 0;
                isNetError = true;
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
