/*
 * Feeds a list of range-filter rows, each pairing a curve view with a two-thumb seek bar. The
 * constructor copies the option's items and keeps the caller's map of chosen ranges and a change
 * listener; getView recycles or inflates a row, and bindSlider draws the item's curve points, sets
 * the bar's bounds, step and unit text, restores any saved selection by key and installs a drag
 * listener. Dragging a thumb moves the curve's highlighted span and reports the key, the new
 * whole-number bounds and the bar's text for them. Each method first lets PatchProxy dispatch the
 * call elsewhere and runs its own body only when that check is false.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.filterbar.implement.view.view.PoiFilterActivityDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ceres.widget.bezier.BezierView;
import com.sankuai.waimai.ceres.widget.rangeseekbar.RangeSeekBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PoiFilterSliderAdapter extends BaseAdapter {
    /**
     * Told of each thumb move by key; when null, moves only update the curve.
     */
    PoiFilterActivityDialogFragment.OnFilterRangeChangeListener changeListener;
    /**
     * Own copy of the option's items; row positions index straight into it.
     */
    private ArrayList<FilterOptionItem> items = new ArrayList();
    private Context context;
    /**
     * Caller's map from item key to chosen range, held by reference rather than copied, so entries
     * the caller changes are read at the next bind; null means no saved choices.
     */
    private Map<String, FilterValue> rangeMap;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Throws NullPointerException if option or its items list is null, since addAll reads them
     * directly.
     */
    public PoiFilterSliderAdapter(Context context, FilterOption option, PoiFilterActivityDialogFragment.OnFilterRangeChangeListener changeListener, Map<String, FilterValue> rangeMap) {
        this.context = context;
        this.items.addAll(option.items);
        this.rangeMap = rangeMap;
        this.changeListener = changeListener;
    }

    /**
     * Delegates to buildView once the redirect check declines the call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, patchRedirect, false, 26505, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, patchRedirect, false, 26505, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            return this.buildView(position, convertView, parent);
        }
    }

    /**
     * Reuses convertView when the list recycles a row, taking the holder from its tag, and
     * otherwise inflates a fresh row without attaching it to parent and stores the holder as the
     * tag so later reuses skip the findViewById lookups. The row is rebound every time because a
     * recycled view still shows its previous item.
     */
    private View buildView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, patchRedirect, false, 26506, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, patchRedirect, false, 26506, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            PoiFilterSliderAdapter.SliderHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.takeout_widget_filter_bar_filter_dialog_filter_slider_item, parent, false);
                holder = new PoiFilterSliderAdapter.SliderHolder();
                holder.bezierView = (BezierView) convertView.findViewById(R.id.bezier);
                holder.rangeSeekBar = (RangeSeekBar) convertView.findViewById(R.id.rangeseekbar);
                convertView.setTag(holder);
            } else {
                holder = (PoiFilterSliderAdapter.SliderHolder) convertView.getTag();
            }

            FilterOptionItem item = this.getItemData(position);
            this.bindSlider(holder, item);
            return convertView;
        }
    }

    /**
     * No bounds check: a position outside 0..size-1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public FilterOptionItem getItemData(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 26504, new Class[]{Integer.TYPE}, FilterOptionItem.class)) {
            return (FilterOptionItem) PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 26504, new Class[]{Integer.TYPE}, FilterOptionItem.class);
        } else {
            return this.items.get(position);
        }
    }

    /**
     * Converts the points to PointF in order; a null list gives an empty list and null entries are
     * dropped, so three points with a null in the middle yield two.
     */
    private ArrayList<PointF> toPoints(List<FilterPoint> points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, patchRedirect, false, 26508, new Class[]{List.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{points}, this, patchRedirect, false, 26508, new Class[]{List.class}, ArrayList.class);
        } else {
            ArrayList result = new ArrayList();
            if (points == null) {
                return result;
            } else {
                Iterator iterator = points.iterator();

                while (iterator.hasNext()) {
                    FilterPoint point = (FilterPoint) iterator.next();
                    if (point != null) {
                        result.add(new PointF(point.x, point.y));
                    }
                }

                return result;
            }
        }
    }

    /**
     * Returns without touching the row if the holder, either view, the item or its range is
     * missing, or the key is empty.
     */
    private void bindSlider(PoiFilterSliderAdapter.SliderHolder holder, FilterOptionItem item) {
        if (PatchProxy.isSupport(new Object[]{holder, item}, this, patchRedirect, false, 26507, new Class[]{PoiFilterSliderAdapter.SliderHolder.class, FilterOptionItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item}, this, patchRedirect, false, 26507, new Class[]{PoiFilterSliderAdapter.SliderHolder.class, FilterOptionItem.class}, Void.TYPE);
        } else {
            if (holder != null && holder.bezierView != null && holder.rangeSeekBar != null && item != null && item.range != null && !TextUtils.isEmpty(item.key)) {
                final BezierView bezierView = holder.bezierView;
                RangeSeekBar<Integer> rangeSeekBar = holder.rangeSeekBar;
                final String key = item.key;
                FilterRange range = item.range;
                bezierView.setColor(-1118482);
                bezierView.setSelectColor(-5968);
                // Points are set before getDataWidth is read further down, so that width comes
                // from this item's data.
                bezierView.setPoints(this.toPoints(range.points));
                rangeSeekBar.setNotifyWhileDragging(true);
                rangeSeekBar.setRangeValues(range.min, range.max, range.step);
                String unitText = null;
                if (range.unit != null) {
                    unitText = range.unit.text;
                }

                // Both setters run on every path so a recycled bar never keeps an earlier item's
                // unit.
                if (TextUtils.isEmpty(unitText)) {
                    rangeSeekBar.setPrefixAboveThumbs("");
                    rangeSeekBar.setSuffixAboveThumbs("");
                } else {
                    // 1: unit text before the value, 2: after it
                    switch (range.unit.position) {
                        case 1:
                            rangeSeekBar.setPrefixAboveThumbs(unitText);
                            rangeSeekBar.setSuffixAboveThumbs("");
                            break;
                        case 2:
                            rangeSeekBar.setPrefixAboveThumbs("");
                            rangeSeekBar.setSuffixAboveThumbs(unitText);
                            break;
                        default:
                            rangeSeekBar.setPrefixAboveThumbs("");
                            rangeSeekBar.setSuffixAboveThumbs("");
                    }
                }

                FilterValue selectedValue = null;
                if (this.rangeMap != null) {
                    selectedValue = this.rangeMap.get(key);
                }

                // With no saved choice the thumbs span the full range, but the curve's lower edge
                // is clamped to 0 when min is positive: min 5, max 50 highlights the curve from 0
                // to 50 while the thumbs sit at 5 and 50. A negative min such as -10 is used as
                // is.
                if (selectedValue == null) {
                    bezierView.setSelectMin(range.min > 0 ? 0.0F : range.min);
                    bezierView.setSelectMax(range.max);
                    rangeSeekBar.setSelectedMinValue(range.min);
                    rangeSeekBar.setSelectedMaxValue(range.max);
                } else {
                    bezierView.setSelectMin(selectedValue.min);
                    bezierView.setSelectMax(selectedValue.max);
                    rangeSeekBar.setSelectedMinValue(selectedValue.min);
                    rangeSeekBar.setSelectedMaxValue(selectedValue.max);
                }

                // Width, range and key are captured as finals for the listener, which replaces any
                // listener left on a recycled bar, so moves report this item's key.
                final float dataWidth = bezierView.getDataWidth();
                final float rangeWidth = range.max - range.min;
                rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
                    public static ChangeQuickRedirect patchRedirect;

                    public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue, double rawMin, double rawMax) {
                        if (PatchProxy.isSupport(new Object[]{bar, minValue, maxValue, new Double(rawMin), new Double(rawMax)}, this, patchRedirect, false, 26525, new Class[]{RangeSeekBar.class, Integer.class, Integer.class, Double.TYPE, Double.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{bar, minValue, maxValue, new Double(rawMin), new Double(rawMax)}, this, patchRedirect, false, 26525, new Class[]{RangeSeekBar.class, Integer.class, Integer.class, Double.TYPE, Double.TYPE}, Void.TYPE);
                        } else if (bar != null && minValue != null && maxValue != null) {
                            // Raw thumb values are scaled into curve units by dataWidth /
                            // rangeWidth; with a range of 0..100, a data width of 300 and a raw
                            // value of 20, the curve edge goes to 60.
                            bezierView.setSelectMin((float) rawMin * dataWidth / rangeWidth);
                            bezierView.setSelectMax((float) rawMax * dataWidth / rangeWidth);
                            if (PoiFilterSliderAdapter.this.changeListener != null) {
                                // Reports the whole-number bounds plus the bar's describeRange
                                // text for them; the raw values only drive the curve.
                                PoiFilterSliderAdapter.this.changeListener.onRangeChanged(key, minValue, maxValue, bar.describeRange(minValue, maxValue));
                            }

                        }
                    }
                });
            }

        }
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26503, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26503, new Class[0], Integer.TYPE)).intValue();
        } else {
            return this.items.size();
        }
    }

    public Object getItem(int position) {
        return this.getItemData(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Caches a row's two views in its tag; either is null if the layout lacks that id, which
     * bindSlider checks.
     */
    public static class SliderHolder {
        public BezierView bezierView;
        public RangeSeekBar<Integer> rangeSeekBar;

        SliderHolder() {
        }
    }
}
