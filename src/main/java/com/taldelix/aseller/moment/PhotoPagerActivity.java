/*
 * Shows a swipeable, zoomable gallery of image links and lets the user save the current image to
 * the device gallery. onCreate parses a JSON extra into a map, reads its link list and start
 * position, and attaches a PagerAdapter that is built once and cached. Each page is a PhotoView
 * that closes the screen on tap and opens a one-item menu on long press. Choosing Save queues a
 * Glide download of the current link on a serial background executor. The downloaded file goes to
 * saveImageToGallery, and showSaveMsg reports the result.
 */
package com.taldelix.aseller.moment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMenuView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuikit.tuichat.component.photoview.view.PhotoView;
import com.tencent.qcloud.tuikit.tuichat.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoPagerActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * onCreate replaces this with the list from the intent; the adapter reads this field directly,
     * so it must be set before setAdapter.
     */
    private List<String> imgLinkList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pager_activity);
        viewPager = findViewById(R.id.pager);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Converts a 15 dp gap between pages into pixels, for example 30 px at density 2.0.
        viewPager.setPageMargin((int) (15 * dm.density));
        String objStr = getIntent().getStringExtra("initInfo");
        Gson gson = new Gson();
        // The "initInfo" extra is read as a JSON object that holds the "imgLinkList" and
        // "position" entries.
        Map<String, Object> map = gson.fromJson(objStr, new TypeToken<Map<String, Object>>() {
        }.getType());

        imgLinkList = ObjectUtil.getArrayList(map, "imgLinkList");
        // With an empty list no adapter is attached, and the pager stays blank.
        if (imgLinkList.size() != 0) {
            viewPager.setAdapter(getAdapter());
            int position = ObjectUtil.getInt(map, "position");
            // Position 0 is already the first page; values at or beyond the list size are ignored
            // and never passed to the pager.
            if (position != 0 && position < imgLinkList.size()) {
                viewPager.setCurrentItem(position);
            }
        }

        setStatusBarFullTransparent();
        setFitSystemWindow(false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private PagerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return imgLinkList.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // instantiateItem returns the page view itself as the key, so an identity
                    // check is enough.
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    PhotoView photoView = new PhotoView(PhotoPagerActivity.this);
                    // Gives each page its own transition name; for example, page 2 gets
                    // "sharedView2".
                    photoView.setTransitionName("sharedView" + position);
                    ImageUtil.loadImage(photoView, R.mipmap.default_moment, imgLinkList.get(position));
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showOperationMenu();
                            return true;
                        }
                    });

                    container.addView(photoView);
                    return photoView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object view) {
                    // The key handed back is the PhotoView made in instantiateItem, so it can be
                    // removed directly.
                    container.removeView((View) view);
                }
            };
        }
        return adapter;
    }

    private void showOperationMenu() {
        PopupMenuView menuView = new PopupMenuView(this);
        ArrayList<Object> list = new ArrayList<>();
        list.add(getResources().getString(R.string.Save));
        // The menu has a single Save entry, and the compile listener below runs when it is chosen.
        menuView.setMenuList(list, null);
        menuView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                saveImage();
            }
        });
        menuView.showOnScreenCenter(this);
    }

    private void saveImage() {
        // Runs on the shared serial executor, so setting up each save request happens in turn and
        // off the main thread.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the page that is current when the task runs, not the page shown when
                    // Save was tapped.
                    String imageLink = imgLinkList.get(viewPager.getCurrentItem());
                    RequestListener<File> requestListener = new RequestListener<File>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            showSaveMsg(false, e.toString());
                            // Returning false lets Glide also notify its target after the failure
                            // message is shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The returned value tells Glide whether this listener handled the
                            // file; true stops the target from being notified.
                            return saveImageToGallery(PhotoPagerActivity.this, resource);
                        }
                    };
                    // downloadOnly fetches the image as a File, and preload starts the request
                    // without a visible target.
                    Glide.with(PhotoPagerActivity.this)
                            .downloadOnly()
                            .load(imageLink)
                            .listener(requestListener)
                            .preload();
                } catch (Exception e) {
                    String showMsg = getResources().getString(R.string.SaveFailure) + "\n" + e.toString();
                    Toast.makeText(PhotoPagerActivity.this, showMsg, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Copies the downloaded file into the gallery through FileUtil and reports the outcome. Any
     * exception counts as a failure, and its text becomes the message.
     */
    public boolean saveImageToGallery(Context context, File file) {
        boolean isSuccess = false;
        String showMsg = "";
        try {
            isSuccess = FileUtil.saveImageToGallery(context, file.getPath());
        } catch (Exception e) {
            showMsg = e.toString();
        }
        showSaveMsg(isSuccess, showMsg);
        return isSuccess;
    }

    private void showSaveMsg(boolean isSuccess, String showMsg) {
        // On success the message passed in is dropped for the success string; on failure it is
        // added below the failure string on a new line.
        if (isSuccess) {
            showMsg = getResources().getString(R.string.SaveSuccess);
        } else {
            showMsg = getResources().getString(R.string.SaveFailure) + "\n" + showMsg;
        }
        this.showMessage(showMsg);
    }
}
