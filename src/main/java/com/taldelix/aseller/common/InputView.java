/*
 * A self-contained input panel shown inside its own dialog, with a text box, a submit button and
 * an optional single-picture attachment. Clicks from all controls go through one onClick, which
 * checks the text, opens a gallery picker or clears the picture. A successful submit hands the
 * text and the chosen LocalMedia to the listener. The selected picture is held in selectedMedia
 * and shown in the preview by setSelectedMedia. show creates the dialog on first use and reuses it
 * afterwards, so dismiss and autoDismiss only work once show has run.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.other.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class InputView extends LinearLayout {
    private TextView tvViewTitle;
    private EditText etInput;
    private RoundTextView rtvSubmit;
    private ImageView ivInsert, ivPic, ivDelete;
    private ViewGroup vgSelected;

    private boolean autoDismiss;
    private LocalMedia selectedMedia;
    private AlertDialog alertDialog;
    private InputBarSubmitListener listener;
    private ImageEngine imageEngine;

    public InputView(Context context) {
        this(context, null);
    }

    private InputView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private InputView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.input_view, this, true);

        // The view is not attached yet, so getRootView() returns this view and the lookups find
        // the children inflated just above.
        tvViewTitle = getRootView().findViewById(R.id.tv_view_title);
        etInput = getRootView().findViewById(R.id.et_input);
        rtvSubmit = getRootView().findViewById(R.id.rtv_submit);

        ivInsert = getRootView().findViewById(R.id.iv_insert);
        ivPic = getRootView().findViewById(R.id.iv_pic);
        ivDelete = getRootView().findViewById(R.id.iv_delete);
        vgSelected = getRootView().findViewById(R.id.vg_selected);

        // The container itself also gets this handler; its clicks match no branch in onClick and
        // do nothing.
        this.setOnClickListener(this::onClick);
        ivInsert.setOnClickListener(this::onClick);
        vgSelected.setOnClickListener(this::onClick);
        ivDelete.setOnClickListener(this::onClick);
        rtvSubmit.setOnClickListener(this::onClick);
    }

    public void allowInsertPic() {
        ivInsert.setVisibility(VISIBLE);
    }

    /**
     * Empty text is rejected with a toast and the listener is not called. Whitespace-only text is
     * accepted, because only a length of 0 is checked. When autoDismiss is set, the dialog closes
     * before the listener runs.
     */
    private void onClick(View view) {
        if (view == rtvSubmit) {
            String content = etInput.getText().toString();
            if (content.length() == 0) {
                Toast.makeText(getContext(), R.string.CanNotSubmitEmpty, Toast.LENGTH_SHORT).show();
            } else {
                if (autoDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onSubmit(this, etInput.getText().toString(), selectedMedia);
                }
            }
        } else if (view == ivInsert || view == vgSelected) {
            // Tapping the preview also reopens the picker, and a new pick replaces the current
            // picture.
            choosePicture();
        } else if (view == ivDelete) {
            setSelectedMedia(null);
        }
    }

    /**
     * The gallery allows one image, so onResult takes only the first result. Cancelling leaves the
     * current selection unchanged.
     */
    private void choosePicture() {
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(getImageEngine())
                .setMaxSelectNum(1)
                .setPermissionDeniedListener(null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setSelectedMedia(result.get(0));
                    }

                    @Override
                    public void onCancel() {
                        Log.i("InputView", "PictureSelector Cancel");
                    }
                });
    }

    /**
     * Passing null clears the attachment and hides the preview; otherwise the preview loads the
     * picture from its path.
     */
    private void setSelectedMedia(LocalMedia media) {
        selectedMedia = media;
        if (selectedMedia == null) {
            vgSelected.setVisibility(GONE);
        } else {
            ivPic.setImageURI(Uri.parse(selectedMedia.getPath()));
            vgSelected.setVisibility(VISIBLE);
        }
    }

    /**
     * Created on first use and reused for later picker launches.
     */
    private ImageEngine getImageEngine() {
        if (imageEngine == null) {
            imageEngine = GlideEngine.createGlideEngine();
        }
        return imageEngine;
    }

    public void setInputViewTitle(String title) {
        tvViewTitle.setText(title);
    }

    public void setInputViewHint(String hint) {
        etInput.setHint(hint);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Restores the default texts and clears the picture. The listener and autoDismiss keep their
     * values.
     */
    public void reset() {
        etInput.setText("");
        etInput.setHint(R.string.Reply);
        tvViewTitle.setText(R.string.Reply);
        rtvSubmit.setText(R.string.Submit);
        setSelectedMedia(null);
    }

    public void setInputViewSubmitText(String text) {
        rtvSubmit.setText(text);
    }

    public void setListener(InputBarSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The first call builds the dialog with this view as its content. Later calls show the same
     * dialog again, so typed text remains between shows unless reset is called.
     */
    public void show() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this.getContext()).setView(this).show();
        } else {
            alertDialog.show();
        }
    }

    /**
     * show must have run first, because alertDialog is only assigned there.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }

    public String getInputText() {
        return etInput.getText().toString();
    }

    public interface InputBarSubmitListener {
        /**
         * picUrl is the selected LocalMedia, or null when no picture is attached.
         */
        void onSubmit(InputView view, String content, LocalMedia picUrl);
    }
}
