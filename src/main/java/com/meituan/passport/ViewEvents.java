package com.meituan.passport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import rx.subscriptions.Subscriptions;
import unnamed.ActivityInput;
import unnamed.ObjectObservable;

/**
 * The view events that the passport flows take, as streams: clicks, text changes and checked
 * changes, each built from the view's own listener.
 */
public final class ViewEvents {

    private ViewEvents() {
    }

    /**
     * A null for each click; the view's click listener is taken while subscribed.
     */
    public static ActivityInput<Void> clicks(final View view) {
        return ObjectObservable.<Void>create(subscriber -> {
            view.setOnClickListener(v -> subscriber.onNext(null));
            subscriber.add(Subscriptions.create(() -> view.setOnClickListener(null)));
        });
    }

    /**
     * The current text, then the text after each change.
     */
    public static ActivityInput<CharSequence> textChanges(final TextView view) {
        return ObjectObservable.<CharSequence>create(subscriber -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    subscriber.onNext(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            subscriber.onNext(view.getText().toString());
            view.addTextChangedListener(watcher);
            subscriber.add(Subscriptions.create(() -> view.removeTextChangedListener(watcher)));
        });
    }

    /**
     * The current checked state, then the state after each change.
     */
    public static ActivityInput<Boolean> checkedChanges(final CompoundButton view) {
        return ObjectObservable.<Boolean>create(subscriber -> {
            subscriber.onNext(view.isChecked());
            view.setOnCheckedChangeListener((button, checked) -> subscriber.onNext(checked));
            subscriber.add(Subscriptions.create(() -> view.setOnCheckedChangeListener(null)));
        });
    }
}
