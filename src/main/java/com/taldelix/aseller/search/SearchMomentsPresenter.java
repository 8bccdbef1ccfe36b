/*
 * Coordinates a paged search. It reads the query and the selected tab from the activity, chooses
 * between a topic listing and a general search, and merges each page into one list shown through
 * the activity. loadingType keeps requests one at a time. A refresh asked for while busy sets
 * refreshPending and is replayed when the current reply is handled or the footer next fires. Model
 * callbacks switch to runOnUiThread before touching the list or views. Error flags are set before
 * that switch.
 */
package com.taldelix.aseller.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.moment.MaskAddActivity;
import com.taldelix.aseller.moment.MomentItemSearchTool;
import com.taldelix.aseller.moment.MomentItemV2Tool;

import java.util.ArrayList;
import java.util.Map;

public class SearchMomentsPresenter {
    private String TAG = "SearchMomentsPresenter";
    private SearchMomentsActivity activity;
    private SearchMomentsModel model;

    /**
     * 0 means idle, 1 means a page-1 refresh is in flight, and 2 means a next-page load is in
     * flight.
     */
    private int loadingType = 0;
    private boolean refreshPending = false;
    /**
     * isEnd is set when a page returns fewer than 10 items. isNetError is set after an error or
     * failure and cleared by the next handled reply.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;

    private ArrayList dataList = new ArrayList();
    /**
     * This is the last page number merged into dataList, and loadMore asks for page + 1.
     */
    private int page = 0;
    private String searchText = ""; // 避免输入框的文字在请求时改变了
    private int dataType = 0;

    public SearchMomentsPresenter(SearchMomentsActivity activity) {
        this.activity = activity;
        this.model = new SearchMomentsModel(this);
    }

    /**
     * Called once from the activity's onCreate. Without a "defaultSearch" extra it only focuses
     * the field. With one, as when a topic row was tapped, it fills the field and searches.
     */
    public void completeCreate() {
        Intent intent = this.activity.getIntent();
        String defaultSearch = intent.getStringExtra("defaultSearch");
        if (defaultSearch == null || defaultSearch.length() == 0) {
            activity.etSearch.requestFocus();
        } else {
            activity.etSearch.setText(defaultSearch);
            searchMoments();
        }
    }

    public void searchMoments() {
        String _searchText = activity.etSearch.getText().toString();
        // Only spaces are removed for this check, so "   " is rejected.
        if (_searchText.replace(" ", "").length() == 0) {
            activity.showMessage(activity.getString(R.string.PleaseEnterSearchContent));
            return;
        }
        // The query is copied here so that later pages use it even if the field is edited.
        searchText = "" + _searchText;

        activity.showLoading();
        refresh();
    }

    public boolean checkMaskStatus() {
        Map<String, Object> maskInfo = MyMask.getInfo();
        if (maskInfo.size() == 0) {
            Intent intent = new Intent(activity, MaskAddActivity.class);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    public void refresh() {
        // While a request is in flight the refresh is only marked. It is replayed by handleRetList
        // or by onFooter.
        if (loadingType != 0) {
            refreshPending = true;
            return;
        }
        if (loadingType == 0) {
            loadingType = 1;

            String _searchText = formatSearchText();
            // Uses a topic search only on tab 0 when both '#' marks were stripped. "#cats#" (6
            // chars) becomes "cats" (4 chars), a difference of 2, so it lists the topic. "#cats"
            // gives a difference of 1 and runs a content search instead.
            if (activity.tabs.getSelectedTabPosition() == 0 &&
                    searchText.length() - _searchText.length() == 2) {
                model.doGetTopicMomentList(MyMask.getMaskId(), "1", _searchText);
            } else {
                // Tabs 0, 1 and 2 send search_type "1", "2" and "3". Any other position falls back
                // to "1".
                String searchType = "1";
                if (activity.tabs.getSelectedTabPosition() == 1) {
                    searchType = "2";
                } else if (activity.tabs.getSelectedTabPosition() == 2) {
                    searchType = "3";
                }
                model.doSearchMomentList(MyMask.getMaskId(), "1", _searchText, searchType);
            }
        }
    }

    public void loadMore() {
        // Nothing is queued when busy, so a load-more call during a request is dropped until the
        // footer fires again.
        if (loadingType == 0) {
            loadingType = 2;

            int _page = page + 1;
            String _searchText = formatSearchText();
            if (activity.tabs.getSelectedTabPosition() == 0 &&
                    searchText.length() - _searchText.length() == 2) {
                model.doGetTopicMomentList(MyMask.getMaskId(), "" + _page, _searchText);
            } else {
                String searchType = "1";
                if (activity.tabs.getSelectedTabPosition() == 1) {
                    searchType = "2";
                } else if (activity.tabs.getSelectedTabPosition() == 2) {
                    searchType = "3";
                }
                model.doSearchMomentList(MyMask.getMaskId(), "" + _page, _searchText, searchType);
            }
        }
    }

    public void onFooter() {
        // A deferred refresh takes priority over any footer state.
        if (refreshPending) {
            refreshPending = false;
            refresh();
            return;
        }
        // Error and end states use different styles for an empty and a non-empty list. For
        // example, an error with no rows gives 5, while an error after some rows gives 3.
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            }
            if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        } else {
            if (isNetError) {
                activity.setFooterStyle(3);
                return;
            }
            if (isEnd) {
                activity.setFooterStyle(1);
                return;
            }
        }
        // searchText stays "" until a valid search runs, so a footer shown before any search gets
        // style 6 and sends no request.
        if (searchText.length() == 0) {
            activity.setFooterStyle(6);
            return;
        }
        // Otherwise it shows style 2 and fetches the next page.
        activity.setFooterStyle(2);
        loadMore();
    }

    // Strips a leading and a trailing '#' (topic form "#topic#")
    private String formatSearchText() {
        String _searchText = searchText;
        int begin = 0, end = _searchText.length();
        // Requires a non-empty searchText, which holds because callers run only after
        // searchMoments accepted a query.
        if (_searchText.charAt(0) == '#') {
            begin = 1;
        }
        // The end > begin test keeps a lone "#" from being cut twice. For example, "#" gives begin
        // 1 and end 1 and returns "".
        if (end > begin && _searchText.charAt(end - 1) == '#') {
            end--;
        }
        return _searchText.substring(begin, end);
    }

    private MomentItemSearchTool.OnClickItemViewListener itemViewEventListener;

    public MomentItemSearchTool.OnClickItemViewListener getItemViewEventListener() {
        // The listener is created once and shared with the adapter. What a row tap does depends on
        // the tab at the moment of the tap.
        if (itemViewEventListener == null) {
            itemViewEventListener = new MomentItemSearchTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> info) {
                    if (activity.tabs.getSelectedTabPosition() == 0) {
                        activity.toDetailView(info);
                    } else if (activity.tabs.getSelectedTabPosition() == 1) {
                        activity.toPersonDetailView(info);
                    } else {
                        // Wraps the tapped topic as "#content#" so the new screen's refresh picks
                        // the topic endpoint.
                        String newSearch = "#" + ObjectUtil.getString(info, "content") + "#";
                        activity.toSearchActivity(newSearch);
                    }
                }
            };
        }
        return itemViewEventListener;
    }

    public void onClickSearchItemView(RecyclerView.ViewHolder holder, Map<String, Object> info) {
        activity.toDetailView(info);
    }

    private void handleRetList(ArrayList list) {
        // A refresh arrived while this request ran, so the reply is discarded. loadingType is
        // reset first so the replayed refresh is not deferred again.
        if (refreshPending) {
            refreshPending = false;
            loadingType = 0;
            refresh();
            return;
        }
        isNetError = false;
        isEnd = list.size() < 10;
        // A refresh replaces the list and restarts at page 1, while a load-more appends and
        // advances the page.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        for (Object object : list) {
            // Entries that are not maps are skipped. Each kept row records the tab it came from
            // and gets its subject list computed.
            if (object instanceof Map) {
                Map momentInfo = (Map) object;
                momentInfo.put("dataType", activity.tabs.getSelectedTabPosition());
                momentInfo.put("subjectList",
                        MomentItemV2Tool.MomentItemV2Helper.subjectListForMomentInfo(momentInfo));
                dataList.add(momentInfo);
            }
        }
        // Cleared only after the list is rebuilt, so the footer cannot start another load midway.
        loadingType = 0;
        activity.reloadRecyclerView(dataList);
    }

    public void searchMomentListSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The web search link is shown only once a search has returned.
                activity.tvUniversity.setVisibility(View.VISIBLE);
                ArrayList list = ObjectUtil.getArrayList(model.searchMomentList_data(), "list");
                handleRetList(list);
                activity.hideLoading();
            }
        });
    }

    public void searchMomentListError() {
        // The flags are reset at once so that onFooter on the UI thread shows an error footer or
        // replays a pending refresh. The server's "msg" is then shown.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                onFooter();
                activity.showMessage(model.searchMomentList_msg());
            }
        });
    }

    public void searchMomentListFailure() {
        // Same as the error path, but shows a generic network message because there is no response
        // body.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                onFooter();
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }


    /**
     * Mirrors searchMomentListSuccess but reads the topic-list response.
     */
    public void getTopicMomentListSuccess() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.tvUniversity.setVisibility(View.VISIBLE);
                ArrayList list = ObjectUtil.getArrayList(model.getTopicMomentList_data(), "list");
                handleRetList(list);
                activity.hideLoading();
            }
        });
    }

    public void getTopicMomentListError() {
        // Same as searchMomentListError, but for a topic-list request.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                onFooter();
                activity.showMessage(model.getTopicMomentList_msg());
            }
        });
    }

    public void getTopicMomentListFailure() {
        // Same as searchMomentListFailure, but for a topic-list request.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                onFooter();
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }
}
