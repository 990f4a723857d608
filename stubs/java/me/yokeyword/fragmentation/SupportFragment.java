// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this app's callers.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * onLazyInitView runs once per instance, the first time the fragment is visible: view created,
 * not hidden, user-visible hint true and no hidden parent.
 */
public class SupportFragment extends Fragment {
    private boolean lazyDone;
    private Bundle savedState;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyInit();
        }
    }

    // Also offered to the children, whose parent may have hidden them until now.
    private void dispatchLazyInit() {
        tryLazyInit();
        if (isAdded()) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof SupportFragment) {
                    ((SupportFragment) f).dispatchLazyInit();
                }
            }
        }
    }

    private void tryLazyInit() {
        if (lazyDone || getView() == null || isHidden() || !getUserVisibleHint()) {
            return;
        }
        for (Fragment p = getParentFragment(); p != null; p = p.getParentFragment()) {
            if (p.isHidden()) {
                return;
            }
        }
        lazyDone = true;
        onLazyInitView(savedState);
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }
}
