/*
 * A list of orders backed by the orders field. The adapter draws rows from that field, loadData
 * fills it from an OrderListRequest sent with this view's type and queue tag, and reset empties
 * it. The loaded flag ties these together. It is set when a request goes out and cleared on
 * failure or reset. The caller checks it through isLoaded, and the response checks it before
 * touching the list. init must run before any other method, since the list, the state helper and
 * the stored listeners are only set there.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.main.order.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionListener;
import unnamed.CartNoticeHelper;
import unnamed.OrderListData;
import unnamed.OrderListRequest;
import unnamed.OrderListTouchHandler;
import unnamed.RequestQueueManager;

/**
 * One of the order tab's lists (0 all orders, 1 to comment on, 2 refunds). It loads its page from
 * the server on demand, passes the page's counts and bars to the fragment, and offers the pay
 * button on an unpaid order, which goes to the action listener.
 */
public class OrderListView extends FrameLayout {
    private OrderListFragment fragment;
    private ActionListener actionListener;
    /**
     * The type is sent with the request and passed back to the fragment with the page, so the
     * fragment knows which tab the data is for.
     */
    private int type;
    /**
     * Tag under which the request is added to RequestQueueManager.
     */
    private String tag;
    /**
     * True from the moment a request is sent, not only once data has arrived.
     */
    private boolean loaded;
    private ListView listView;
    private CartNoticeHelper stateHelper;
    private final List<OrderListData.Order> orders = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the order ids.
            return orders.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every field below is set again, so nothing from its
            // old order remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.takeout_order_list_item, parent, false);
            final OrderListData.Order order = orders.get(position);
            ((TextView) row.findViewById(R.id.order_poi_name)).setText(order.poiName);
            ((TextView) row.findViewById(R.id.order_status)).setText(order.statusDesc);
            ((TextView) row.findViewById(R.id.order_total)).setText(String.valueOf(order.total));
            View pay = row.findViewById(R.id.order_pay);
            // The pay button appears only for an order with needPay set.
            pay.setVisibility(order.needPay ? View.VISIBLE : View.GONE);
            // The listener is rebuilt on every bind, so a reused row pays for the order it now
            // shows; the order's id, pay token, pay URL and trade number go to the listener from
            // init.
            pay.setOnClickListener(v -> actionListener.onAction(order.id, order.payToken, order.payUrl, order.tradeNumber));
            return row;
        }
    };

    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after the view is inflated, since it finds the ListView among its children.
     */
    public void init(OrderListFragment fragment, Activity activity, ActionListener actionListener, int type, String tag) {
        this.fragment = fragment;
        this.actionListener = actionListener;
        this.type = type;
        this.tag = tag;
        listView = (ListView) findViewById(R.id.order_list);
        listView.setAdapter(adapter);
        stateHelper = new CartNoticeHelper(this);
        // The state view starts hidden until a page arrives or showEmptyView asks for it.
        stateHelper.hide();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Loads the list's page; a failure leaves it unloaded, so the next show tries again. An answer
     * that comes after the list was reset is dropped.
     */
    public void loadData() {
        // The flag is set before sending, so isLoaded is already true while the request is in
        // flight.
        loaded = true;
        // On failure the flag goes back to false, so isLoaded reports false and the next show
        // sends the request again.
        RequestQueueManager.addRequest(new OrderListRequest(type, data -> {
            // A reset after the request went out clears the flag, so this answer is dropped.
            if (!loaded) {
                return;
            }
            orders.clear();
            orders.addAll(data.orders);
            adapter.notifyDataSetChanged();
            stateHelper.hide();
            listView.setVisibility(View.VISIBLE);
            // The fragment gets the whole page with this list's type, for the tab counts and bars.
            fragment.bindTabData(data, type);
        }, error -> loaded = false), tag);
    }

    public void refresh() {
        reset();
        loadData();
    }

    /** Drops the list's orders; it loads again when next shown. */
    public void reset() {
        // Clearing the flag here is also what makes a still-pending answer drop itself.
        loaded = false;
        orders.clear();
        adapter.notifyDataSetChanged();
    }

    /** An intent naming an order that changed reloads a loaded list. */
    public void handleIntent(Intent intent) {
        // Only a list that has loaded reloads; a list not yet loaded will load when it is next
        // shown.
        if (intent != null && intent.hasExtra("order_id") && loaded) {
            refresh();
        }
    }

    public void showEmptyView(boolean show, int iconId, int messageId, int subMessageId, int buttonId, View.OnClickListener listener) {
        if (show) {
            // The empty state replaces the list; the other branch restores it.
            stateHelper.setEmpty(iconId, messageId, subMessageId, buttonId, listener).show();
            listView.setVisibility(View.GONE);
        } else {
            stateHelper.hide();
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void setOrderListTouchListener(OrderListTouchHandler handler) {
        listView.setOnTouchListener(handler);
    }

    public void setContentScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }
}
