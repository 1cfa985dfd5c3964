package com.meituan.android.takeout.library.search.ui.search.nondelivery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.NonDeliveryFragment;

/**
 * The page of shops that match a search but do not deliver to where the user is, opened from the
 * search results' out-of-area entry. It shows {@link NonDeliveryFragment} and forwards the
 * lifecycle to it.
 */
public class NonDeliveryPageFragment extends Fragment {
    private static final int PAGE_SIZE = 20;

    private NonDeliveryFragment delegate;

    public static NonDeliveryPageFragment newInstance(String keyword, long latitude, long longitude, int categoryType) {
        NonDeliveryPageFragment fragment = new NonDeliveryPageFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putLong("latitude", latitude);
        args.putLong("longitude", longitude);
        args.putInt("category_type", categoryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        delegate = new NonDeliveryFragment.Builder().setFragment(this).setKeyword(args.getString("keyword"))
                .setStartTime(args.getLong("latitude")).setEndTime(args.getLong("longitude"))
                .setSource(args.getInt("category_type")).setPageNo(0).setPageSize(PAGE_SIZE).build();
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }
}
