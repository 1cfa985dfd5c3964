package com.meituan.android.takeout.library.search.ui.search.nondelivery;

import android.os.Bundle;

import com.meituan.android.takeout.library.search.ui.search.SearchPageFragment;

import unnamed.NonDeliveryFragment;

/**
 * The page of shops that match a search but do not deliver to where the user is, opened from the
 * search results' out-of-area entry. It shows {@link NonDeliveryFragment} and forwards the
 * lifecycle to it.
 */
public class NonDeliveryPageFragment extends SearchPageFragment<NonDeliveryFragment> {
    private static final int PAGE_SIZE = 20;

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
}
