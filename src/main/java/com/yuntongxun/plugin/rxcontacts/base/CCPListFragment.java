/* A CCPFragment holding one list (the framework's list_content layout). */
package com.yuntongxun.plugin.rxcontacts.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.CCPFragment;

/**
 * Uses the platform list_content layout. The list is looked up lazily, and item clicks reach
 * onListItemClick, which does nothing unless a subclass overrides it.
 */
public abstract class CCPListFragment extends CCPFragment {
    private ListView mList;
    private TextView mEmptyView;

    @Override
    public int getLayoutId() {
        return android.R.layout.list_content;
    }

    /**
     * The first call finds the list and attaches the click listener; later calls reuse the stored
     * view, so the listener is attached only once.
     */
    public ListView getListView() {
        if (mList == null) {
            mList = (ListView) findViewById(android.R.id.list);
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClick((ListView) parent, view, position, id);
                }
            });
        }
        return mList;
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    /**
     * The first call creates a centred TextView, adds it to the list's parent filling it, and
     * registers it as the list's empty view. Later calls only change the text.
     */
    public void setEmptyText(CharSequence text) {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getActivity());
            mEmptyView.setGravity(Gravity.CENTER);
            ((ViewGroup) getListView().getParent()).addView(mEmptyView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getListView().setEmptyView(mEmptyView);
        }
        mEmptyView.setText(text);
    }

    /**
     * Passing true hides the progress container (the parent of android.R.id.progress) and shows
     * the list's container; false does the reverse. Without a progress view, only the list
     * container is toggled.
     */
    public void setListShown(boolean shown) {
        View progress = findViewById(android.R.id.progress) != null ? (View) findViewById(android.R.id.progress).getParent() : null;
        if (progress != null) {
            progress.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
        ((View) getListView().getParent()).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Behaves exactly like setListShown.
     */
    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown);
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * Returns false by default; subclasses override it to enable pull refresh.
     */
    protected boolean isPullRefreshEnabled() {
        return false;
    }
}
