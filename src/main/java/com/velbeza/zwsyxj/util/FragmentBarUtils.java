/*
 * Switches a container between fragments of a fixed list. getFragment hides every other added
 * fragment, then shows the chosen one or adds it on first use. It commits at once, records the
 * index and tells the listener. Fragments stay added once shown, so their views and state survive
 * switching.
 */
package com.velbeza.zwsyxj.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of a fixed list in a container: the chosen one is added the first time and
 * shown, every other one already added is hidden.
 */
public class FragmentBarUtils {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments;
    /**
     * -1 until the first getFragment call, so reading it earlier returns no valid page.
     */
    private int currentIndex = -1;
    private OnFragmentPageChangeListener onFragmentPageChangeListener;

    public FragmentBarUtils(FragmentActivity activity, int containerId, List<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /** Shows the fragment at index, hides the others and returns it. */
    public Fragment getFragment(int index) {
        // An index outside the list throws IndexOutOfBoundsException before any transaction
        // starts.
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment other : fragments) {
            // Compared by identity. A fragment that was never added is skipped, since there is
            // nothing to hide.
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag is the index as text, so the fragment at index 2 is tagged "2".
            transaction.add(containerId, fragment, String.valueOf(index));
        }
        // Committed synchronously, so the fragment is attached when the listener runs. Allowing
        // state loss means a call made after onSaveInstanceState is not rejected, but that change
        // may be lost if the activity is restored.
        transaction.commitNowAllowingStateLoss();
        currentIndex = index;
        // Called on every call, including reselecting the index already shown.
        if (onFragmentPageChangeListener != null) {
            onFragmentPageChangeListener.onFragmentPageChange(index, fragment);
        }
        return fragment;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnFragmentPageChangeListener(OnFragmentPageChangeListener onFragmentPageChangeListener) {
        this.onFragmentPageChangeListener = onFragmentPageChangeListener;
    }

    public interface OnFragmentPageChangeListener {
        void onFragmentPageChange(Integer index, Fragment fragment);
    }
}
