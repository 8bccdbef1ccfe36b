/*
 * Drives the store edit dialog: it reads input from StoreDialogActivity, issues requests through
 * StoreDialogModel, and turns each result into a timed message on the activity. Saving sends one
 * request at a time. When both the tracking switch and the name changed, the tracking change goes
 * first and its success callback then starts the rename, so the dialog closes in
 * updateStoreSuccess. Each success path that closes the dialog first posts an updateStores
 * MessageEvent on the default EventBus. Error and failure paths call resetStatus after the message
 * so the user can retry, and a rejected tracking change flips the switch back.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.plan.PlanActivity;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreDialogPresenter {

    private StoreDialogActivity activity;
    private StoreDialogModel model;
    /**
     * Store id taken from the id entry of the record passed in; every request from this presenter
     * targets it.
     */
    private String sellerId;
    private ArrayList<String> selectedIdList =  new ArrayList<>();

    public StoreDialogPresenter(StoreDialogActivity activity, Map<String,Object> recordData) {
        this.activity = activity;
        model = new StoreDialogModel(this);
        sellerId = ObjectUtil.getString(recordData,"id");
    }

    public void clickRemove() {
        activity.setDeletingStatus(true);
        model.doDeleteStore(sellerId);
    }

    public void clickSave() {
        if(EmptyUtil.isEmpty(activity.etStoreName)) {
            activity.showEtError("Please enter store name.");
            return;
        }

        // Maps the switch to the 1 or 0 form that is compared against originalTrackingStatus and
        // sent to the server.
        int newTrackingStatus = activity.switchTracking.isChecked() ? 1 : 0;

        // Example: original status 0, switch turned on and name edited gives 1 != 0, so only the
        // tracking request goes out here; changeTrackingStatusSuccess later sees the name differs
        // and sends the rename.
        if(activity.originalTrackingStatus != newTrackingStatus) {
            activity.setSavingStatus(true);
            model.doChangeTrackingStatus(sellerId, "" + newTrackingStatus);
        } else if(!activity.originalStoreLabel.equals(activity.etStoreName.getText().toString())) {
            activity.setSavingStatus(true);
            model.doUpdateStore(sellerId, activity.etStoreName.getText().toString());
        } else {
            // Neither value changed, so the dialog closes without any request.
            activity.finish();
        }
    }

    public void deleteStoreSuccess() {
        // Posted before any UI work; the dialog itself closes only when the 2000 ms message ends.
        EventBus.getDefault().post(new MessageEvent().setMsgText("updateStores"));

        // Results are handled through runOnUiThread so view changes happen on the main thread,
        // whichever thread delivered the callback.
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

    public void deleteStoreError() {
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

    public void deleteStoreFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Transport failures have no server message, so the NetworkError string resource
                // is shown instead.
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
     * If the name field still differs from originalStoreLabel, this chains the rename and leaves
     * the event, message and closing to updateStoreSuccess; otherwise it finishes the save itself.
     */
    public void changeTrackingStatusSuccess() {

        if(!activity.originalStoreLabel.equals(activity.etStoreName.getText().toString())) {
            model.doUpdateStore(sellerId, activity.etStoreName.getText().toString());
        } else {
            EventBus.getDefault().post(new MessageEvent().setMsgText("updateStores"));

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showMessage(model.getChangeStatusResultMessage(), 2000, new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            });
        }
    }

    public void changeTrackingStatusError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The string code "300" gets its own path: the form resets at once, the switch
                // flips back, and a dialog shows the server message with an Upgrade button that
                // opens PlanActivity.
                if(model.getChangeStatusResultCode().equals("300")) {
                    activity.resetStatus();
                    activity.switchTracking.setChecked(!activity.switchTracking.isChecked());

                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.Tip)
                            .setMessage(model.getChangeStatusResultMessage())
                            .setNegativeButton(R.string.Cancel, null)
                            .setPositiveButton(R.string.Upgrade, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, PlanActivity.class);
                                    activity.startActivity(intent);
                                }
                            })
                            .show();

                } else {

                    // Any other error code shows the server message for 2000 ms, then re-enables
                    // the form and flips the switch to undo the user's toggle.
                    activity.showMessage(model.getChangeStatusResultMessage(), 2000, new Runnable() {
                        @Override
                        public void run() {
                            activity.resetStatus();
                            activity.switchTracking.setChecked(!activity.switchTracking.isChecked());
                        }
                    });
                }
            }
        });
    }

    public void changeTrackingStatusFailure() {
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

    public void updateStoreSuccess() {
        EventBus.getDefault().post(new MessageEvent().setMsgText("updateStores"));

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

    public void updateStoreError() {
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

    public void updateStoreFailure() {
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
