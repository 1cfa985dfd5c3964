package com.meituan.passport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.subscriptions.Subscriptions;
import unnamed.ActivityInput;
import unnamed.ObjectObservable;
import unnamed.Subscriber;

/**
 * The view events that the passport flows take, as streams: clicks, text changes and checked
 * changes, each built from the view's own listener.
 */
public final class ViewEvents {

    private ViewEvents() {
    }

    /**
     * A null for each click. The view's click listener is taken while anyone is subscribed and is
     * shared: every current subscriber to the clicks of the view hears each click, in the order
     * they subscribed.
     */
    public static ActivityInput<Void> clicks(final View view) {
        return ObjectObservable.<Void>create(subscriber -> {
            final List<Subscriber<Void>> subscribers = clickSubscribers(view);
            subscribers.add(subscriber);
            subscriber.add(Subscriptions.create(() -> {
                subscribers.remove(subscriber);
                if (subscribers.isEmpty()) {
                    view.setOnClickListener(null);
                    view.setTag(R.id.passport_click_subscribers, null);
                }
            }));
        });
    }

    /**
     * The subscribers to the clicks of the view, kept in a tag of the view; the first subscriber
     * sets the click listener that tells them all.
     */
    @SuppressWarnings("unchecked")
    private static List<Subscriber<Void>> clickSubscribers(View view) {
        Object tag = view.getTag(R.id.passport_click_subscribers);
        if (tag != null) {
            return (List<Subscriber<Void>>) tag;
        }
        final List<Subscriber<Void>> subscribers = new CopyOnWriteArrayList<>();
        view.setTag(R.id.passport_click_subscribers, subscribers);
        view.setOnClickListener(v -> {
            for (Subscriber<Void> subscriber : subscribers) {
                subscriber.onNext(null);
            }
        });
        return subscribers;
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
