// Stand-in for Tencent TUIKit's TUIConversation (com.tencent.liteav.tuikit:tuiconversation, a source module
// upstream), which no registry here serves: the conversation list page. No IM service is rebuilt here, so
// there are no conversations to list and the page shows an empty list.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TUIConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        TextView emptyView = new TextView(inflater.getContext());
        emptyView.setText("No conversations");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        return root;
    }

}
