/*
 * Drives the teammate dialog. It seeds a list of selected store ids from an existing teammate
 * record, or leaves it empty for a new invite, and redraws every store chip from the user's store
 * list whenever that list changes. Save and Remove become requests on TeammateDialogModel, which
 * reports back through the nine success, error and failure methods. On success these post an
 * "updateTeammates" event; each then shows a two-second message that either closes the activity or
 * resets its status. Whether teammateId is null decides add versus update, and whether Remove does
 * anything.
 */
package com.taldelix.aseller.my;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TeammateDialogPresenter {
    private TeammateDialogActivity activity;
    private TeammateDialogModel model;

    /**
     * Null means a new teammate is being invited; it is set only from the "user_sub_id" of the
     * passed record.
     */
    private String teammateId;
    /**
     * Store ids chosen for the teammate, in tap order; the chips are redrawn from this list, and
     * it is what Save sends.
     */
    private ArrayList<String> selectedIdList = new ArrayList<String>();

    public TeammateDialogPresenter(TeammateDialogActivity teammateDialogActivity, Map<String, Object> teammateInfo) {
        activity = teammateDialogActivity;
        model = new TeammateDialogModel(this);

        // With no record the dialog starts in add mode with nothing selected.
        if (teammateInfo != null) {
            teammateId = ObjectUtil.getString(teammateInfo, "user_sub_id");
            // Each "sub_seller" entry contributes its "seller_id", so an existing teammate's
            // stores appear already selected.
            for (Map map : (ArrayList<Map>) ObjectUtil.getArrayList(teammateInfo, "sub_seller")) {
                selectedIdList.add(ObjectUtil.getString(map, "seller_id"));
            }
        }

        // Draws into activity.vgStoreItems and tvChoose at once, so those views must already exist
        // when the presenter is built.
        loadStoreItems();
    }

    /**
     * Clears and rebuilds every chip instead of toggling one view, so the chips and the summary
     * text always follow selectedIdList.
     */
    private void loadStoreItems() {
        activity.vgStoreItems.removeAllViews();
        activity.tvChoose.setText("");

        for (Map map : (List<Map>) (List) UserInfo.getStoreList()) {
            TeammateDialogStoreItemView itemView = new TeammateDialogStoreItemView(activity);
            String store_id = ObjectUtil.getString(map, "id");
            if (selectedIdList.size() == 0 || !selectedIdList.contains(store_id)) {
                itemView.setItemInfo(map,false);
            } else {
                itemView.setItemInfo(map,true);
                // Each selected label is appended with a ", " prefix; for labels A and B the text
                // grows to ", A, B".
                activity.tvChoose.setText(activity.tvChoose.getText() + ", " + ObjectUtil.getString(map, "label"));
            }

            itemView.setOnClickListener(this::onClickStoreItem);
            activity.vgStoreItems.addView(itemView);
        }

        String chooseString = activity.tvChoose.getText().toString();
        if (chooseString.length() != 0) {
            // Drops only the first character, the comma, so ", A, B" becomes " A, B"; with nothing
            // selected the text stays empty.
            activity.tvChoose.setText(chooseString.substring(1)); // 스토어 선택 상태 문자열 맨앞의 , 삭제
        }
    }

    private void onClickStoreItem(View view) {
        Map itemInfo = ((TeammateDialogStoreItemView)view).getItemInfo();
        String storeId = ObjectUtil.getString(itemInfo, "id");

        // Toggles membership; the full redraw below then reflects the new selection.
        if (selectedIdList.contains(storeId)) {
            selectedIdList.remove(storeId);
        } else {
            selectedIdList.add(storeId);
        }

        loadStoreItems();
    }

    /**
     * Does nothing in add mode; setDeletingStatus(true) runs before the request so the busy state
     * holds until a callback resets the form or finishes the activity.
     */
    public void clickRemove() {
        if (teammateId != null) {
            activity.setDeletingStatus(true);
            model.doDeleteTeammate(teammateId);
        }
    }

    public void clickSave() {
        // The email field is checked first even in update mode, though only the add request sends
        // it.
        if (EmptyUtil.isEmpty(activity.etEmail)) {
            activity.showEtEmailError(activity.getResources().getString(R.string.PleaseEnterEmailInvite));
            return;
        }

        // Ids are joined with a leading pipe, e.g. 3 and 7 give "|3|7", which substring(1) later
        // turns into "3|7".
        String stores = "";
        for (String id : selectedIdList) {
            stores += "|" + id;
        }
        // An empty string here means no store is selected; the message callback re-enables the
        // form.
        if (EmptyUtil.isEmpty(stores)) {
            activity.showMessage(activity.getResources().getString(R.string.SelectLeastStore), 2000, new Runnable() {
                @Override
                public void run() {
                    activity.resetStatus();
                }
            });
            return;
        }

        activity.setSavingStatus(true);

        // Update sends only the id and stores; add sends the trimmed email instead.
        if (teammateId != null) {
            model.doUpdateTeammate(teammateId, stores.substring(1));
        } else {
            model.doAddTeammate(activity.etEmail.getText().toString().trim(), stores.substring(1));
        }
    }

    /**
     * Posts "updateTeammates" first so the list screen refreshes, then shows the server message
     * for 2000 ms before closing the dialog.
     */
    public void deleteTeammateSuccess() {
        EventBus.getDefault().post(new MessageEvent().setMsgText("updateTeammates"));

        // runOnUiThread lets the model call these handlers from any thread while the views are
        // changed on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getDeleteResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Shows the server's own message, then resets the form so the user can retry.
     */
    public void deleteTeammateError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getDeleteResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.resetStatus();
                    }
                });
            }
        });
    }

    /**
     * Failure means no usable reply, so a fixed network error string is shown instead of a model
     * message.
     */
    public void deleteTeammateFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.resetStatus();
                    }
                });
            }
        });
    }

    /**
     * Same flow as deleteTeammateSuccess, but shows the add result message.
     */
    public void addTeammateSuccess() {
        EventBus.getDefault().post(new MessageEvent().setMsgText("updateTeammates"));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getAddResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Server rejected the invite; its message is shown before the form resets.
     */
    public void addTeammateError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getAddResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.resetStatus();
                    }
                });
            }
        });
    }

    /**
     * Network failure while adding, handled like a failed delete.
     */
    public void addTeammateFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.resetStatus();
                    }
                });
            }
        });
    }

    /**
     * Same flow as the other successes, using the update result message.
     */
    public void updateTeammateSuccess() {
        EventBus.getDefault().post(new MessageEvent().setMsgText("updateTeammates"));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getUpdateResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Server rejected the update; its message is shown before the form resets.
     */
    public void updateTeammateError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getUpdateResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.resetStatus();
                    }
                });
            }
        });
    }

    /**
     * Network failure while updating, handled like the other failures.
     */
    public void updateTeammateFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.resetStatus();
                    }
                });
            }
        });
    }
}
