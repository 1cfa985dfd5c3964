/*
 * Shows an in-app numeric keyboard in place of the system soft keyboard for EditText fields and
 * keeps the focused field scrolled into view. A field enters through attachKeyboard or
 * EditTextTouchListener. showKeyboardForType then calls hideSystemInput to suppress the system
 * input and record the field. It shows the keyboard right away, or 200 ms later when a system
 * keyboard actually had to be dismissed. keyListener edits the recorded field's text in place, and
 * hide() animates the keyboard away. The controller also keeps an ordered list of form views,
 * which the scroll helpers use to pick a field and a ScrollView offset.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.keyboard.CustomKeyboardView;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Not thread-safe: every field is read and written from UI callbacks, Handler posts and animator
 * listeners on the main thread.
 */
public class SafeKeyboardController {
    /**
     * Static hook passed to PatchProxy.isSupport by each guarded method; when that call reports
     * support, the method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Created by initKeyboardView. Because keyboardType starts at 1, the constructor's
     * setupKeyboard always sets it, so later code dereferences it without a null check.
     */
    private CustomKeyboardView keyboardView;
    /**
     * Inflated container holding keyboardView. It starts GONE and is shown or hidden through
     * showView and hideView.
     */
    private View keyParent;
    /**
     * Field the keys edit. hideSystemInput sets it even when the keyboard is not shown, and hide()
     * clears it back to null.
     */
    private EditText editText;
    /**
     * Ordered form views registered by addView. findNextView treats the element after editText as
     * the "next" view, and scrollToLastField uses the final element. inflateKeyboard always
     * creates the list, so it is never null after construction.
     */
    private List<View> views;
    /**
     * Selects the key layout in setupKeyboard: 1 gives symbols, 3 gives symbols_point and 4 gives
     * symbols_x. Any other value leaves the current layout in place.
     */
    public int keyboardType = 1;
    public boolean keyboardShown = false;
    /**
     * Set by scheduleScroll and cleared at the end of both scroll methods, so a second request
     * made while one is pending is dropped.
     */
    private boolean scrollScheduled = false;
    /**
     * True from a delayed show until reshowKeyboard runs. While set, scheduleScroll waits 500 ms
     * instead of 200 ms.
     */
    private boolean delayedShow = false;
    private ScrollView scrollView;
    /**
     * hiding and showing are toggled only by the animator listeners. showView reads them to avoid
     * restarting a grow animation or to cut a shrink short.
     */
    private boolean hiding = false;
    private boolean showing = false;
    /**
     * Holds whichever height animation ran last, show or hide, so a new one can cancel the old one
     * and release() can stop it.
     */
    private Animator animator;
    /**
     * Created lazily on first delayed show and used for the 200 ms reshow post. release() clears
     * its queue and drops it.
     */
    private Handler handler;
    /**
     * Applies key events straight to editText's Editable rather than through an input connection.
     * Every callback does nothing while no field is recorded.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void swipeDown() {
        }

        public void swipeLeft() {
        }

        public void swipeRight() {
        }

        public void swipeUp() {
        }

        // Codes follow android.inputmethodservice.Keyboard: -3 is KEYCODE_CANCEL and closes the
        // keyboard, -5 is KEYCODE_DELETE, 0 is ignored, and any other code is inserted as one
        // char. Example: text "1234" with selection 1..3 and key '5' deletes "23" to give "14",
        // then inserts at 1 to give "154".
        public void onKey(int primaryCode, int[] keyCodes) {
            if (PatchProxy.isSupport(new Object[]{new Integer(primaryCode), keyCodes}, this, changeQuickRedirect, false, 22557, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(primaryCode), keyCodes}, this, changeQuickRedirect, false, 22557, new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
            } else if (SafeKeyboardController.this.editText != null) {
                Editable text = SafeKeyboardController.this.editText.getText();
                int selectionStart = SafeKeyboardController.this.editText.getSelectionStart();
                int selectionEnd = SafeKeyboardController.this.editText.getSelectionEnd();
                // Selection bounds are read before any branch, so deletes and inserts use the
                // cursor position from before this key.
                if (primaryCode == -3) {
                    SafeKeyboardController.this.hide();
                } else if (primaryCode == -5) {
                    // Backspace does nothing on empty text or when the cursor sits at 0 with no
                    // selection. Otherwise it removes the selected range, or else the single char
                    // before the cursor.
                    if (text == null || text.length() <= 0) {
                    } else if (selectionEnd - selectionStart >= 1) {
                        text.delete(selectionStart, selectionEnd);
                    } else if (selectionStart > 0) {
                        text.delete(selectionStart - 1, selectionStart);
                    }
                } else if (primaryCode == 0) {
                } else {
                    // A selected range is replaced by the typed char: it is removed first, then
                    // the char goes in at its start.
                    if (selectionEnd - selectionStart >= 1) {
                        text.delete(selectionStart, selectionEnd);
                    }
                    text.insert(selectionStart, Character.toString((char) primaryCode));
                }
            }
        }

        // Key preview bubbles are turned off again on every press for the three known layouts, on
        // top of the same call made in setupKeyboard.
        public void onPress(int primaryCode) {
            if (PatchProxy.isSupport(new Object[]{new Integer(primaryCode)}, this, changeQuickRedirect, false, 22556, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(primaryCode)}, this, changeQuickRedirect, false, 22556, new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (SafeKeyboardController.this.keyboardType == 1 || SafeKeyboardController.this.keyboardType == 3 || SafeKeyboardController.this.keyboardType == 4) {
                SafeKeyboardController.this.keyboardView.setPreviewEnabled(false);
            }
        }

        public void onRelease(int primaryCode) {
        }

        // Rebuilds the whole text with the sequence spliced in at the selection start. The cursor
        // then moves one position past its old spot, e.g. "12" with cursor 1 and "9" gives "192"
        // with cursor 2.
        public void onText(CharSequence charSequence) {
            if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, 22555, new Class[]{CharSequence.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, 22555, new Class[]{CharSequence.class}, Void.TYPE);
            } else if (SafeKeyboardController.this.editText != null) {
                Editable text = SafeKeyboardController.this.editText.getText();
                int selectionStart = SafeKeyboardController.this.editText.getSelectionStart();
                SafeKeyboardController.this.editText.getSelectionEnd();
                SafeKeyboardController.this.editText.setText(text.subSequence(0, selectionStart) + charSequence.toString() + text.subSequence(selectionStart, text.length()));
                Selection.setSelection(SafeKeyboardController.this.editText.getText(), selectionStart + 1);
            }
        }
    };

    /**
     * Only this constructor sets scrollView. With the two-argument form, scheduleScroll does
     * nothing and isOutOfScrollView reports true, so no scrolling happens.
     */
    public SafeKeyboardController(Context context, LinearLayout linearLayout, ScrollView scrollView) {
        this(context, linearLayout);
        this.scrollView = scrollView;
    }

    /**
     * Inflates the keyboard into linearLayout at once, so keyboardView and views exist before any
     * other call.
     */
    public SafeKeyboardController(Context context, LinearLayout linearLayout) {
        this.context = context;
        inflateKeyboard(linearLayout);
    }

    /**
     * Order of calls sets form order for findNextView and scrollToLastField. Null views are
     * skipped and duplicates are kept.
     */
    public void addView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 22542, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 22542, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (this.views == null) {
            this.views = new ArrayList<>();
        }
        if (view != null) {
            this.views.add(view);
        }
    }

    /**
     * Fields are compared by view id, not identity. The recorded field only has its system input
     * suppressed again and its keyboard is not reopened; any other field goes through
     * showKeyboardForType.
     */
    public void attachKeyboard(EditText input, int keyboardType) {
        if (PatchProxy.isSupport(new Object[]{input, new Integer(keyboardType)}, this, changeQuickRedirect, false, 22527, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{input, new Integer(keyboardType)}, this, changeQuickRedirect, false, 22527, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (input != null) {
            if (getEditText() != null) {
                if (input.getId() != getEditText().getId()) {
                    showKeyboardForType(input, keyboardType);
                } else {
                    hideSystemInput(input);
                }
            } else {
                showKeyboardForType(input, keyboardType);
            }
        }
    }

    /**
     * Does nothing when the same field is already showing with the same layout type. Otherwise it
     * stores the type first, so that the later setupKeyboard inside showKeyboard picks the
     * matching layout.
     */
    private void showKeyboardForType(EditText input, int keyboardType) {
        if (PatchProxy.isSupport(new Object[]{input, new Integer(keyboardType)}, this, changeQuickRedirect, false, 22534, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{input, new Integer(keyboardType)}, this, changeQuickRedirect, false, 22534, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE);
        } else if (!input.equals(this.editText) || !isShowing() || this.keyboardType != keyboardType) {
            this.keyboardType = keyboardType;
            // When a system keyboard was really dismissed, the in-app one is posted 200 ms later,
            // presumably so the two do not overlap. delayedShow is raised so pending scrolls wait
            // for it.
            if (hideSystemInput(input)) {
                this.delayedShow = true;
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.handler.postDelayed(EditTextRunnable.create(this, input), 200L);
                return;
            }
            showKeyboardFor(input);
        }
    }

    /**
     * Records input as the current field, then returns whether InputMethodManager actually hid a
     * soft keyboard. showKeyboardForType uses that result to choose between an immediate and a
     * delayed show.
     */
    boolean hideSystemInput(EditText input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false, 22528, new Class[]{EditText.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, false, 22528, new Class[]{EditText.class}, Boolean.TYPE)).booleanValue();
        }
        this.editText = input;
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Short-circuit: when the manager reports no active input, nothing is hidden and the
        // result is false.
        boolean hidden = inputMethodManager.isActive() && inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        // API 16 and above use setShowSoftInputOnFocus, API 14–15 use setSoftInputShownOnFocus,
        // and older versions have neither, so the field falls back to TYPE_NULL. Either way, focus
        // no longer opens the system keyboard.
        String methodName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? "setShowSoftInputOnFocus" : Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? "setSoftInputShownOnFocus" : null;
        if (methodName == null) {
            input.setInputType(InputType.TYPE_NULL);
            return hidden;
        }
        try {
            Method method = EditText.class.getMethod(methodName, new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(input, new Object[]{false});
            return hidden;
        } catch (NoSuchMethodException e) {
            input.setInputType(InputType.TYPE_NULL);
            return hidden;
        } catch (IllegalAccessException e) {
            Log.d("keyboardbuilder", e.getMessage());
            return hidden;
        } catch (IllegalArgumentException e) {
            Log.d("keyboardbuilder", e.getMessage());
            return hidden;
        } catch (InvocationTargetException e) {
            Log.d("keyboardbuilder", e.getMessage());
            return hidden;
        }
    }

    public boolean isShowing() {
        return this.keyboardShown;
    }

    public EditText getEditText() {
        return this.editText;
    }

    /**
     * Scrolls so the bottom of the view after editText lines up with the bottom of the ScrollView.
     * Example: next view at offset 900 with height 100 in a 600 px ScrollView gives 400. Negative
     * results clamp to 0, and a ProgressButton gets 15dp more.
     */
    final void scrollToCurrentField() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22546, new Class[0], Void.TYPE);
            return;
        }
        View findNextView = findNextView(this.editText, this.views);
        // isOutOfScrollView returns true when scrollView is null, so this guard also keeps the
        // ScrollView calls below from running without one.
        if (findNextView != null && !isOutOfScrollView(findNextView)) {
            int i = (getOffsetInScroll(findNextView) + findNextView.getMeasuredHeight()) - this.scrollView.getMeasuredHeight();
            if (i < 0) {
                i = 0;
            } else if (findNextView instanceof ProgressButton) {
                i += DensityUtils.dpToPx(findNextView.getContext(), 15.0f);
            }
            this.scrollView.smoothScrollTo(0, i);
        }
        // Cleared even when no scroll happened, so the next scheduleScroll is accepted.
        this.scrollScheduled = false;
    }

    /**
     * Scroll target is the smaller of two values: editText's own offset, and the last view's
     * bottom minus the ScrollView height plus 15dp. Example: field offset 300, last view at 1000
     * with height 80, ScrollView 600 and 15dp as 45 give min(300, 525) = 300.
     */
    final void scrollToLastField() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22547, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22547, new Class[0], Void.TYPE);
            return;
        }
        View view = null;
        if (!ListUtils.isEmpty(this.views)) {
            view = this.views.get(this.views.size() - 1);
        }
        if (!(this.editText == null || view == null)) {
            int min = Math.min(getOffsetInScroll(this.editText), ((getOffsetInScroll(view) + view.getMeasuredHeight()) - this.scrollView.getMeasuredHeight()) + DensityUtils.dpToPx(view.getContext(), 15.0f));
            // A target of 0 or less leaves the scroll position unchanged instead of scrolling to
            // the top.
            if (min > 0) {
                this.scrollView.smoothScrollTo(0, min);
            }
        }
        this.scrollScheduled = false;
    }

    /**
     * showView runs before showKeyboard sets keyboardShown. That way showView still sees the
     * previous state and animates only when the keyboard was not already up.
     */
    private void showKeyboardFor(EditText input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false, 22535, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, false, 22535, new Class[]{EditText.class}, Void.TYPE);
            return;
        }
        this.editText = input;
        showView(this.keyParent);
        showKeyboard();
    }

    /**
     * If a hide animation is still running, it is cut short and the view made visible with no grow
     * animation. Otherwise the view is made visible and, unless already showing or shown, grows
     * from 0 to full height over 200 ms.
     */
    private void showView(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 22537, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 22537, new Class[]{View.class}, Void.TYPE);
        } else if (view == null) {
        } else {
            if (this.animator == null || !this.animator.isRunning() || !this.hiding) {
                view.setVisibility(View.VISIBLE);
                if (!this.showing && !this.keyboardShown) {
                    this.animator = AnimationUtils2.animateHeight(view, 200, new Animator.AnimatorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onAnimationRepeat(Animator animator) {
                        }

                        public void onAnimationStart(Animator animator) {
                            if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 22523, new Class[]{Animator.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 22523, new Class[]{Animator.class}, Void.TYPE);
                                return;
                            }
                            SafeKeyboardController.this.showing = true;
                        }

                        public void onAnimationCancel(Animator animator) {
                            if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 22525, new Class[]{Animator.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 22525, new Class[]{Animator.class}, Void.TYPE);
                                return;
                            }
                            SafeKeyboardController.this.showing = false;
                        }

                        public void onAnimationEnd(Animator animator) {
                            if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 22524, new Class[]{Animator.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 22524, new Class[]{Animator.class}, Void.TYPE);
                                return;
                            }
                            SafeKeyboardController.this.showing = false;
                        }
                    }, 0.0f, 1.0f);
                }
            } else {
                // cancel() on a running Animator also delivers onAnimationEnd, and hideView's
                // listener sets GONE there. VISIBLE therefore has to be applied after the cancel.
                this.animator.cancel();
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks the view up inside keyParent, so inflateKeyboard must have run first. Registers
     * keyListener for key events each time it is called.
     */
    private void initKeyboardView(int keyboardViewId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyboardViewId)}, this, changeQuickRedirect, false, 22531, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(keyboardViewId)}, this, changeQuickRedirect, false, 22531, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.keyboardView = (CustomKeyboardView) this.keyParent.findViewById(keyboardViewId);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setOnKeyboardActionListener(this.keyListener);
        this.keyboardView.setOnTouchListener(ViewTouchListener.getInstance());
    }

    private void inflateKeyboard(LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{linearLayout}, this, changeQuickRedirect, false, 22526, new Class[]{LinearLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{linearLayout}, this, changeQuickRedirect, false, 22526, new Class[]{LinearLayout.class}, Void.TYPE);
            return;
        }
        // Inflated with no parent and kept GONE until the first show; setupKeyboard needs
        // keyParent set before it looks up the keyboard view.
        this.keyParent = LayoutInflater.from(this.context).inflate(R.layout.paycommon__custom_keyboard_input, null);
        this.keyParent.setVisibility(View.GONE);
        setupKeyboard();
        linearLayout.addView(this.keyParent);
        // Resets the form list on every inflate, so fields must be registered with addView
        // afterwards.
        if (this.views == null) {
            this.views = new ArrayList<>();
        } else {
            this.views.clear();
        }
    }

    /**
     * Called once from the constructor and again on every show, so a changed keyboardType swaps
     * the layout the next time the keyboard opens.
     */
    private void setupKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22532, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22532, new Class[0], Void.TYPE);
        } else if (this.keyboardType == 1) {
            initKeyboardView(R.id.keyboard_view);
            this.keyboardView.setPreviewEnabled(false);
            this.keyboardView.setKeyboard(new Keyboard(this.context, R.xml.symbols));
        } else if (this.keyboardType == 3) {
            initKeyboardView(R.id.keyboard_view);
            this.keyboardView.setPreviewEnabled(false);
            this.keyboardView.setKeyboard(new Keyboard(this.context, R.xml.symbols_point));
        } else if (this.keyboardType == 4) {
            initKeyboardView(R.id.keyboard_view);
            this.keyboardView.setPreviewEnabled(false);
            this.keyboardView.setKeyboard(new Keyboard(this.context, R.xml.symbols_x));
        }
    }

    /**
     * Matches by identity and returns the element after view; the loop stops one short so the last
     * element never has a successor. Example: [a, b, c] maps a→b, b→c, and c or a missing view to
     * null.
     */
    private View findNextView(View view, List<View> list) {
        if (PatchProxy.isSupport(new Object[]{view, list}, this, changeQuickRedirect, false, 22541, new Class[]{View.class, List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, list}, this, changeQuickRedirect, false, 22541, new Class[]{View.class, List.class}, View.class);
        }
        for (int i = 0; i < list.size() - 1; i++) {
            if (view == list.get(i)) {
                return list.get(i + 1);
            }
        }
        return null;
    }

    /**
     * Returns true only when the view lies strictly inside the ScrollView's visible rectangle. If
     * it touches or crosses the top or bottom edge, the result is false. A null ScrollView or view
     * also gives true.
     */
    private boolean isOutOfScrollView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 22540, new Class[]{View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 22540, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
        Rect rect = new Rect();
        if (this.scrollView == null || view == null) {
            return true;
        }
        // getDrawingRect gives the visible rect in scroll coordinates, the same frame as
        // getOffsetInScroll, so the two compare directly.
        this.scrollView.getDrawingRect(rect);
        float offsetInScroll = (float) getOffsetInScroll(view);
        float measuredHeight = ((float) view.getMeasuredHeight()) + offsetInScroll;
        if (((float) rect.top) >= offsetInScroll || ((float) rect.bottom) <= measuredHeight) {
            return false;
        }
        return true;
    }

    /**
     * Sums getTop() up the parent chain until it reaches the ScrollView or null. Example: a field
     * with top 40 inside a layout with top 200 in the ScrollView gives 240.
     */
    private int getOffsetInScroll(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 22544, new Class[]{View.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 22544, new Class[]{View.class}, Integer.TYPE)).intValue();
        } else if (view == null || view == this.scrollView) {
            return 0;
        } else {
            return view.getTop() + getOffsetInScroll((View) view.getParent());
        }
    }

    /**
     * Hides keyboardView before setupKeyboard swaps the layout, then makes it visible again and
     * reports a show event that carries the current key type name.
     */
    private void showKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22530, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22530, new Class[0], Void.TYPE);
            return;
        }
        if (this.keyboardView != null) {
            this.keyboardView.setVisibility(View.GONE);
        }
        setupKeyboard();
        this.keyboardShown = true;
        this.keyboardView.setVisibility(View.VISIBLE);
        Analytics.reportMge(new String[]{this.keyboardView.getContext().getString(R.string.paycommon_mge_cid_safe_keyboard), this.keyboardView.getContext().getString(R.string.paycommon_mge_act_safe_keyboard_show), "KEY_TYPE:" + getKeyTypeName()});
    }

    /**
     * Does nothing unless the keyboard is shown. The hide event is reported before keyboardShown
     * changes. editText is cleared last, so key events after this point are ignored.
     */
    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22533, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22533, new Class[0], Void.TYPE);
        } else if (isShowing()) {
            Analytics.reportMge(new String[]{this.keyboardView.getContext().getString(R.string.paycommon_mge_cid_safe_keyboard), this.keyboardView.getContext().getString(R.string.paycommon_mge_act_safe_keyboard_hide), "KEY_TYPE:" + getKeyTypeName()});
            this.keyboardShown = false;
            hideKeyboard();
            this.editText = null;
        }
    }

    private void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22536, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22536, new Class[0], Void.TYPE);
            return;
        }
        this.keyboardShown = false;
        hideView(this.keyParent);
    }

    /**
     * Runs only on a VISIBLE view. A running show animation is cancelled first, which lets its
     * listener reset showing before this shrink from full height to 0 over 200 ms starts.
     */
    private void hideView(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 22538, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 22538, new Class[]{View.class}, Void.TYPE);
        } else if (view != null && view.getVisibility() == View.VISIBLE) {
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.animator = AnimationUtils2.animateHeight(view, 200, new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 22509, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 22509, new Class[]{Animator.class}, Void.TYPE);
                        return;
                    }
                    SafeKeyboardController.this.hiding = true;
                }

                public void onAnimationCancel(Animator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 22511, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 22511, new Class[]{Animator.class}, Void.TYPE);
                        return;
                    }
                    SafeKeyboardController.this.hiding = false;
                }

                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 22510, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 22510, new Class[]{Animator.class}, Void.TYPE);
                        return;
                    }
                    SafeKeyboardController.this.hiding = false;
                    // GONE is applied only when the shrink finishes, so the view keeps its space
                    // during the animation.
                    view.setVisibility(View.GONE);
                }
            }, 1.0f, 0.0f);
        }
    }

    /**
     * Drops every pending post on the handler, including a delayed reshow, and stops the current
     * height animation. Meant for when the host screen goes away.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22539, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22539, new Class[0], Void.TYPE);
            return;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    /**
     * Static bridge to the private isMoveEvent.
     */
    static boolean access$2700(View view, MotionEvent motionEvent) {
        return isMoveEvent(view, motionEvent);
    }

    /**
     * Static bridge that lets code holding a controller reach the private reshowKeyboard.
     */
    static void access$3100(SafeKeyboardController controller, EditText input) {
        controller.reshowKeyboard(input);
    }

    private static boolean isMoveEvent(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, null, changeQuickRedirect, true, 22549, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, null, changeQuickRedirect, true, 22549, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * True only when views is non-empty, editText is empty, and no other EditText in views is
     * empty. Example: views [editText, other] with other holding "5" gives true; an empty other
     * gives false.
     */
    private boolean hasOnlyEmptyInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22545, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22545, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!ListUtils.isEmpty(this.views) && this.editText != null && TextUtils.isEmpty(this.editText.getText())) {
            int emptyCount = 0;
            for (int i = 0; i < this.views.size(); i++) {
                View view = this.views.get(i);
                if (view != this.editText && (view instanceof EditText) && TextUtils.isEmpty(((EditText) view).getText())) {
                    emptyCount++;
                }
            }
            if (emptyCount == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts at most one scroll at a time, and only when a ScrollView was given. The task is
     * KeyboardShowTask when hasOnlyEmptyInput is true and KeyboardHideTask otherwise. The delay is
     * 500 ms while a delayed show is pending, otherwise 200 ms.
     */
    public void scheduleScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22543, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22543, new Class[0], Void.TYPE);
        } else if (this.scrollView != null && !this.scrollScheduled) {
            this.scrollScheduled = true;
            if (hasOnlyEmptyInput()) {
                new Handler().postDelayed(KeyboardShowTask.create(this), this.delayedShow ? 500 : 200);
            } else {
                new Handler().postDelayed(KeyboardHideTask.create(this), this.delayedShow ? 500 : 200);
            }
        }
    }

    /**
     * Target of the delayed show posted by showKeyboardForType. It clears delayedShow after
     * showing, so later scrolls go back to the 200 ms delay.
     */
    private void reshowKeyboard(EditText input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false, 22548, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, false, 22548, new Class[]{EditText.class}, Void.TYPE);
            return;
        }
        showKeyboardFor(input);
        this.delayedShow = false;
    }

    /**
     * Names sent with the show and hide events. Types other than 1, 3 and 4 send an empty name.
     */
    private String getKeyTypeName() {
        switch (this.keyboardType) {
            case 1:
                return "INPUTTYPE_NUM ";
            case 3:
                return "INPUTTYPE_NUM_POINT";
            case 4:
                return "INPUTTYPE_NUM_X";
            default:
                return "";
        }
    }

    /**
     * Touch handler for a form field that routes each tap through the shared controller using the
     * layout type it was built with.
     */
    public static class EditTextTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int keyboardType = -1;
        private SafeKeyboardController keyboardOwner;

        public EditTextTouchListener(SafeKeyboardController safeKeyboardController, int keyboardType) {
            this.keyboardOwner = safeKeyboardController;
            this.keyboardType = keyboardType;
        }

        /**
         * Acts only on ACTION_UP (action 1). It always returns false, so the EditText still
         * handles the touch itself for focus and cursor placement.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 22516, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 22516, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
            } else if (motionEvent.getAction() != 1) {
                return false;
            } else {
                // A field recorded without the keyboard up (the form records each field as it
                // suppresses its system input) counts as new, so its first tap brings the keyboard.
                if (this.keyboardOwner != null && this.keyboardOwner.getEditText() != null
                        && (view.getId() != this.keyboardOwner.getEditText().getId() || !this.keyboardOwner.isShowing())) {
                    this.keyboardOwner.showKeyboardForType((EditText) view, this.keyboardType);
                    return false;
                } else if (this.keyboardOwner != null && this.keyboardOwner.getEditText() == null) {
                    this.keyboardOwner.showKeyboardForType((EditText) view, this.keyboardType);
                    return false;
                } else if (this.keyboardOwner == null) {
                    return false;
                } else {
                    // Touching the current field again while its keyboard is up only suppresses the
                    // system input once more.
                    this.keyboardOwner.hideSystemInput((EditText) view);
                    return false;
                }
            }
        }
    }
}
