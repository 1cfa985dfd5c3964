package com.meituan.android.cashier.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cashier.R;

/**
 * The flash pay page: the order (argument trade_number) paid with the route's flash pay method
 * (route_info) without choosing one.
 */
public class MTCFlashPayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cashier__fragment_flash_pay, container, false);
        ((TextView) view.findViewById(R.id.cashier__subject)).setText(getArguments().getString("trade_number"));
        return view;
    }
}
