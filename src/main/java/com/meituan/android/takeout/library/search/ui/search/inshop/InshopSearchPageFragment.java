package com.meituan.android.takeout.library.search.ui.search.inshop;

import android.os.Bundle;

import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.HashMap;
import java.util.List;

import com.meituan.android.takeout.library.search.ui.search.SearchPageFragment;

import unnamed.CartChangeEvent;
import unnamed.CartItemException;
import unnamed.InshopSearchFragment;
import unnamed.OrderedFood;
import unnamed.SearchActionListener;
import unnamed.ShopCartManager2;
import unnamed.ToastUtils;

/**
 * The in-shop goods search as a page of the shop: it shows {@link InshopSearchFragment}, forwards
 * the lifecycle to it, and puts the goods added or taken away in its rows into the shop's cart
 * ({@link ShopCartManager2}), so the counts here and on the shop page are the cart's.
 */
public class InshopSearchPageFragment extends SearchPageFragment<InshopSearchFragment> implements SearchActionListener {
    private static final String ARG_POI_ID = "poi_id";

    private long poiId;

    public static InshopSearchPageFragment newInstance(long poiId) {
        InshopSearchPageFragment fragment = new InshopSearchPageFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_POI_ID, poiId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poiId = getArguments().getLong(ARG_POI_ID);
        delegate = new InshopSearchFragment.Builder().setFragment(this).setPoiId(poiId).setEventCallback(this)
                .setCartCounts(cartCounts()).setCartMode(true).build();
        delegate.onCreate(savedInstanceState);
    }

    /**
     * A goods added (1) or taken away (2) in a row goes into the shop's cart, with the goods' only
     * specification; the row's count follows when the cart took it, and the cart's refusal (sold
     * out, no more stock) is shown instead.
     */
    @Override
    public void onAction(Object event) {
        if (!(event instanceof CartChangeEvent)) {
            return;
        }
        CartChangeEvent change = (CartChangeEvent) event;
        GoodsSpu spu = change.goods;
        if ((change.type != 1 && change.type != 2) || spu == null || spu.getSkuList() == null || spu.getSkuList().isEmpty()) {
            return;
        }
        ShopCartManager2 cart = ShopCartManager2.getInstance();
        int before = cart.getCartStore().getSpuCount(poiId, spu.id);
        try {
            if (change.type == 1) {
                cart.addSkuFromContext(getActivity(), poiId, spu, spu.getSkuList().get(0), null);
            } else {
                cart.addSku(poiId, spu, spu.getSkuList().get(0), null);
            }
        } catch (CartItemException e) {
            ToastUtils.show(getActivity(), e.getMessage());
            return;
        }
        if (cart.getCartStore().getSpuCount(poiId, spu.id) != before) {
            delegate.cartListener.onCartChanged(change);
        }
    }

    /** The count of each goods (by spu id) that the shop's cart holds now. */
    private HashMap<Long, Integer> cartCounts() {
        HashMap<Long, Integer> counts = new HashMap<>();
        List<OrderedFood> items = ShopCartManager2.getInstance().getCartStore().getItems(poiId);
        if (items != null) {
            for (OrderedFood food : items) {
                Integer count = counts.get(food.getSpuId());
                counts.put(food.getSpuId(), (count == null ? 0 : count) + food.getCount());
            }
        }
        return counts;
    }
}
