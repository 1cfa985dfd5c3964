/*
 * Builds the rows of a bank card list, with one row style for each of three item kinds: bank
 * cards, a promotional button, and any other object, which is shown as an append row.
 * getViewTypeCount and getItemViewType map each item to an enum ordinal, so the list recycles only
 * same-kind rows. getView inflates a row when needed and fills card rows through a holder. Each
 * card row gets text, a rounded gradient background, an icon and a watermark. The watermark
 * arrives asynchronously through callbacks that drop results for a URL the holder no longer shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.bankcard.bean.BankCardButton;
import com.meituan.android.wallet.bankcard.detail.BankCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardListAdapter2 extends ItemListAdapter<Object> {
    /**
     * Static hook handed to each PatchProxy check in the adapter's methods; when isSupport reports
     * true, the call is dispatched there and the local logic is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Format string filled with a card's tail number in getView, chosen once in the constructor by
     * the device brand check.
     */
    private String numberPrefix;
    /**
     * Start and end fallbacks given to GradientColorParser together with each card's own
     * background color value.
     */
    private int startColor;
    private int endColor;
    private Context context2;

    public BankCardListAdapter2(Context context) {
        super(context);
        this.context2 = context;
        this.startColor = context.getResources().getColor(R.color.wallet__bankcard_list_bg_gradient_start);
        this.endColor = context.getResources().getColor(R.color.wallet__bankcard_list_bg_gradient_end);
        if(BrandUtils.isOppo()) {
            this.numberPrefix = context.getString(R.string.wallet__bankcard_detail_bankcard_number_prefix_oppo);
        } else {
            this.numberPrefix = context.getString(R.string.wallet__bankcard_detail_bankcard_number_prefix);
        }

    }

    /**
     * Applies a drawable as a view background, silently ignoring a null view or drawable.
     */
    private void setCardBackground(View view, Drawable drawable) {
        if(PatchProxy.isSupport(new Object[]{view, drawable}, this, changeRedirect, false, 26007, new Class[]{View.class, Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, this, changeRedirect, false, 26007, new Class[]{View.class, Drawable.class}, Void.TYPE);
        } else {
            if(view == null || drawable == null) {
                return;
            }

            // setBackground exists only from API 16 on, so older releases fall back to the
            // deprecated setBackgroundDrawable.
            if(VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Maps an item to a view type by its runtime class: a BankCard gives 0, a BankCardButton
        // gives 1, and anything else, including null, gives 2.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeRedirect, false, 26005, new Class[]{Integer.TYPE}, Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeRedirect, false, 26005, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue():(this.getItem(position) instanceof BankCard?BankCardListAdapter2.BankCardViewType.BANKCARD.ordinal():(this.getItem(position) instanceof BankCardButton?BankCardListAdapter2.BankCardViewType.BUTTON.ordinal():BankCardListAdapter2.BankCardViewType.APPEND.ordinal()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeRedirect, false, 26004, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeRedirect, false, 26004, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            // The type must come from the same method the list uses for recycling, so a non-null
            // convertView always has the layout this type expects.
            int viewType = this.getItemViewType(position);
            View view = convertView;
            BankCardViewHolder holder;
            // Only card rows get a holder tag; button and append rows look their children up
            // directly each time.
            if(convertView == null) {
                if(viewType == BankCardListAdapter2.BankCardViewType.BANKCARD.ordinal()) {
                    view = this.getInflater().inflate(R.layout.wallet__bankcard_list_item, (ViewGroup)null, false);
                    holder = new BankCardViewHolder();
                    holder.bankIcon = (ImageView)view.findViewById(R.id.bank_icon);
                    holder.watermark = (ImageView)view.findViewById(R.id.bank_watermark);
                    holder.nameText = (TextView)view.findViewById(R.id.name);
                    holder.typeText = (TextView)view.findViewById(R.id.type);
                    holder.tailText = (TextView)view.findViewById(R.id.card_tail);
                    holder.backgroundView = view.findViewById(R.id.bankcard_background);
                    view.setTag(holder);
                } else if(viewType == BankCardListAdapter2.BankCardViewType.BUTTON.ordinal()) {
                    view = this.getInflater().inflate(R.layout.wallet__bankcard_list_button, (ViewGroup)null, false);
                } else {
                    view = this.getInflater().inflate(R.layout.wallet__bankcard_list_append, (ViewGroup)null, false);
                }
            }

            // Binding runs for both fresh and recycled rows, so every field is reset here,
            // including clearing images when a URL is empty, so old content does not linger.
            if(viewType == BankCardListAdapter2.BankCardViewType.BANKCARD.ordinal()) {
                holder = (BankCardViewHolder)view.getTag();
                BankCard card = (BankCard)this.getItem(position);
                holder.nameText.setText(card.getBankName());
                holder.typeText.setText(card.getCardType());
                TextView tailView = holder.tailText;
                String prefix = this.numberPrefix;
                Object[] formatArgs = new Object[]{card.getTailNo()};
                // For example, with a prefix holding one %s placeholder and a tail number of 1234,
                // the text becomes the prefix with 1234 in place of %s.
                tailView.setText(String.format(prefix, formatArgs));
                // The resulting colors are drawn diagonally from top-left to bottom-right, and the
                // corners are rounded with a radius taken from a dimension resource.
                int[] colors = GradientColorParser.parseGradientColors(card.getBackgroundColor(), this.startColor, this.endColor);
                GradientDrawable background = new GradientDrawable(Orientation.TL_BR, colors);
                background.setCornerRadius((float)this.getContext().getResources().getDimensionPixelSize(R.dimen.wallet__bankcard_list_item_radius));
                this.setCardBackground(holder.backgroundView, background);
                if(!TextUtils.isEmpty(card.getIcon())) {
                    ImageLoader.showImage(card.getIcon(), holder.bankIcon);
                } else {
                    holder.bankIcon.setImageDrawable((Drawable)null);
                }

                // The expected URL is recorded before the load starts, so a callback from an
                // earlier bind of this recycled row can be recognized as stale.
                holder.watermarkUrl = card.getWatermark();
                if(!TextUtils.isEmpty(card.getWatermark())) {
                    ImageLoader.loadImageWithCallback(card.getWatermark(), holder.watermarkTarget(card.getWatermark()));
                } else {
                    holder.watermark.setImageDrawable((Drawable)null);
                }
            } else if(viewType == BankCardListAdapter2.BankCardViewType.BUTTON.ordinal()) {
                // Button rows are rebound on every call, and each bind also logs one view event
                // with a fixed label.
                BankCardButton button = (BankCardButton)this.getItem(position);
                TextView titleView = (TextView)view.findViewById(R.id.title);
                TextView descriptionView = (TextView)view.findViewById(R.id.description);
                titleView.setText(button.getTitle());
                descriptionView.setText(button.getSubtitle());
                ImageView backImage = (ImageView)view.findViewById(R.id.back_img);
                if(!TextUtils.isEmpty(button.getBackground())) {
                    ImageLoader.showImage(button.getBackground(), backImage);
                } else {
                    backImage.setImageDrawable((Drawable)null);
                }

                StringList items = new StringList();
                items.add("申请联名卡");
                Analytics.report("b_5tMXm", "申请联名卡展示", items.asItemMap(), Analytics.AnalyticsEventType.VIEW, null);
            }

            return view;
        }
    }

    /**
     * Returns 3, one per enum constant; it must stay in step with the ordinals returned by
     * getItemViewType.
     */
    public int getViewTypeCount() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26006, new Class[0], Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26006, new Class[0], Integer.TYPE)).intValue():BankCardListAdapter2.BankCardViewType.values().length;
    }

    /**
     * Ordinals serve as view type ids, so reordering constants changes the mapping. A constant
     * added here raises the type count, but getView would inflate the append layout for it.
     */
    public enum BankCardViewType {
        BANKCARD,
        BUTTON,
        APPEND;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Caches a card row's child views and owns the callbacks that put a loaded watermark bitmap
     * into that row.
     */
    public class BankCardViewHolder {
        ImageView bankIcon;
        ImageView watermark;
        TextView nameText;
        TextView typeText;
        TextView tailText;
        View backgroundView;
        /**
         * Shared sink for watermark results: a failure or a prepare event leaves the image
         * untouched, and a loaded bitmap is scaled and then shown.
         */
        LoadCallback bitmapTarget = new LoadCallback() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onLoadFailed(Drawable drawable) {
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if(PatchProxy.isSupport(new Object[]{bitmap}, this, changeRedirect, false, 25945, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeRedirect, false, 25945, new Class[]{Bitmap.class}, Void.TYPE);
                } else {
                    // The bitmap is scaled by factors of 0.8 and 0.67 before it is shown, so the
                    // watermark appears smaller than the loaded image.
                    bitmap = BitmapUtils.scaleBitmap(bitmap, 0.8F, 0.67F);
                    BankCardViewHolder.this.watermark.setImageBitmap(bitmap);
                }

            }
        };

        String watermarkUrl;
        /**
         * Latest callback made by watermarkTarget; each card bind replaces it.
         */
        LoadCallback pendingTarget;

        /**
         * Wraps bitmapTarget for one URL. Failure and prepare events pass straight through, but a
         * loaded bitmap is forwarded only if the URL still matches.
         */
        private LoadCallback watermarkTarget(final String url) {
            pendingTarget = new LoadCallback() {
                @Override
                public void onLoadFailed(Drawable drawable) {
                    BankCardViewHolder.this.bitmapTarget.onLoadFailed(drawable);
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                    BankCardViewHolder.this.bitmapTarget.onPrepareLoad(drawable);
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // If the row was rebound to another card while loading, watermarkUrl has
                    // changed, and the bitmap is dropped instead of showing the wrong watermark.
                    if(TextUtils.equals(url, BankCardViewHolder.this.watermarkUrl)) {
                        BankCardViewHolder.this.bitmapTarget.onBitmapLoaded(bitmap);
                    }
                }
            };
            return pendingTarget;
        }

        /**
         * Private constructor: holders are created only by the enclosing adapter in getView.
         */
        private BankCardViewHolder() {
        }
    }
}
